package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.gui.column.state.UIState;

/**
 * Defines an attribute view for a descriptive interval that follows the facies selection.
 * 
 */
public abstract class DescriptiveIntervalAttributeView<T extends IDescriptiveInterval> extends
		AttributeView<T> implements UIState.FaciesSelectionListener {

	public DescriptiveIntervalAttributeView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Registers this view as a facies selection listener of the UI state.
	 * 
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Requires the UI state to be set before attach; with none, this throws
		// NullPointerException.
		getUIState().addFaciesSelectionListener(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getUIState().removeFaciesSelectionListener(this);
	}
	
	@Override
	public void onFaciesSelectionChanged(IFacies selectedFacies, IFacies previousFacies) {
		// This is an identity check: the view is selected only when its model is the very object
		// selected.
		if (model == selectedFacies) {
			setSelected(true);
		} else {
			setSelected(false);
		}
		
	}

	@Override
	public void onNoFaciesSelected(IFacies oldFacies) {
		setSelected(false);
	}
	
	@Override
	public boolean onSingleTap(MotionEvent event) {
		boolean result;
		
		// The first tap on an unselected view selects its box and consumes the tap. A tap on a
		// selected view falls back to the base handler, which returns false. A model that is not
		// an IBox throws ClassCastException.
		if (!isSelected()) {
			/*
			 * Select the box of this attribute.
			 */
			getUIState().selectBox((IBox) model);
			result = true;
		} else {
			result = super.onSingleTap(event);
		}
		
		return result;
	}
}
