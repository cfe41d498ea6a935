/*
 * Draws one facies' sorting value as an icon or as text and keeps it current. setModel picks the
 * facies' "Sorting" attribute and refreshes. update redraws through updateData only while the
 * facies is not empty. Property events from the attribute, heard only while the view is attached,
 * call update again. setModel must come before attachment, since the attach and detach hooks
 * dereference the attribute field.
 */
package com.ixtedor.strataledge.gui.column.sorting;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

public class SortingView extends FaciesAttributeView {

	/**
	 * Null until setModel runs; every refresh and both listener hooks read it.
	 */
	private ISorting modelSorting;

	/**
	 * Assigned only in getDataView, which must have run before any refresh touches this field.
	 */
	private ODVStringIconView sortingView;

	public SortingView(Context context) {
		this(context, null, 0);
	}

	public SortingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SortingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SortingView(Context context, IFacies model) {
		this(context, null, 0);
		setModel(model);
	}

	/**
	 * Shows the icon alone when the value has one, and the text alone when the icon is null. An
	 * empty attribute hides the child with GONE, which frees its layout space.
	 */
	private void updateData() {
		if(!modelSorting.isEmpty()) {
			// Assumes the attribute's data is an Android string-icon value; any other type throws
			// ClassCastException.
			IAndroidOntologyDefinedValueStringIcon idv = (IAndroidOntologyDefinedValueStringIcon) modelSorting.getData();

			ODVStringIconView.Contents whichContent;
			Bitmap b = idv.getAndroidIconData();
			if(b==null) {
				whichContent = ODVStringIconView.Contents.SHOW_TEXT_ONLY;
			}
			else {
				whichContent = ODVStringIconView.Contents.SHOW_ICON_ONLY;
			}

			sortingView.setData(idv.getValue(), b, whichContent, ODVStringIconView.TextLocation.RIGHT_OF_ICON);
			sortingView.setVisibility(VISIBLE);
		} else {
			sortingView.setVisibility(GONE);
		}
	}

	@Override
	protected View getDataView() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;

		sortingView = ODVViewFactory.getInstance().newODVStringIconView(getContext());
		sortingView.setLayoutParams(lp);

		// The child starts hidden until updateData finds a value to show.
		sortingView.setVisibility(GONE);

		addView(sortingView);

		return sortingView;
	}

	@Override
	protected int getMinDataViewHeight() {
		return 30;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		modelSorting.addPropertyChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		modelSorting.removePropertyChangeListener(this);
	}

	@Override
	public boolean onSingleTap(MotionEvent e) {
		boolean handled = super.onSingleTap(e);
		// A disabled view lets the tap fall through unhandled instead of opening the chooser.
		if(!handled && isEnabled())
		{
			getUIState().fireValueChooserEvoked("Sorting");
			handled = true;
		}
		return handled;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		String propName = evt.getPropertyName();
		// Removal, new data and the facies becoming empty all trigger the same full redraw.
		if("SORTING_REMOVE_DATA".equals(propName))
		{
			update();
		}
		else if("SORTING_SET_DATA".equals(propName))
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
		modelSorting = (ISorting) newModel.getAttribute("Sorting");
		update();
	}


	@Override
	protected void update() {
		super.update();
		if(!model.isEmpty())
		{
			updateData();
		}
	}

	@Override
	protected void updateDataViewVisibility() {
		super.updateDataViewVisibility();
		// INVISIBLE keeps the child's layout space, unlike the GONE set by updateData.
		if(modelSorting.isEmpty())
		{
			sortingView.setVisibility(INVISIBLE);
		}
	}

}
