/*
 * Shows a column's intervals as child views placed vertically by depth, keeping only those that
 * overlap the visible depth window. A DefaultNavigableContent holds the full and visible depth
 * ranges. Touch events pass through a NavigationGestureDetector to the inner listener, which turns
 * pinches and scrolls into a new visible range through setVisibleTopBaseDepth. Every depth setter
 * updates navContent, recomputes fading-edge strengths and requests layout. onMeasure then drops
 * children outside the range, asks the adapter for views of newly visible intervals (offering
 * dropped views for reuse) and sizes them through the measurement mode chosen from
 * UIState.appMode. onLayout places each child at the screen position of its interval's top.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultNavigableContent;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the onChildAdded and onChildRemoved hooks. setUIState and setAdapter must be
 * called before the first measure pass, because onMeasure reads both. setUIState must also come
 * before attachment, since the same UIState is registered on navContent when the view is attached.
 */
public abstract class IntervalColumnAdapterView<INTERVAL extends IInterval, COLUMN extends IColumn<INTERVAL>, ADAPTER extends IntervalColumnAdapter<INTERVAL, COLUMN>>
		extends ViewGroup implements
		IColumnContentView<INTERVAL, COLUMN, ADAPTER> {

	/**
	 * Chooses where addChild puts a view in the child list; the value is the index passed to
	 * addViewInLayout.
	 */
	public static enum LayoutMode {
		ABOVE(0), BELOW(-1);

		/**
		 * 0 inserts at the front of the child list, so the view is drawn first; -1 appends it at
		 * the end.
		 */
		private final int value;

		private LayoutMode(int value) {
			this.value = value;
		}
	}

	/**
	 * Turns gesture callbacks into a new visible depth range, clamps it to the full range
	 * [getTopDepth, getBaseDepth] and applies it with setVisibleTopBaseDepth. Every callback
	 * returns true.
	 */
	private class IntervalColumnAdapterViewGestureListener extends
			NavigationGestureDetector.DefaultNavigationGestureListener {

		/**
		 * Zooms around the pivot like onPinch, but if either new edge lands on the full-range
		 * limit, the current visible range is kept, so zooming stops at that limit instead of
		 * shrinking toward one side.
		 */
		@Override
		public boolean onBottomFixedPinch(float pivotScreenY, float scaleFactor) {
			// get scrollable navContent properties
			float curTopDepth = navContent.getTopDepth();
			float curBaseDepth = navContent.getBaseDepth();
			int viewHeight = getMeasuredHeight();
			float visibleTopDepth = navContent.getVisibleTopDepth();
			float visibleBaseDepth = navContent.getVisibleBaseDepth();
			// compute pivot point in depth domain
			float pivotDepth = CoordinateConversion.screenToDepth(
					pivotScreenY, visibleTopDepth, visibleBaseDepth, viewHeight);
			// find top and bottom depths for the pivot point using the input
			// scale factor
			float topDepth;
			float bottomDepth;

			// Depths may grow downward (top < base) or upward; each branch moves the edges in its
			// own direction and clamps them to the matching limit.
			if (curTopDepth < curBaseDepth) {
				topDepth = pivotDepth
						- (Math.abs(visibleTopDepth - pivotDepth) / scaleFactor);
				if (topDepth < curTopDepth) {
					topDepth = curTopDepth;
				}

				bottomDepth = pivotDepth
						+ (Math.abs(visibleBaseDepth - pivotDepth) / scaleFactor);
				if (bottomDepth > curBaseDepth) {
					bottomDepth = curBaseDepth;
				}

			} else {
				topDepth = pivotDepth
						+ (Math.abs(visibleTopDepth - pivotDepth) / scaleFactor);
				if (topDepth > curTopDepth) {
					topDepth = curTopDepth;
				}

				bottomDepth = pivotDepth
						- (Math.abs(visibleBaseDepth - pivotDepth) / scaleFactor);
				if (bottomDepth < curBaseDepth) {
					bottomDepth = curBaseDepth;
				}
			}
			// Hitting either limit discards the zoom; the scale check below then sees the current
			// visible length.
			if (topDepth == curTopDepth || bottomDepth == curBaseDepth) {
				topDepth = visibleTopDepth;
				bottomDepth = visibleBaseDepth;
			}
			// Full length over the new visible length; e.g. full 0..1000 and new 125..175 gives
			// 20, applied only if 1 <= 20 <= getMaxScaleFactor().
			float actualScale = (Math.abs(curTopDepth - curBaseDepth)/Math.abs(topDepth - bottomDepth));
			if ((actualScale <= navContent.getMaxScaleFactor()) && (actualScale >= 1)) {
				// The casts truncate toward zero, so the applied depths may be up to one unit off
				// the computed ones.
				setVisibleTopBaseDepth((int) topDepth, (int) bottomDepth);
			}
			return true;
		}

		/**
		 * Scales each edge's distance from the pivot depth by 1/scaleFactor. E.g. visible
		 * 100..200, pivot at depth 150 and scaleFactor 2 give 150 - 50/2 = 125 and 150 + 50/2 =
		 * 175; each edge is clamped to the full range on its own.
		 */
		@Override
		public boolean onPinch(float pivotScreenY, float scaleFactor) {
			// get scrollable navContent properties
			float curTopDepth = navContent.getTopDepth();
			float curBaseDepth = navContent.getBaseDepth();
			int viewHeight = getMeasuredHeight();
			float visibleTopDepth = navContent.getVisibleTopDepth();
			float visibleBaseDepth = navContent.getVisibleBaseDepth();
			// compute pivot point in depth domain
			float pivotDepth = CoordinateConversion.screenToDepth(
					pivotScreenY, visibleTopDepth, visibleBaseDepth, viewHeight);
			// find top and bottom depths for the pivot point using the input
			// scale
			// factor
			float topDepth;
			float bottomDepth;
			if (curTopDepth < curBaseDepth) {
				topDepth = pivotDepth
						- (Math.abs(visibleTopDepth - pivotDepth) / scaleFactor);
				if (topDepth < curTopDepth) {
					topDepth = curTopDepth;
				}
				bottomDepth = pivotDepth
						+ (Math.abs(visibleBaseDepth - pivotDepth) / scaleFactor);
				if (bottomDepth > curBaseDepth) {
					bottomDepth = curBaseDepth;
				}

			} else {
				topDepth = pivotDepth
						+ (Math.abs(visibleTopDepth - pivotDepth) / scaleFactor);
				if (topDepth > curTopDepth) {
					topDepth = curTopDepth;
				}
				bottomDepth = pivotDepth
						- (Math.abs(visibleBaseDepth - pivotDepth) / scaleFactor);
				if (bottomDepth < curBaseDepth) {
					bottomDepth = curBaseDepth;
				}
			}
			// A result shorter than the full length over getMaxScaleFactor(), or longer than the
			// full range, is dropped without changing the view.
			float actualScale = (Math.abs(curTopDepth - curBaseDepth)/Math.abs(topDepth - bottomDepth));
			if ((actualScale <= navContent.getMaxScaleFactor()) && (actualScale >= 1)) {
				setVisibleTopBaseDepth((int) topDepth, (int) bottomDepth);
			}
			return true;
		}

		/**
		 * Same computation as onBottomFixedPinch: an edge reaching its limit keeps the current
		 * visible range.
		 */
		@Override
		public boolean onTopFixedPinch(float pivotScreenY, float scaleFactor) {
			// get scrollable navContent properties
			float curTopDepth = navContent.getTopDepth();
			float curBaseDepth = navContent.getBaseDepth();
			int viewHeight = getMeasuredHeight();
			float visibleTopDepth = navContent.getVisibleTopDepth();
			float visibleBaseDepth = navContent.getVisibleBaseDepth();
			// compute pivot point in depth domain
			float pivotDepth = CoordinateConversion.screenToDepth(
					pivotScreenY, visibleTopDepth, visibleBaseDepth, viewHeight);
			// find top and bottom depths for the pivot point using the input
			// scale factor
			float topDepth;
			float bottomDepth;

			if (curTopDepth < curBaseDepth) {
				topDepth = pivotDepth
						- (Math.abs(visibleTopDepth - pivotDepth) / scaleFactor);
				if (topDepth < curTopDepth) {
					topDepth = curTopDepth;
				}

				bottomDepth = pivotDepth
						+ (Math.abs(visibleBaseDepth - pivotDepth) / scaleFactor);
				if (bottomDepth > curBaseDepth) {
					bottomDepth = curBaseDepth;
				}

			} else {
				topDepth = pivotDepth
						+ (Math.abs(visibleTopDepth - pivotDepth) / scaleFactor);
				if (topDepth > curTopDepth) {
					topDepth = curTopDepth;
				}

				bottomDepth = pivotDepth
						- (Math.abs(visibleBaseDepth - pivotDepth) / scaleFactor);
				if (bottomDepth < curBaseDepth) {
					bottomDepth = curBaseDepth;
				}
			}
			if (topDepth == curTopDepth || bottomDepth == curBaseDepth) {
				topDepth = visibleTopDepth;
				bottomDepth = visibleBaseDepth;
			}

			float actualScale = (Math.abs(curTopDepth - curBaseDepth)/Math.abs(topDepth - bottomDepth));
			if ((actualScale <= navContent.getMaxScaleFactor()) && (actualScale >= 1)) {
				setVisibleTopBaseDepth((int) topDepth, (int) bottomDepth);
			}
			return true;
		}

		/**
		 * Converts a screen distance into a depth shift proportional to the visible length and
		 * moves both edges by it. The range is kept inside the full range and its length is
		 * preserved.
		 */
		@Override
		public boolean onVerticalScroll(float distanceScreenY,
				int mouseScrollWheelDirection) {
			// get scrollable navContent properties
			float curTopDepth = navContent.getTopDepth();
			float curBaseDepth = navContent.getBaseDepth();
			int viewHeight = getMeasuredHeight();
			float visibleTopDepth = navContent.getVisibleTopDepth();
			float visibleBaseDepth = navContent.getVisibleBaseDepth();
			// scroll track section in depth domain
			float ratioMoved = distanceScreenY / viewHeight;
			float ySection = ratioMoved * navContent.getVisibleLength();

			float topDepth;
			float bottomDepth;

			// The wheel direction flips the sign; a positive shift moves the window toward
			// getTopDepth in either orientation, e.g. 100..200 becomes 90..190 when depths grow
			// downward.
			ySection *= mouseScrollWheelDirection;

			if (curTopDepth < curBaseDepth) {
				topDepth = visibleTopDepth - ySection;
				if (topDepth < curTopDepth) {
					topDepth = curTopDepth;
				}

				bottomDepth = visibleBaseDepth - ySection;
				if (bottomDepth > curBaseDepth) {
					bottomDepth = curBaseDepth;
				}

			} else {
				topDepth = visibleTopDepth + ySection;
				if (topDepth > curTopDepth) {
					topDepth = curTopDepth;
				}

				bottomDepth = visibleBaseDepth + ySection;
				if (bottomDepth < curBaseDepth) {
					bottomDepth = curBaseDepth;
				}

			}
			// reaching one limit moves the opposite edge so the visible length is kept
			boolean topReached = topDepth == curTopDepth;
			if (bottomDepth == curBaseDepth) {
				topDepth = bottomDepth - (visibleBaseDepth - visibleTopDepth);
			}
			// Checked after the base-limit adjustment, so if both limits are reached the top edge
			// wins and the bottom edge is recomputed from it.
			if (topReached) {
				bottomDepth = topDepth + (visibleBaseDepth - visibleTopDepth);
			}
			boolean canUpdateView = true;
			if (canUpdateView) {
				setVisibleTopBaseDepth((int) topDepth, (int) bottomDepth);
			}
			return true;
		}

	}

	/**
	 * Chosen once in the constructor from UIState.appMode; onMeasure uses it to size every
	 * non-GONE child.
	 */
	protected final IntervalColumnAdapterView<INTERVAL, COLUMN, ADAPTER>.AbstractMeasurementMode measurementMode;

	private void calcBottomFadingEdgeStrength() {
		bottomFadingEdgeStrength = calcFadingEdgeStrength(navContent
				.getBaseScrollPosition());

		invalidate();
	}

	/**
	 * Returns the fading-edge strength for a scroll position: the scrolled pixels times the scale
	 * factor, divided by the fading-edge length and capped at 1. E.g. length 20, height 400,
	 * position 0.02, scale factor 1.5 give round(8) * 1.5 = 12, so 0.6.
	 */
	private float calcFadingEdgeStrength(float scrollPosition) {
		float fadingEdgeLength = getVerticalFadingEdgeLength();
		float scrolledDepth = Math.round(getMeasuredHeight()
				* scrollPosition)
				* navContent.getScaleFactor();

		return (scrolledDepth < fadingEdgeLength) ? scrolledDepth
				/ fadingEdgeLength : 1.0F;
	}

	private void calcFadingEdgesStrength() {
		calcTopFadingEdgeStrength();
		calcBottomFadingEdgeStrength();
	}

	private void calcTopFadingEdgeStrength() {
		topFadingEdgeStrength = calcFadingEdgeStrength(navContent
				.getTopScrollPosition());

		invalidate();
	}

	/**
	 * Views removed by removeChildInLayout wait here; getCachedView hands them out from the front,
	 * oldest first.
	 */
	private final List<View> cachedChildrenViews;
	private float topFadingEdgeStrength;
	private float bottomFadingEdgeStrength;
	private UIState uiState;
	protected IColumnView parentColumn;

	/**
	 * Holds the full and visible depth ranges; all depth getters and setters of this view delegate
	 * to it.
	 */
	protected final IScrollableNavigableContent navContent;
	protected ADAPTER adapter;
	private final NavigationGestureDetector gestureDetector;

	public IntervalColumnAdapterView(Context context) {
		this(context, null);
	}

	public IntervalColumnAdapterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IntervalColumnAdapterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.setBackgroundColor(Color.WHITE);

		// The view does no drawing of its own beyond what ViewGroup draws.
		setWillNotDraw(true);
		cachedChildrenViews = new ArrayList<View>();
		navContent = new DefaultNavigableContent(context);
		gestureDetector = new NavigationGestureDetector(
				new IntervalColumnAdapterViewGestureListener());
		topFadingEdgeStrength = 0.0F;
		bottomFadingEdgeStrength = 0.0F;
		// 20 px fade length, used by calcFadingEdgeStrength as the scroll distance at which an
		// edge reaches full strength.
		setFadingEdgeLength(20);
		setVerticalFadingEdgeEnabled(true);

		// Any mode other than EXPORTATION or SCREEN leaves measurementMode null, so onMeasure
		// needs one of these two modes once children exist.
		switch (UIState.appMode) {
		case EXPORTATION:
			measurementMode = new ExportationMeasurementMode();
			break;
		case SCREEN:
			measurementMode = new ScreenMeasurementMode();
			break;
		default:
			measurementMode = null;
		}
	}

	protected void addChild(View view) {
		addChild(view, LayoutMode.BELOW);
	}

	/**
	 * Adds without requesting a new layout, so it can run inside onMeasure. A view with no layout
	 * params gets WRAP_CONTENT for both dimensions.
	 */
	protected void addChild(View view, LayoutMode layoutMode) {
		LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(view, layoutMode.value, params, true);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener arg0) {
	}

	/**
	 * Asks the adapter for the intervals within the visible range and creates views only for those
	 * not yet shown. The adapter's list is changed in place, so it must be mutable.
	 */
	protected void addVisibleChildren() {
		int visibleTopDepth = navContent.getVisibleTopDepth();
		int visibleBaseDepth = navContent.getVisibleBaseDepth();

		// get interval models that are visible and need to be added as views
		List<INTERVAL> visibleIntervals = adapter.getItensInsideDepthInterval(
				visibleTopDepth, visibleBaseDepth);

		// remove already added intervals
		int childCount = getChildCount();
		AttributeView childRenderer;
		for (int i = 0; i < childCount; i++) {
			childRenderer = (AttributeView) getChildAt(i);
			// List.remove matches by equals, so an interval already shown is skipped; only its
			// first occurrence in the list is removed.
			visibleIntervals.remove((INTERVAL) childRenderer.getModel());
		}

		// add the missing ones
		for (INTERVAL curInterval : visibleIntervals) {
			// getCachedView may return null when nothing is cached; the adapter receives that
			// view, if any, together with this view as the parent.
			childRenderer = (AttributeView) adapter.getView(curInterval,
					getCachedView(), this);
			childRenderer.setParentColumn(parentColumn);
			addChild(childRenderer);
			onChildAdded(childRenderer);
		}
	}

	@Override
	public ADAPTER getAdapter() {
		return adapter;
	}

	@Override
	public int getBaseDepth() {
		return this.navContent.getBaseDepth();
	}

	@Override
	protected float getBottomFadingEdgeStrength() {
		return bottomFadingEdgeStrength;
	}

	/**
	 * Returns null when the cache is empty.
	 */
	protected View getCachedView() {
		int cacheSize = cachedChildrenViews.size();
		return (cacheSize != 0) ? cachedChildrenViews.remove(0) : null;
	}

	/**
	 * Scans every child and returns the last one whose model equals the given interval, or null
	 * when none does.
	 */
	protected View getChildByModel(INTERVAL model) {
		int childCount = getChildCount();
		AttributeView childRenderer;
		AttributeView returnRenderer = null;
		for (int i = 0; i < childCount; i++) {
			childRenderer = (AttributeView) getChildAt(i);
			if ((childRenderer.getModel()).equals(model)) {
				returnRenderer = childRenderer;
			}
		}

		return returnRenderer;
	}

	@Override
	public COLUMN getModel() {
		return adapter.getModel();
	}

	@Override
	public IColumnView getParentColumn() {
		return parentColumn;
	}

	/**
	 * A non-zero solid color lets Android draw the fading edges with that color, here black,
	 * instead of blending them with the content.
	 */
	@Override
	public int getSolidColor() {
		return Color.BLACK;
	}

	@Override
	public int getTopDepth() {
		return this.navContent.getTopDepth();
	}

	@Override
	protected float getTopFadingEdgeStrength() {
		return topFadingEdgeStrength;
	}

	@Override
	public UIState getUIState() {
		return uiState;
	}

	@Override
	public int getVisibleBaseDepth() {
		return this.navContent.getVisibleBaseDepth();
	}

	@Override
	public int getVisibleTopDepth() {
		return navContent.getVisibleTopDepth();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers the current uiState; onDetachedFromWindow removes the same reference, so
		// replacing uiState while attached leaves the earlier one registered.
		this.navContent.addPropertyChangeListener(uiState);
	}

	/**
	 * Called after each new child has been appended in addVisibleChildren; onChildRemoved is
	 * called after a child has left the layout and gone to the cache.
	 */
	protected abstract void onChildAdded(AttributeView<INTERVAL> attributeView);

	protected abstract void onChildRemoved(AttributeView<INTERVAL> attributeView);

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.navContent.removePropertyChangeListener(uiState);
	}

	/**
	 * Feeds every event to the detector but returns false, so children still receive their
	 * touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		this.gestureDetector.onTouchEvent(ev);
		return false;
	}

	/**
	 * Places each non-GONE child across the full width, starting at its interval's top depth
	 * converted with uiState's visible range. The height comes from the measure pass. GONE
	 * children keep their previous bounds.
	 */
	@Override
	protected void onLayout(boolean isChanged, int left, int top, int right,
			int bottom) {
		int visibleTopDepth = this.uiState.getVisibleTopDepth();
		int visibleBaseDepth = this.uiState.getVisibleBaseDepth();
		int viewHeight = this.getMeasuredHeight();
		int childCount = this.getChildCount();
		AttributeView childRenderer;

		for (int i = 0; i < childCount; i++) {
			childRenderer = (AttributeView) this.getChildAt(i);
			switch (childRenderer.getVisibility()) {
			case View.VISIBLE:
			case View.INVISIBLE:
				IInterval model = (IInterval) childRenderer.getModel();

				int childTop = (int) CoordinateConversion.depthToScreen(
						model.getTopMeasure(), visibleTopDepth,
						visibleBaseDepth, viewHeight);
				// The top and bottom are clamped to this view's own span in local coordinates.
				// The height comes from the measure pass.
				if (childTop < 0) {
					childTop = 0;
				}

				int childBottom = childTop + childRenderer.getMeasuredHeight();
				if (childBottom > bottom - top) {
					childBottom = bottom - top;
				}

				// No break follows, so VISIBLE and INVISIBLE fall through to the default break.
				childRenderer.layout(0, childTop, right - left, childBottom);
			default:
				break;
			}
		}
	}

	/**
	 * Measuring also syncs the children: views outside the visible range are removed first, so
	 * their views are in the cache when addVisibleChildren asks the adapter for new ones. This
	 * view always takes the full size from both specs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		removeNonVisibleChildren();

		addVisibleChildren();

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(0, 0);
		setMeasuredDimension(parentWidth, parentHeight);

		int visibleTopDepth = uiState.getVisibleTopDepth();
		int visibleBaseDepth = uiState.getVisibleBaseDepth();
		int childCount = getChildCount();
		AttributeView childRenderer;
		// Children are clipped to this view's own span in this pass; getTop and getBottom are
		// still 0 on the first pass, which gave the children no height.
		int parentTop = 0;
		int parentBottom = parentHeight;

		for (int i = 0; i < childCount; i++) {
			childRenderer = (AttributeView) getChildAt(i);
			switch (childRenderer.getVisibility()) {
			case View.VISIBLE:
			case View.INVISIBLE:
				IInterval model = (IInterval) childRenderer.getModel();
				int modelTopMeasure = model.getTopMeasure();
				int modelBottomMeasure = model.getBottomMeasure();

				int childTop = (int) CoordinateConversion.depthToScreen(
						modelTopMeasure, visibleTopDepth, visibleBaseDepth,
						parentHeight);
				int childBottom = (int) CoordinateConversion.depthToScreen(
						modelBottomMeasure, visibleTopDepth, visibleBaseDepth,
						parentHeight);

				// E.g. with a child converted to -30..50 and a 400 px view, SCREEN mode gives a 50
				// px exact height and EXPORTATION gives 80.
				measurementMode.measure(childTop, childBottom, parentTop,
						parentBottom, childRenderer, widthMeasureSpec);

			default:
				break;
			}
		}
	}

	/**
	 * Returns true so this view keeps receiving the rest of the gesture it started handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		this.gestureDetector.onTouchEvent(ev);

		return true;
	}

	/**
	 * Routes depth events by property name to the matching setter. Array values are read as [top,
	 * base]; single values must be Integer.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String eventName = evt.getPropertyName();
		if ("VISIBLE_TOP_BASE_DEPTH".equals(eventName)) {
			int[] depths = (int[]) evt.getNewValue();
			setVisibleTopBaseDepth(depths[0], depths[1]);
		} else if ("VISIBLE_TOP_DEPTH".equals(eventName)) {
			setVisibleTopDepth((Integer) evt.getNewValue());
		} else if ("VISIBLE_BASE_DEPTH".equals(eventName)) {
			setVisibleBaseDepth((Integer) evt.getNewValue());
		} else if ("TOP_BASE_DEPTH".equals(eventName)) {
			int[] depths = (int[]) evt.getNewValue();
			setTopBaseDepth(depths[0], depths[1]);
		} else if ("TOP_DEPTH".equals(eventName)) {
			setTopDepth((Integer) evt.getNewValue());
		} else if ("BASE_DEPTH".equals(eventName)) {
			setBaseDepth((Integer) evt.getNewValue());
		} else {
			// Any other property name is passed unchanged to navContent.
			this.navContent.propertyChange(evt);
		}
	}

	/**
	 * Takes the view out of the layout without requesting a layout pass, clears its selection and
	 * caches it for getCachedView. A null view is ignored.
	 */
	protected void removeChildInLayout(View view) {
		if (view != null) {
			removeViewInLayout(view);
			view.setSelected(false);
			cachedChildrenViews.add(view);
		}
	}

	/**
	 * Removes children whose interval lies fully outside the visible range. An interval touching
	 * an edge, e.g. bottom 100 with visible top 100, stays.
	 */
	protected void removeNonVisibleChildren() {
		int visibleTopDepth = navContent.getVisibleTopDepth();
		int visibleBaseDepth = navContent.getVisibleBaseDepth();
		int childCount = getChildCount();
		AttributeView childRenderer;

		for (int i = 0; i < childCount; i++) {
			childRenderer = (AttributeView) getChildAt(i);
			IInterval model = (IInterval) childRenderer.getModel();
			int modelTopMeasure = model.getTopMeasure();
			int modelBottomMeasure = model.getBottomMeasure();

			if (modelTopMeasure > visibleBaseDepth
					|| modelBottomMeasure < visibleTopDepth) {
				this.removeChildInLayout(childRenderer);
				this.onChildRemoved(childRenderer);
				// Removal shifts later children down one index, so the index and count step back
				// to check the child that moved into this slot.
				childCount--;
				i--;
			}
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener arg0) {
	}

	/**
	 * Drops all children directly, without caching them or calling onChildRemoved, so the next
	 * measure pass rebuilds them all from the new adapter.
	 */
	@Override
	public void setAdapter(ADAPTER adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		this.requestLayout();
	}

	/**
	 * Each depth setter recomputes only the fading edge it affects, then requests layout so
	 * onMeasure re-syncs the children to the new range.
	 */
	@Override
	public void setBaseDepth(int baseDepth) {
		this.navContent.setBaseDepth(baseDepth);
		calcBottomFadingEdgeStrength();
		this.requestLayout();
	}

	@Override
	public void setModel(COLUMN model) {
		this.adapter.setModel(model);
	}

	@Override
	public void setParentColumn(IColumnView parentColumn) {
		this.parentColumn = parentColumn;
	}

	@Override
	public void setTopBaseDepth(int topDepth, int baseDepth) {
		this.navContent.setTopBaseDepth(topDepth, baseDepth);
		calcFadingEdgesStrength();
		this.requestLayout();
	}

	@Override
	public void setTopDepth(int topDepth) {
		this.navContent.setTopDepth(topDepth);
		calcTopFadingEdgeStrength();
		this.requestLayout();
	}

	@Override
	public void setUIState(UIState uiState) {
		this.uiState = uiState;
	}

	/**
	 * Defines the bottom visible depth to the given value.
	 * 
	 * @param visibleBaseDepth
	 */
	@Override
	public void setVisibleBaseDepth(int visibleBaseDepth) {
		this.navContent.setVisibleBaseDepth(visibleBaseDepth);
		calcBottomFadingEdgeStrength();
		this.requestLayout();
	}

	/**
	 * Entry point for all gesture changes; updates both edges in one call and then both fading
	 * edges.
	 */
	@Override
	public void setVisibleTopBaseDepth(int visibleTopDepth, int visibleBaseDepth) {
		this.navContent.setVisibleTopBaseDepth(visibleTopDepth,
				visibleBaseDepth);
		calcFadingEdgesStrength();
		this.requestLayout();
	}

	/**
	 * Defines the top visible depth to the given value.
	 * 
	 * @param visibleTopDepth
	 */
	@Override
	public void setVisibleTopDepth(int visibleTopDepth) {
		this.navContent.setVisibleTopDepth(visibleTopDepth);
		calcTopFadingEdgeStrength();
		this.requestLayout();
	}

	/**
	 * Inner, not static, so the subclasses can use the view's INTERVAL type. measure gets the
	 * child's converted top and bottom and the parent's span, and must call measure on the child.
	 */
	public abstract class AbstractMeasurementMode {

		protected AbstractMeasurementMode() {
		}

		public abstract void measure(int childTop, int childBottom,
				int parentTop, int parentBottom,
				AttributeView<INTERVAL> childRenderer, int widthMeasureSpec);
	}

	/**
	 * Gives each child the full height of its interval, even beyond the view's bounds, with an
	 * exact height spec and the parent's width spec unchanged.
	 */
	private class ExportationMeasurementMode extends AbstractMeasurementMode {
		private ExportationMeasurementMode() {
			super();
		}

		@Override
		public void measure(int childTop, int childBottom, int parentTop,
				int parentBottom, AttributeView<INTERVAL> childRenderer,
				int widthMeasureSpec) {
			int childWidth = widthMeasureSpec;
			int childHeight = Math.abs(childTop - childBottom);
			childHeight = MeasureSpec.makeMeasureSpec(
					childHeight, MeasureSpec.EXACTLY);
			childRenderer.measure(childWidth, childHeight);
		}
	}

	/**
	 * Clips the child's span to the parent's span before using its length as an exact height; the
	 * parent's width spec is passed on unchanged.
	 */
	private class ScreenMeasurementMode extends AbstractMeasurementMode {
		private ScreenMeasurementMode() {
			super();
		}

		@Override
		public void measure(int childTop, int childBottom, int parentTop,
				int parentBottom, AttributeView<INTERVAL> childRenderer,
				int widthMeasureSpec) {
			// E.g. a child at 350..450 in a 0..400 parent is clipped to 350..400, so its height is
			// 50.
			int minValue = childTop < parentTop ? parentTop : childTop;
			int maxValue = childBottom > parentBottom ? parentBottom
					: childBottom;
			int childWidth = widthMeasureSpec;
			int childHeight = MeasureSpec.makeMeasureSpec(
					Math.abs(minValue - maxValue), MeasureSpec.EXACTLY);
			childRenderer.measure(childWidth, childHeight);
		}

	}

}
