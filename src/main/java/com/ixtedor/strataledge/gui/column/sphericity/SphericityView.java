/*
 * Draws one facies' sphericity value as an icon or as text and keeps it current. setModel picks
 * the facies' "Sphericity" attribute and refreshes. update redraws through updateData only while
 * the facies is not empty. Property events from the attribute, heard only while the view is
 * attached, call update again. setModel must come before attachment, since the attach and detach
 * hooks dereference the attribute field.
 */
package com.ixtedor.strataledge.gui.column.sphericity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

public class SphericityView extends FaciesAttributeView {

	/**
	 * Null until setModel runs; every refresh and both listener hooks read it.
	 */
	private ISphericity modelSphericity;

	/**
	 * Assigned only in getDataView, which must have run before any refresh touches this field.
	 */
	private ODVStringIconView sphericityView;

	public SphericityView(Context context) {
		this(context, null, 0);
	}

	public SphericityView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SphericityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SphericityView(Context context, IFacies model) {
		this(context, null, 0);
		setModel(model);
	}

	/**
	 * Shows the icon alone when the value has one, and the text alone when the icon is null. An
	 * empty attribute hides the child with GONE, which frees its layout space.
	 */
	private void updateData() {
		if(!modelSphericity.isEmpty()) {
			// Assumes the attribute's data is an Android string-icon value; any other type throws
			// ClassCastException.
			IAndroidOntologyDefinedValueStringIcon idv = (IAndroidOntologyDefinedValueStringIcon) modelSphericity.getData();

			ODVStringIconView.Contents whichContent;
			Bitmap b = idv.getAndroidIconData();
			if(b==null) {
				whichContent = ODVStringIconView.Contents.SHOW_TEXT_ONLY;
			}
			else {
				whichContent = ODVStringIconView.Contents.SHOW_ICON_ONLY;
			}

			sphericityView.setData(idv.getValue(), b, whichContent, ODVStringIconView.TextLocation.RIGHT_OF_ICON);
			sphericityView.setVisibility(VISIBLE);
		} else {
			sphericityView.setVisibility(GONE);
		}
	}

	@Override
	protected View getDataView() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;

		sphericityView = ODVViewFactory.getInstance().newODVStringIconView(getContext());
		sphericityView.setLayoutParams(lp);

		// The child starts hidden until updateData finds a value to show.
		sphericityView.setVisibility(GONE);

		addView(sphericityView);

		return sphericityView;
	}

	@Override
	protected int getMinDataViewHeight() {
		return 30;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		modelSphericity.addPropertyChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		modelSphericity.removePropertyChangeListener(this);
	}

	@Override
	public boolean onSingleTap(MotionEvent e) {
		boolean handled = super.onSingleTap(e);
		// A disabled view lets the tap fall through unhandled instead of opening the chooser.
		if(!handled && isEnabled())
		{
			getUIState().fireValueChooserEvoked("Sphericity");
			handled = true;
		}
		return handled;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		String propName = evt.getPropertyName();
		// Removal, new data and the facies becoming empty all trigger the same full redraw.
		if("SPHERICITY_REMOVE_DATA".equals(propName))
		{
			update();
		}
		else if("SPHERICITY_SET_DATA".equals(propName))
		{
			update();
		}
		else if("PROPERTY_FACIES_EMPTY".equals(propName))
		{
			update();
		}	
	}

	@Override
	public void setModel(IFacies newModel) {
		super.setModel(newModel);
		modelSphericity = (ISphericity) newModel.getAttribute("Sphericity");
		update();
	}


	@Override
	protected void update() {
		super.update();
		// An empty facies skips updateData, so the child keeps whatever state it last had.
		if(!model.isEmpty())
		{
			updateData();
		}
	}

	@Override
	protected void updateDataViewVisibility() {
		super.updateDataViewVisibility();
		// INVISIBLE keeps the child's layout space, unlike the GONE set by updateData.
		if(modelSphericity.isEmpty())
		{
			sphericityView.setVisibility(INVISIBLE);
		}
	}

}
