/*
 * Shows the fossils recorded for one facies interval, split between a left and a right vertical
 * strip, as icons or, when a fossil has no icon, as text. getDataView builds the two strips, the
 * view recycler and the fossil controller. setModel then binds the facies's "Fossil" collection
 * and rebuilds the strips through update and updateData. While attached, the view listens to that
 * collection and rebuilds on fossil set, remove and clean events and on facies-empty events.
 * Fossil-group entries are placed before ichnofossil-group entries, and the side alternates left
 * and right.
 */
package com.ixtedor.strataledge.gui.column.fossil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFossilController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView.Contents;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView.TextLocation;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class FossilView extends FaciesAttributeView {

	/**
	 * Pool of icon views taken out of the strips, so each rebuild after a model change reuses
	 * views instead of creating new ones; pooled views are hidden with GONE and made visible again
	 * when handed out.
	 */
	private class FossilViewRecycler {
		private List<ODVStringIconView> views;
		private Context context;

		public FossilViewRecycler(Context context) {
			this.context = context;
			this.views = new ArrayList<ODVStringIconView>();
		}

		public ODVStringIconView getView() {
			ODVStringIconView result;

			if (views.size() > 0) {
				result = views.remove(0);
			} else {
				// Reached only when the pool is empty; weight 1 and horizontal centering let the
				// views in a strip share its spare height evenly.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				lp.weight = 1f;
				result = ODVViewFactory.getInstance().newODVStringIconView(context);
				result.setLayoutParams(lp);
				result.setBackgroundColor(Color.TRANSPARENT);
			}
			result.setVisibility(View.VISIBLE);
			return result;
		}

		public void push(ODVStringIconView view) {
			view.setVisibility(View.GONE);
			views.add(view);
		}
	}

	private LinearLayout leftFossilsViews;
	private LinearLayout rightFossilsViews;
	private IFossilController controller;
	private IFossilCollection modelFossil;
	private OntologyDefinedValueString topFossilsGroup;
	private OntologyDefinedValueString baseFossilsGroup;
	private FossilViewRecycler viewsRecycler;
	/**
	 * Which strip gets the next fossil; it is reset to true at the start of each rebuild and
	 * flipped after every placed view.
	 */
	private boolean isToAddLeft;

	/*
	 * This is the area which holds the left and right fossil columns.
	 */
	private RelativeLayout contents;

	public FossilView(Context context) {
		this(context, null, 0);
	}

	public FossilView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FossilView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	public FossilView(Context context, IFacies model) {
		this(context, null, 0);
		setModel(model);
	}

	/**
	 * Needs the strips, recycler and controller built by getDataView and a bound modelFossil;
	 * every current child goes back to the pool before the strips are refilled.
	 */
	private void updateData() {
		/*
		 * Remove old data.
		 */
		while (rightFossilsViews.getChildCount() > 0) {
			ODVStringIconView view;
			view = (ODVStringIconView) rightFossilsViews.getChildAt(0);
			viewsRecycler.push(view);
			rightFossilsViews.removeViewAt(0);
		}
		while (leftFossilsViews.getChildCount() > 0) {
			ODVStringIconView view;
			view = (ODVStringIconView) leftFossilsViews.getChildAt(0);
			viewsRecycler.push(view);
			leftFossilsViews.removeViewAt(0);
		}

		/*
		 * Add new data.
		 */
		isToAddLeft = true;
		IAndroidOntologyDefinedValueStringIcon fossil;
		OntologyDefinedValueString group;
		// Two passes put all fossil-group entries before all ichnofossil-group entries, and
		// entries in neither group are not shown. With fossils A and B and ichnofossil C, A goes
		// left, B right and C left, because the side keeps alternating across both passes.
		for (int i = 0, size = modelFossil.size(); i < size; i++) {
			fossil = (IAndroidOntologyDefinedValueStringIcon) modelFossil.getData(i);

			group = controller.getGroup(fossil);
			if (topFossilsGroup.equals(group)) {
				updateFossils(fossil);
			}
		}
		for (int i = 0, size = modelFossil.size(); i < size; i++) {
			fossil = (IAndroidOntologyDefinedValueStringIcon) modelFossil.getData(i);

			group = controller.getGroup(fossil);
			if (baseFossilsGroup.equals(group)) {
				updateFossils(fossil);
			}
		}
	}

	/**
	 * Fills one pooled view with the icon alone when the fossil has an Android icon, otherwise
	 * with the fossil's value as text. It then adds the view to the side chosen by isToAddLeft and
	 * flips that flag.
	 */
	private void updateFossils(IAndroidOntologyDefinedValueStringIcon fossil) {
		ODVStringIconView view = viewsRecycler.getView();
		view.setVisibility(View.VISIBLE);

		Bitmap icon = fossil.getAndroidIconData();
		Contents contents;
		if (icon == null) {
			contents = Contents.SHOW_TEXT_ONLY;
		} else {
			contents = Contents.SHOW_ICON_ONLY;
		}
		view.setData(fossil.getValue(), icon, contents, TextLocation.RIGHT_OF_ICON);
		if (isToAddLeft) {
			leftFossilsViews.addView(view);
		} else {
			rightFossilsViews.addView(view);
		}
		isToAddLeft = !isToAddLeft;
	}

	@Override
	protected View getDataView() {
		Context context = getContext();

		contents = new RelativeLayout(context);

		// This local controller only resolves the two group values that updateData compares with
		// equals; the controller field set below is the one updateData uses for getGroup.
		IFossilController controller = DescriptiveModelControllerFactory.getInstance().newFossilController();
		topFossilsGroup = controller.getFossilGroupByID(Long.valueOf(ICoreledgeKnowledgeBase.FOSSIL_GROUP_FOSSIL));
		baseFossilsGroup = controller.getFossilGroupByID(Long.valueOf(ICoreledgeKnowledgeBase.FOSSIL_GROUP_ICHNOFOSSIL));

		RelativeLayout.LayoutParams lp;
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The two strips are both vertically centered in contents, pinned to opposite edges, and
		// stack their children vertically.
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftFossilsViews = new LinearLayout(context);
		leftFossilsViews.setOrientation(LinearLayout.VERTICAL);
		leftFossilsViews.setGravity(Gravity.CENTER_VERTICAL);
		leftFossilsViews.setLayoutParams(lp);
		contents.addView(leftFossilsViews);

		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightFossilsViews = new LinearLayout(context);
		rightFossilsViews.setOrientation(LinearLayout.VERTICAL);
		rightFossilsViews.setGravity(Gravity.CENTER_VERTICAL);
		rightFossilsViews.setLayoutParams(lp);
		contents.addView(rightFossilsViews);

		viewsRecycler = new FossilViewRecycler(context);

		// contents is added to this view here and is also returned to the caller.
		addView(contents, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.controller = DescriptiveModelControllerFactory.getInstance().newFossilController();

		return contents;
	}

	@Override
	protected int getMinDataViewHeight() {
		return 30;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is registered on whichever fossil collection is bound at attach time, so
		// setModel must have run first; the listener is removed from that collection on detach.
		modelFossil.addPropertyChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		modelFossil.removePropertyChangeListener(this);
	}

	/**
	 * If the superclass does not consume the single tap and this view is
	 * enabled, the fossil value chooser is shown. Otherwise the event is not
	 * consumed here.
	 * 
	 * @param event
	 *            The event to be parsed.
	 * @return True if the event was consumed; otherwise false.
	 */
	@Override
	public boolean onSingleTap(MotionEvent event) {
		if (super.onSingleTap(event)) {
			return true;
		}

		if (!isEnabled()) {
			return false;
		}

		UIState state = getUIState();
		state.fireValueChooserEvoked("Fossil");
		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		String name = evt.getPropertyName();
		// All four events lead to the same full rebuild; any other property only reaches the
		// superclass handler.
		if ("FOSSILS_SET_FOSSIL".equals(name)) {
			update();
		} else if ("FOSSILS_REMOVE_FOSSIL".equals(name)) {
			update();
		} else if ("FOSSILS_CLEAN_DATA".equals(name)) {
			update();
		} else if ("PROPERTY_FACIES_EMPTY".equals(name)) {
			update();
		}
	}

	@Override
	public void setModel(IFacies model) {
		super.setModel(model);
		// The cast assumes the facies's "Fossil" attribute is an IFossilCollection. It must be set
		// before update, which reads it.
		this.modelFossil = (IFossilCollection) model.getAttribute("Fossil");

		update();
	}

	@Override
	protected void update() {
		super.update();
		// For an empty facies only the superclass update runs, and the strips are left as they
		// are.
		if (!model.isEmpty()) {
			updateData();

			contents.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void updateDataViewVisibility() {
		super.updateDataViewVisibility();

		// INVISIBLE rather than GONE hides the strips but keeps their space in the layout when the
		// interval has no fossils.
		if (modelFossil.isEmpty()) {
			contents.setVisibility(View.INVISIBLE);
		}
	}
}
