/*
 * An abstract column cell that shows a text attribute of a descriptive interval in a read-only
 * TextView and swaps in an AttributeEditText for editing. Editing opens when this view's model
 * becomes the selected facies while the view is selected. A later single tap gives the edit field
 * focus. The IME Done action or the soft keyboard back button commits the text through
 * updateModel. setModel caches the attribute that update and the attach/detach listener
 * registration rely on, so setModel must run before the view is attached.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.AttributeEditText;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;
import com.ixtedor.util.filter.MaxLengthTextFilter;

import java.beans.PropertyChangeEvent;

public abstract class DescriptiveIntervalTextAttributeView<INT extends IDescriptiveInterval, T extends IAttributeText> extends
		DescriptiveIntervalAttributeView<INT> implements TextView.OnEditorActionListener, View.OnFocusChangeListener,
		AttributeEditText.SoftKeyboardListener {

	protected final AttributeEditText dataEditView;
	protected final TextView dataView;
	protected TextView exportationDataView;

	private T modelText;

	public DescriptiveIntervalTextAttributeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		model = null;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.attribute_edit_text_view, this, true);

		AttributeEditText attributeEditText = (AttributeEditText) findViewById(R.id.attribute_edit_text);
		attributeEditText.setOnEditorActionListener(this);
		attributeEditText.setOnFocusChangeListener(this);
		attributeEditText.setSoftKeyboardListener(this);

		// getTextMaxLength and getDataView run inside this constructor, before subclass fields are
		// initialized, so implementations must not depend on them.
		attributeEditText.setFilters(new InputFilter[] { new MaxLengthTextFilter(getTextMaxLength()) });

		dataEditView = attributeEditText;
		// INVISIBLE keeps the edit field's layout space until editing starts, while endEdition
		// uses GONE to release it.
		dataEditView.setVisibility(View.INVISIBLE);

		dataView = getDataView();
		dataView.setVisibility(View.VISIBLE);

		addView(dataView);

		// In exportation mode the edit field is removed and a second data view is added, and
		// update writes text only to that second view.
		if (UIState.appMode == UIState.ApplicationMode.EXPORTATION) {
			exportationDataView = getDataView();
			removeView(dataEditView);
			addView(exportationDataView);
		}
	}

	public DescriptiveIntervalTextAttributeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DescriptiveIntervalTextAttributeView(Context context) {
		this(context, null);
	}

	/**
	 * Commits only a real change: if the field still reads the same as the model text, updateModel
	 * is skipped. Focusability is then switched off, so the field stays unfocusable until a later
	 * single tap turns it back on.
	 */
	private void applyNewText() {
		String newText = dataEditView.getText().toString();

		if (!newText.equals(modelText.getText())) {
			updateModel(newText);
		}

		clearFocus();

		dataEditView.setFocusable(false);
		dataEditView.setFocusableInTouchMode(false);

		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
	}

	protected abstract void configDataView();

	protected abstract T getAttribute();

	protected abstract TextView getDataView();

	protected abstract int getTextMaxLength();

	/**
	 * Unlike applyNewText, this only leaves edit mode and writes nothing to the model, so
	 * uncommitted typing is kept only in the hidden field.
	 */
	protected void endEdition() {
		clearFocus();
		dataEditView.setVisibility(View.GONE);
		dataEditView.setFocusable(false);
		dataEditView.setFocusableInTouchMode(false);
		dataView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		modelText.addPropertyChangeListener(this);
		getUIState().addPropertyChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		modelText.removePropertyChangeListener(this);
		getUIState().removePropertyChangeListener(this);
	}

	/**
	 * Only IME_ACTION_DONE is claimed, and any other action returns false so TextView's default
	 * handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			applyNewText();
			handled = true;
			break;
		}

		return handled;
	}

	@Override
	public void onFaciesSelectionChanged(IFacies selectedFacies, IFacies unselectedFacies) {
		super.onFaciesSelectionChanged(selectedFacies, unselectedFacies);

		// A reference comparison: editing starts only when this view's model is the selected
		// facies.
		if ((getModel() == selectedFacies) && isSelected()) {
			dataEditView.setVisibility(View.VISIBLE);
			dataView.setVisibility(View.GONE);
		} else {
			endEdition();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public void onNoFaciesSelected(IFacies oldFacies) {
		super.onNoFaciesSelected(oldFacies);

		endEdition();
	}

	/**
	 * A tap the superclass did not consume on a selected view hides the value chooser and counts
	 * as consumed. If the edit field is showing, the same event is then passed to it after focus
	 * is enabled.
	 */
	@Override
	public boolean onSingleTap(MotionEvent event) {
		boolean consumed = super.onSingleTap(event);

		if (!consumed && isSelected()) {
			getUIState().fireHideValueChooserEvoked();
			consumed = true;
		}

		if (dataEditView.getVisibility() == View.VISIBLE) {
			dataEditView.setFocusable(true);
			dataEditView.setFocusableInTouchMode(true);
			dataEditView.requestFocus();
			dataEditView.onTouchEvent(event);
		}

		return consumed;
	}

	@Override
	public boolean onSoftKeyboardBackButtonPressed() {
		applyNewText();

		return true;
	}

	/**
	 * While this view holds focus, any change of the visible depth range drops focus without
	 * committing the text.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		String propertyName = evt.getPropertyName();

		if (hasFocus()) {
			if ("VISIBLE_TOP_BASE_DEPTH".equals(propertyName)
					|| "VISIBLE_TOP_DEPTH".equals(propertyName)
					|| "VISIBLE_BASE_DEPTH".equals(propertyName)) {
				clearFocus();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setModel(INT model) {
		super.setModel(model);

		modelText = getAttribute();

		update();
	}

	@Override
	public void setUIState(UIState uiState) {
		super.setUIState(uiState);
	}

	/**
	 * In SCREEN mode a null or empty model string clears both views. For example, null leaves the
	 * edit field empty and the data view showing "". Other modes leave the text untouched but
	 * still invalidate.
	 */
	@Override
	protected void update() {
		String modelString = modelText.getText();

		switch (UIState.appMode) {
		case EXPORTATION:
			exportationDataView.setText(modelString);
			break;
		case SCREEN:
			if (modelString != null && !modelString.isEmpty()) {
				dataEditView.setText(modelString);

				dataView.setText(modelString);
			} else {
				dataEditView.getText().clear();
				dataView.setText("");
			}

			break;
		}

		invalidate();
	}

	protected abstract void updateModel(String newText);
}
