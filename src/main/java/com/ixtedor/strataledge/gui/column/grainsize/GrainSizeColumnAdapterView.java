/*
 * Shows a facies column as grain-size views separated by contact views, and keeps only the
 * children whose depths fall inside the UI state's visible depth range. On each measure pass,
 * children that have scrolled out are removed and the missing ones are added from the facies
 * adapter and the contact adapter, with removed contact views pooled for reuse. Layout places each
 * child at the screen position of its depth, then sorts both view lists by top so that
 * checkContactsVisibility can pair contact i with facies i+1 and hide contacts that crowd the one
 * below. A limit-slide animation is set up in onLimitSlideAnimationInit, which classifies the move
 * and stores that state in a shared handler. Each onLimitSlideAnimationUpdated call then reads the
 * handler to move, add or recycle the contact view. Touches are ignored while the UI state is
 * describing grain size.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.animation.AnimationManager;
import com.ixtedor.strataledge.gui.column.AttributeView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.IUIStateChanger;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;
import com.ixtedor.strataledge.metamodel.IInterval;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GrainSizeColumnAdapterView extends FaciesColumnAdapterView<GrainSizeColumnAdapter> {

	/**
	 * Gap, compared against the difference in top positions of two neighbouring contacts, at or
	 * below which the upper contact is hidden in checkContactsVisibility.
	 */
	public static final int CONTACT_VIEW_HEIGHT_DP = 30;
	public static final int HALF_CONTACT_VIEW_HEIGHT_DP = 15;

	/**
	 * State captured once in onLimitSlideAnimationInit and read by every later
	 * onLimitSlideAnimationUpdated call. It holds the move type, the visible depth range as it was
	 * when the slide began, and the contact view being moved, which is null until one is found or
	 * created.
	 */
	private static class LimitSlideAnimationHandler implements IUIStateChanger {
		private LimitSlideAnimationType animationType;
		private int topMeasure;
		private int bottomMeasure;
		private int visibleTopMeasure;
		private int visibleBottomMeasure;
		private View contactView;
		private UIState uiState;

		@Override
		public UIState getUIState() {
			return uiState;
		}

		@Override
		public void setUIState(UIState uiState) {
			this.uiState = uiState;
		}
	}

	/**
	 * Orders views by screen top, upper first. Views with equal tops compare equal.
	 */
	private class ViewsSorter implements Comparator<View> {
		@Override
		public int compare(View v1, View v2) {
			return Integer.compare(v1.getTop(), v2.getTop());
		}
	}

	/**
	 * Created lazily by getContactBorder and then shared by every facies view that needs a border.
	 */
	private Drawable contactBorder;
	/**
	 * Pool of contact views removed by removeContactInLayout; getCachedContactView takes from the
	 * front, so views are reused in the order they were removed.
	 */
	private final List<View> cachedContactViews;
	private final ContactColumnAdapter contactAdapter;
	/**
	 * Both lists are re-sorted by top after each layout, so that their indexes line up for
	 * checkContactsVisibility.
	 */
	private final List<View> currentContactViews;
	private final List<View> currentFaciesViews;
	private final GrainSizeColumnGuideLineView guideLines;
	private final LimitSlideAnimationHandler limitSlideAnimationHandler;
	private UIState uiState;
	private final ViewsSorter viewsSorter;

	public GrainSizeColumnAdapterView(Context context, AttributeSet attrs, int defStyle, GrainSizeColumnGuideLineView guideLines) {
		super(context, attrs, defStyle);
		this.guideLines = guideLines;
		cachedContactViews = new ArrayList<>();
		contactAdapter = new ContactColumnAdapter(context);
		currentContactViews = new ArrayList<>();
		currentFaciesViews = new ArrayList<>();
		viewsSorter = new ViewsSorter();
		limitSlideAnimationHandler = new LimitSlideAnimationHandler();
	}

	public GrainSizeColumnAdapterView(Context context, AttributeSet attrs, GrainSizeColumnGuideLineView guideLines) {
		this(context, attrs, 0, guideLines);
	}

	public GrainSizeColumnAdapterView(Context context, GrainSizeColumnGuideLineView guideLines) {
		this(context, null, guideLines);
	}

	/**
	 * Example: two contacts with tops 100 and 120 differ by 20, which is within 30, so the upper
	 * contact is hidden and facies i+1 gets the border drawable instead. With tops 100 and 140,
	 * the contact stays visible and the facies border is cleared. Padding is reset on every facies
	 * the loop touches, with top padding forced to 0.
	 */
	private void checkContactsVisibility() {
		int contactsSize = currentContactViews.size();
		if (contactsSize > 0) {
			int paddingBottom = getPaddingBottom();
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			for (int i = 0; i < contactsSize - 1; i++) {
				View contactView = currentContactViews.get(i);
				View nextContactView = currentContactViews.get(i + 1);
				Drawable drawable = null;
				int diff = Math.abs(nextContactView.getTop() - contactView.getTop());
				View faciesView = currentFaciesViews.get(i + 1);
				if (diff <= CONTACT_VIEW_HEIGHT_DP) {
					contactView.setVisibility(View.INVISIBLE);
					drawable = getContactBorder();
				} else {
					contactView.setVisibility(View.VISIBLE);
				}
				faciesView.setBackgroundDrawable(drawable);
				faciesView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
			}
			// The last contact has no neighbour below, so it is always shown.
			currentContactViews.get(contactsSize - 1).setVisibility(View.VISIBLE);
			// When there are more facies than contacts, the facies just past the last pair gets no
			// border, so a leftover border from an earlier pass is cleared.
			if (contactsSize < currentFaciesViews.size()) {
				View lastFaciesView = currentFaciesViews.get(contactsSize);
				lastFaciesView.setBackgroundDrawable(null);
				lastFaciesView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
			}
		}
	}

	private Drawable getContactBorder() {
		if (contactBorder == null) {
			contactBorder = getResources().getDrawable(R.drawable.view_border_t);
		}
		return contactBorder;
	}

	@Override
	protected void addVisibleChildren() {
		// Models already shown by a child are struck from the fetched lists, so only missing items
		// get new views.
		int topDepth = uiState.getVisibleTopDepth();
		int bottomDepth = uiState.getVisibleBaseDepth();
		List<IFacies> facies = adapter.getItensInsideDepthInterval(topDepth, bottomDepth);
		List<IContact> contacts = contactAdapter.getContactsInsideInterval(topDepth, bottomDepth);
		int children = getChildCount();
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			if (child instanceof ContactView) {
				ContactView contactView = (ContactView) child;
				contacts.remove(contactView.getModel());
			} else if (child instanceof GrainSizeView) {
				GrainSizeView faciesView = (GrainSizeView) child;
				facies.remove(faciesView.getModel());
			}
		}
		for (IContact contact : contacts) {
			// A pooled contact view is handed to the adapter for reuse; when the pool is empty,
			// null is passed instead.
			ContactView contactView = (ContactView) contactAdapter.getView(contact, getCachedContactView(), this);
			contactView.setParentColumn(getParentColumn());
			addChild(contactView, IntervalColumnAdapterView.LayoutMode.BELOW);
			if (!currentContactViews.contains(contactView)) {
				currentContactViews.add(contactView);
			}
		}
		for (IFacies faciesModel : facies) {
			GrainSizeView faciesView = (GrainSizeView) adapter.getView(faciesModel, getCachedView(), this);
			faciesView.setParentColumn(getParentColumn());
			addChild(faciesView, IntervalColumnAdapterView.LayoutMode.ABOVE);
			// Clears any border left over from an earlier use of this view;
			// checkContactsVisibility sets the border again after layout.
			faciesView.setBackgroundResource(0);
			if (!currentFaciesViews.contains(faciesView)) {
				currentFaciesViews.add(faciesView);
			}
			onChildAdded(faciesView);
		}
	}

	/**
	 * Returns null when the pool is empty.
	 */
	protected View getCachedContactView() {
		View cachedView = null;
		if (cachedContactViews.size() != 0) {
			cachedView = cachedContactViews.remove(0);
		}
		return cachedView;
	}

	/**
	 * The loop does not stop at the first match, so with duplicate models the last matching child
	 * wins. Returns null when no contact view shows the model.
	 */
	protected View getChildByModel(IContact model) {
		View result = null;
		int children = getChildCount();
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			if (child instanceof ContactView) {
				ContactView contactView = (ContactView) child;
				if (contactView.getModel().equals(model)) {
					result = child;
				}
			}
		}
		return result;
	}

	@Override
	protected View getChildByModel(IFacies model) {
		View result = null;
		int children = getChildCount();
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			if (child instanceof GrainSizeView) {
				GrainSizeView faciesView = (GrainSizeView) child;
				if (faciesView.getModel().equals(model)) {
					result = child;
				}
			}
		}
		return result;
	}

	@Override
	protected void onChildAdded(AttributeView<IFacies> view) {
		super.onChildAdded(view);
		view.getModel().getBaseContact().addPropertyChangeListener(getUIState());
		if (!currentFaciesViews.contains(view)) {
			currentFaciesViews.add(view);
		}
		GrainSizeView grainSizeView = (GrainSizeView) view;
		grainSizeView.addGrainSizeSelectionPreviewListener(((GrainSizeColumnView) getParentColumn()).getHeaderView());
		grainSizeView.addGrainSizeSelectionPreviewListener(guideLines);
	}

	@Override
	protected void onChildRemoved(AttributeView<IFacies> view) {
		super.onChildRemoved(view);
		view.getModel().removePropertyChangeListener(view);
		currentFaciesViews.remove(view);
		GrainSizeView grainSizeView = (GrainSizeView) view;
		grainSizeView.removeGrainSizeSelectionPreviewListener(((GrainSizeColumnView) getParentColumn()).getHeaderView());
		grainSizeView.removeGrainSizeSelectionPreviewListener(guideLines);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters the UI state from every contact in the column, including any that have no
		// view.
		IFaciesColumn column = contactAdapter.getModel();
		for (IContact iContact : column.getAllContacts()) {
			iContact.removePropertyChangeListener(uiState);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		// While grain size is being described, touches are neither intercepted nor handled here,
		// and false is returned.
		if (!uiState.isDescribingGrainSize()) {
			result = super.onInterceptTouchEvent(ev);
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int depthTop = uiState.getVisibleTopDepth();
		int depthBottom = uiState.getVisibleBaseDepth();
		int height = getMeasuredHeight();
		int children = getChildCount();
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			switch (child.getVisibility()) {
			case VISIBLE:
			case INVISIBLE:
				if (child instanceof ContactView) {
					ContactView contactView = (ContactView) child;
					IContact contact = contactView.getModel();
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
					int depth = contact.getDepth();
					// The contact's top is its depth's screen offset minus the top margin, so the
					// margin is absorbed above the line rather than pushing the view down.
					int childTop = (int) CoordinateConversion.depthToScreen(depth, depthTop, depthBottom, height);
					childTop -= layoutParams.topMargin;
					contactView.layout(0, childTop, right - left, childTop + contactView.getMeasuredHeight());
				} else {
					GrainSizeView faciesView = (GrainSizeView) child;
					IFacies faciesModel = faciesView.getModel();
					int childHeight = faciesView.getMeasuredHeight();
					int childTop = (int) CoordinateConversion.depthToScreen(faciesModel.getTopMeasure(), depthTop, depthBottom, height);
					// The facies is clamped to this view's own span.
					childTop = childTop < 0 ? 0 : childTop;
					int childBottom = childTop + childHeight;
					// Example: in a 500 px view, a facies starting at 480 with a measured height
					// of 60 is cut off at 500.
					childBottom = childBottom > bottom - top ? bottom - top : childBottom;
					faciesView.layout(0, childTop, right - left, childBottom);
				}
				break;
			case GONE:
			default:
				break;
			}
		}
		// Sorting happens after children are positioned, because the comparator reads their new
		// tops.
		Collections.sort(currentFaciesViews, viewsSorter);
		Collections.sort(currentContactViews, viewsSorter);
		checkContactsVisibility();
	}

	@Override
	public void onLimitSlideAnimationEnded(AnimationManager.LimitSlideAnimationHolder holder) {
		super.onLimitSlideAnimationEnded(holder);
		checkContactsVisibility();
	}

	@Override
	public void onLimitSlideAnimationInit(AnimationManager.LimitSlideAnimationHolder holder) {
		super.onLimitSlideAnimationInit(holder);
		// The stored visible range is reused by every update, so a slide keeps one depth-to-screen
		// mapping even if the state scrolls mid-animation.
		int oldDepth = holder.getOldDepth();
		int newDepth = holder.getNewDepth();
		UIState uiState = getUIState();
		int topDepth = uiState.getVisibleTopDepth();
		int baseDepth = uiState.getVisibleBaseDepth();
		limitSlideAnimationHandler.visibleTopMeasure = topDepth;
		limitSlideAnimationHandler.visibleBottomMeasure = baseDepth;
		// Example: visible range 100–200, old depth 50 and new depth 150. If 50 falls outside and
		// 150 inside, firstIn is set and, since 50 < 150, the type is ENTERING_TOP. Old 150 and
		// new 250 would give firstOut and LEAVING_BOTTOM. When neither depth is inside, the type
		// is NONE.
		boolean firstIn = !CoordinateConversion.isDepthInsideInterval(oldDepth, topDepth, baseDepth) && CoordinateConversion.isDepthInsideInterval(newDepth, topDepth, baseDepth);
		boolean firstOut = CoordinateConversion.isDepthInsideInterval(oldDepth, topDepth, baseDepth) && !CoordinateConversion.isDepthInsideInterval(newDepth, topDepth, baseDepth);
		boolean firstBoth = CoordinateConversion.isDepthInsideInterval(oldDepth, topDepth, baseDepth) ? CoordinateConversion.isDepthInsideInterval(newDepth, topDepth, baseDepth) : false;
		if (firstIn || firstOut || firstBoth) {
			if (firstBoth) {
				limitSlideAnimationHandler.animationType = LimitSlideAnimationType.TRANSLATING;
			} else if (firstIn) {
				if (oldDepth < newDepth) {
					limitSlideAnimationHandler.animationType = LimitSlideAnimationType.ENTERING_TOP;
				} else {
					limitSlideAnimationHandler.animationType = LimitSlideAnimationType.ENTERING_BOTTOM;
				}
			} else if (firstOut) {
				if (newDepth < oldDepth) {
					limitSlideAnimationHandler.animationType = LimitSlideAnimationType.LEAVING_TOP;
				} else {
					limitSlideAnimationHandler.animationType = LimitSlideAnimationType.LEAVING_BOTTOM;
				}
			}
		} else {
			limitSlideAnimationHandler.animationType = LimitSlideAnimationType.NONE;
		}
		IContact contact = holder.getContact();
		IFacies topFacies = holder.getTopFacies();
		IFacies baseFacies = holder.getBaseFacies();
		int height = getMeasuredHeight();
		// The span runs from the top facies' top to the base facies' bottom and is clamped to this
		// view's top and bottom edges.
		int tFTop = (int) CoordinateConversion.depthToScreen(topFacies.getTopMeasure(), topDepth, baseDepth, height);
		int tFBottom = (int) CoordinateConversion.depthToScreen(baseFacies.getBottomMeasure(), topDepth, baseDepth, height);
		int viewTop = getTop();
		int viewBottom = getBottom();
		limitSlideAnimationHandler.topMeasure = tFTop > viewTop ? tFTop : viewTop;
		limitSlideAnimationHandler.bottomMeasure = tFBottom > viewBottom ? viewBottom : tFBottom;
		switch (limitSlideAnimationHandler.animationType) {
		case ENTERING_BOTTOM:
		case ENTERING_TOP:
		case LEAVING_BOTTOM:
		case LEAVING_TOP:
		case TRANSLATING:
			// Null here means the contact currently has no view; the entering cases create one on
			// their first update.
			limitSlideAnimationHandler.contactView = getChildByModel(contact);
			break;
		case NONE:
		default:
			break;
		}
	}

	@Override
	public void onLimitSlideAnimationUpdated(int animatedValue, AnimationManager.LimitSlideAnimationHolder holder) {
		super.onLimitSlideAnimationUpdated(animatedValue, holder);
		// The animated value is a depth, converted with the range captured at init rather than the
		// current UI state.
		int value = (int) CoordinateConversion.depthToScreen(animatedValue, limitSlideAnimationHandler.visibleTopMeasure, limitSlideAnimationHandler.visibleBottomMeasure, getMeasuredHeight());
		int parentWidth = getMeasuredWidth();
		// Children are measured here directly because this path moves the contact without a full
		// measure and layout pass.
		int widthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
		// This view's width, used as the right edge of the child.
		int childRight = getRight() - getLeft();
		View childView = limitSlideAnimationHandler.contactView;
		LinearLayout.LayoutParams layoutParams;
		switch (limitSlideAnimationHandler.animationType) {
		// The contact enters only once its position rises above the bottom edge. The first such
		// update creates and attaches the view without placing it, and later updates place it.
		case ENTERING_BOTTOM:
			if (value < getHeight()) {
				if (childView == null) {
					ContactView contactView = (ContactView) contactAdapter.getView(holder.getContact(), getCachedContactView(), this);
					contactView.setParentColumn(getParentColumn());
					addChild(contactView, IntervalColumnAdapterView.LayoutMode.BELOW);
					if (!currentContactViews.contains(contactView)) {
						currentContactViews.add(contactView);
					}
					limitSlideAnimationHandler.contactView = contactView;
				} else {
					layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
					childView.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
					value -= layoutParams.topMargin;
					childView.layout(0, value, childRight, value + childView.getMeasuredHeight());
					Collections.sort(currentContactViews, viewsSorter);
				}
			}
			break;
		// Mirror of the bottom case: the view is created once the position drops below 0, then
		// moved on each later update.
		case ENTERING_TOP:
			if (value > 0) {
				if (childView == null) {
					ContactView contactView = (ContactView) contactAdapter.getView(holder.getContact(), getCachedContactView(), this);
					contactView.setParentColumn(getParentColumn());
					addChild(contactView, IntervalColumnAdapterView.LayoutMode.BELOW);
					if (!currentContactViews.contains(contactView)) {
						currentContactViews.add(contactView);
					}
					limitSlideAnimationHandler.contactView = contactView;
				} else {
					layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
					childView.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
					value -= layoutParams.topMargin;
					childView.layout(0, value, childRight, value + childView.getMeasuredHeight());
					Collections.sort(currentContactViews, viewsSorter);
				}
			}
			break;
		// While the contact is still above the bottom edge it keeps moving. Once it reaches the
		// edge, its view is recycled and the handler's reference is cleared, so later updates skip
		// it.
		case LEAVING_BOTTOM:
			int bottom = getHeight();
			if (value < bottom) {
				layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
				childView.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
				value -= layoutParams.topMargin;
				childView.layout(0, value, childRight, value + childView.getMeasuredHeight());
				Collections.sort(currentContactViews, viewsSorter);
			} else {
				if (childView != null) {
					removeContactInLayout(childView);
					limitSlideAnimationHandler.contactView = null;
				}
			}
			break;
		// Same as leaving at the bottom, but the exit is at or above the top edge, where position
		// 0 counts as gone.
		case LEAVING_TOP:
			int top = 0;
			if (value > top) {
				layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
				childView.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
				value -= layoutParams.topMargin;
				childView.layout(0, value, childRight, value + childView.getMeasuredHeight());
				Collections.sort(currentContactViews, viewsSorter);
			} else {
				if (childView != null) {
					removeContactInLayout(childView);
					limitSlideAnimationHandler.contactView = null;
				}
			}
			break;
		// Both depths are inside the range, so the view only moves and the list is not re-sorted
		// here.
		case TRANSLATING:
			layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
			childView.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
			value -= layoutParams.topMargin;
			childView.layout(0, value, childRight, value + childView.getMeasuredHeight());
			break;
		case NONE:
		default:
			break;
		}
		// Layout changes made outside a layout pass need an explicit redraw.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are synced with the visible range before measuring, so the count below covers
		// only children that should be shown.
		removeNonVisibleChildren();
		addVisibleChildren();
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(parentWidth, parentHeight);
		int topDepth = uiState.getVisibleTopDepth();
		int bottomDepth = uiState.getVisibleBaseDepth();
		int children = getChildCount();
		// Clipped to this view's own span in this pass (getTop and getBottom are 0 on the first).
		int top = 0;
		int bottom = parentHeight;
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			switch (child.getVisibility()) {
			case VISIBLE:
			case INVISIBLE:
				if (child instanceof ContactView) {
					// Contacts always get exactly their layout-param height, whatever the parent's
					// height spec.
					int ContactHeightSpec = MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY);
					child.measure(widthMeasureSpec, ContactHeightSpec);
				} else {
					GrainSizeView facies = (GrainSizeView) child;
					IInterval model = facies.getModel();
					int faciesTopDepth = model.getTopMeasure();
					int faciesBottomDepth = model.getBottomMeasure();
					int faciesTop = (int) CoordinateConversion.depthToScreen(faciesTopDepth, topDepth, bottomDepth, parentHeight);
					int faciesBottom = (int) CoordinateConversion.depthToScreen(faciesBottomDepth, topDepth, bottomDepth, parentHeight);
					// Facies sizing goes to the measurement mode, which is given the facies'
					// screen span and the clip bounds.
					measurementMode.measure(faciesTop, faciesBottom, top, bottom, facies, widthMeasureSpec);
				}
				break;
			case GONE:
			default:
				break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if (!uiState.isDescribingGrainSize()) {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		String property = evt.getPropertyName();
		// Adding a facies at the top registers its base contact; adding one at the bottom
		// registers its top contact. requestLayout then lets onMeasure add the new views.
		if ("FACIES_COLUMN_ADD_TOP_FACIES".equals(property)) {
			IFacies newValue = (IFacies) evt.getNewValue();
			newValue.getBaseContact().addPropertyChangeListener(getUIState());
			requestLayout();
		} else if ("FACIES_COLUMN_ADD_BOTTOM_FACIES".equals(property)) {
			IFacies newValue = (IFacies) evt.getNewValue();
			newValue.getTopContact().addPropertyChangeListener(getUIState());
			requestLayout();
		} else if ("FACIES_COLUMN_REMOVE_TOP_FACIES".equals(property)) {
			IFacies facies = (IFacies) evt.getNewValue();
			IContact baseContact = facies.getBaseContact();
			baseContact.removePropertyChangeListener(getUIState());
			removeContactInLayout(getChildByModel(baseContact));
			requestLayout();
		} else if ("FACIES_COLUMN_REMOVE_BOTTOM_FACIES".equals(property)) {
			IFacies facies = (IFacies) evt.getNewValue();
			IContact topContact = facies.getTopContact();
			topContact.removePropertyChangeListener(getUIState());
			removeContactInLayout(getChildByModel(topContact));
			requestLayout();
		}
	}

	private void removeContactInLayout(View view) {
		if (view != null) {
			removeViewInLayout(view);
			// Deselects the view before pooling, so a reused contact view does not come back
			// selected.
			view.setSelected(false);
			currentContactViews.remove(view);
			cachedContactViews.add(view);
		}
	}

	@Override
	protected void removeChildInLayout(View view) {
		if (view != null) {
			super.removeChildInLayout(view);
			// Keeps the facies list in step with the children; the null check also covers the
			// removal from the list.
			currentFaciesViews.remove(view);
		}
	}

	@Override
	protected void removeNonVisibleChildren() {
		int topDepth = uiState.getVisibleTopDepth();
		int bottomDepth = uiState.getVisibleBaseDepth();
		int children = getChildCount();
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			if (child instanceof ContactView) {
				ContactView contactView = (ContactView) child;
				int depth = contactView.getModel().getDepth();
				// Contacts are kept only while their depth lies within the visible range, ends
				// included.
				if (depth < topDepth || depth > bottomDepth) {
					removeContactInLayout(contactView);
					// Removal shifts later children down one index, so the index and count are
					// stepped back to avoid skipping the next child.
					i--;
					children--;
				}
			} else if (child instanceof GrainSizeView) {
				GrainSizeView faciesView = (GrainSizeView) child;
				IFacies faciesModel = faciesView.getModel();
				int top = faciesModel.getTopMeasure();
				int bottom = faciesModel.getBottomMeasure();
				// A facies is dropped only when it lies wholly outside the range. With visible
				// depths 100–200, a facies at 50–90 is removed, while one at 90–120 stays because
				// it overlaps.
				if (top > bottomDepth || bottom < topDepth) {
					removeChildInLayout(faciesView);
					onChildRemoved(faciesView);
					i--;
					children--;
				}
			}
		}
	}

	@Override
	public void setModel(IFaciesColumn column) {
		super.setModel(column);
		// The contact adapter reads contacts from the same column model as the facies adapter.
		contactAdapter.setModel(column);
	}

	@Override
	public void setUIState(UIState state) {
		super.setUIState(state);
		// A local reference is kept because measure, layout and touch handling read it directly,
		// so this must be set before the first measure pass.
		uiState = state;
	}

}
