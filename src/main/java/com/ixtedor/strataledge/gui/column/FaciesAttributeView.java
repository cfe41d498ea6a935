/*
 * An abstract column cell bound to one facies that follows the UI state's facies selection by
 * reference, through a listener registered only while attached. A first tap on an unselected cell
 * asks the UI state to select its facies, and later taps go to the superclass. Cells for empty
 * facies are disabled, and the data view is hidden whenever the measured height falls below a
 * minimum.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.state.UIState;

public abstract class FaciesAttributeView extends AttributeView<IFacies> implements UIState.FaciesSelectionListener {

	/**
	 * Default minimum in pixels, and subclasses can change it by overriding getMinDataViewHeight.
	 */
	protected static final int MIN_DATA_VIEW_HEIGHT_PX = 20;

	protected final int minDataViewHeight;

	protected final View dataView;

	public FaciesAttributeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Both overridable calls run inside this constructor, before subclass fields are
		// initialized.
		minDataViewHeight = getMinDataViewHeight();
		dataView = getDataView();
	}

	protected abstract View getDataView();

	protected int getMinDataViewHeight() {
		return MIN_DATA_VIEW_HEIGHT_PX;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		getUIState().addFaciesSelectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		getUIState().removeFaciesSelectionListener(this);
	}

	@Override
	public void onFaciesSelectionChanged(IFacies selectedFacies, IFacies unselectedFacies) {
		// Selected only when model is the same reference as selectedFacies.
		if (model == selectedFacies) {
			setSelected(true);
		} else {
			setSelected(false);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Visibility is set before super.onLayout, using the height from the preceding measure
		// pass.
		updateDataViewVisibility();

		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onNoFaciesSelected(IFacies oldFacies) {
		setSelected(false);
	}

	@Override
	public boolean onSingleTap(MotionEvent event) {
		boolean consumed = true;

		if (!isSelected()) {
			// The tap is consumed here, and the selected state arrives later through
			// onFaciesSelectionChanged.
			getUIState().selectFacies(model);
		} else {
			consumed = super.onSingleTap(event);
		}

		return consumed;
	}

	@Override
	public void setModel(IFacies model) {
		super.setModel(model);

		// Syncs the selected state with the current selection at once rather than waiting for the
		// next selection event.
		onFaciesSelectionChanged(getUIState().getCurrentFacies(), null);
	}

	@Override
	public void setUIState(UIState uiState) {
		super.setUIState(uiState);
	}

	@Override
	protected void update() {
		super.update();

		if (model.isEmpty()) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}
	}

	/**
	 * With the default 20 px minimum, a 15 px cell hides the view and a 30 px enabled cell shows
	 * it. A 30 px disabled cell leaves the view's visibility unchanged.
	 */
	protected void updateDataViewVisibility() {
		if (dataView != null) {
			int height = getMeasuredHeight();

			if (height < minDataViewHeight) {
				dataView.setVisibility(View.INVISIBLE);
			} else if (isEnabled()) {
				dataView.setVisibility(View.VISIBLE);
			}
		}
	}
}
