/*
 * Shows one text attribute of a facies either as a read-only TextView or as an AttributeEditText
 * for editing, and keeps exactly one of the two visible outside exportation mode. The constructor
 * inflates the edit field, caps its length with getTextMaxLength, registers this view for editor
 * actions, focus and the soft keyboard's back button, and then calls configDataView. setModel
 * fetches the attribute through getAttribute and fills both views in update, while selection
 * callbacks switch between edit mode and endEdition. Text is written to the model only through
 * applyNewText, which runs on the IME Done action or the keyboard back button. setModel must run
 * before the view is attached, because attaching registers listeners on modelText.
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
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.AttributeEditText;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;
import com.ixtedor.util.filter.MaxLengthTextFilter;

import java.beans.PropertyChangeEvent;

public abstract class FaciesTextAttributeView<T extends IAttributeText> extends FaciesAttributeView implements TextView.OnEditorActionListener, View.OnFocusChangeListener, AttributeEditText.SoftKeyboardListener {

    protected TextView dataView;
    protected IFaciesController controller;
    protected TextView exportationDataView;
    protected final AttributeEditText dataEditView;

    private T modelText;

    public FaciesTextAttributeView(Context context) {
        this(context, (AttributeSet) null);
    }
    
    public FaciesTextAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Runs getTextMaxLength and configDataView during construction, so a subclass's versions
     * execute before that subclass's own fields are initialized.
     */
    public FaciesTextAttributeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        controller = DescriptiveModelControllerFactory.getInstance().newFaciesController();
        LayoutInflater.from(context).inflate(R.layout.attribute_edit_text_view, this, true);
        AttributeEditText editView = (AttributeEditText) findViewById(R.id.attribute_edit_text);
        editView.setOnEditorActionListener(this);
        editView.setOnFocusChangeListener(this);
        editView.setSoftKeyboardListener(this);
        editView.setFilters(new InputFilter[] { new MaxLengthTextFilter(getTextMaxLength()) });
        dataEditView = editView;
        dataEditView.setVisibility(GONE);
        
        // The inherited data view is reused as the display TextView and added to this layout.
        super.dataView.setVisibility(VISIBLE);
        dataView = (TextView) super.dataView;
        addView(dataView);
        
        // In exportation mode the edit field is removed from the layout, and update writes text
        // only to exportationDataView, which is the same object as dataView.
        if(UIState.appMode == UIState.ApplicationMode.EXPORTATION) {
            exportationDataView = dataView;
            removeView(dataEditView);
        }
        
        configDataView();
    }
    
    public FaciesTextAttributeView(Context context, IFacies model) {
        this(context);
        setModel(model);
    }

    /**
     * Especifica o tamanho máximo do texto aceito no campo de texto.
     * @return Quantidade máxima de caracteres do campo de texto.
     */
    protected abstract int getTextMaxLength();

    /**
     * Captura o atributo referente ao tipo, ou seja, se refere
     * ao modelo correto para modificações.
     * @return Atributo que representa o(s) modelo(s).
     */
    protected abstract T getAttribute();

    /**
     * Configura a view que exibe os dados.
     */
    protected abstract void configDataView();
    
    @Override
    protected int getMinDataViewHeight() {
        return 30;
    }

    @Override
    protected abstract TextView getDataView();
    
    /**
     * Below the minimum height the display text becomes INVISIBLE, which keeps its layout space.
     * Above it, the text is shown only when the view is enabled and not selected, because a
     * selected view shows the edit field instead.
     */
    @Override
    protected void updateDataViewVisibility() {
        if(dataView == null)
            return;
        int height = getMeasuredHeight();
        if(height < minDataViewHeight) {
            dataView.setVisibility(INVISIBLE);
        } else if(isEnabled() && !isSelected()) {
            dataView.setVisibility(VISIBLE);
        }
    }
    
    protected abstract void updateModel(String text);
    
    /**
     * Listens to both the attribute and the shared UI state while attached. onDetachedFromWindow
     * removes the same pair, so registrations do not pile up across reattachments.
     */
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
     * Only IME_ACTION_DONE is consumed. Every other action returns false, so the default handling
     * still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch(actionId) {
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

        // Stays in edit mode only when this view's facies is the selected one and the view is
        // selected; otherwise editing ends.
        if(getModel() == selectedFacies && isSelected()) {
            dataEditView.setVisibility(VISIBLE);
            dataView.setVisibility(GONE);
        } else {
            endEdition();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
    
    @Override
    public void onNoFaciesSelected(IFacies unselectedFacies) {
        super.onNoFaciesSelected(unselectedFacies);
        endEdition();
    }

    /**
     * Calls updateModel only when the typed text differs from the model's text. If the model text
     * is null, even an empty field counts as different, so updateModel("") is called. The field is
     * then made non-focusable and the keyboard hidden, and only onSingleTap makes the field
     * focusable again.
     */
    private void applyNewText() {
        String newText = dataEditView.getText().toString();
        if(!newText.equals(modelText.getText())) {
            updateModel(newText);
        }
        clearFocus();
        dataEditView.setFocusable(false);
        dataEditView.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
    
    /**
     * Leaves edit mode without saving, so unsaved typed text is simply hidden.
     */
    private void endEdition() {
        clearFocus();
        dataEditView.setVisibility(GONE);
        dataEditView.setFocusable(false);
        dataEditView.setFocusableInTouchMode(false);
        dataView.setVisibility(VISIBLE);
    }
    
    /**
     * If the superclass did not handle the tap and this view is selected, it asks the UI state to
     * hide the value chooser and consumes the tap. When the edit field is showing, the tap is also
     * forwarded to it after focus is restored, so the cursor lands where the user touched.
     */
    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean handled = super.onSingleTap(e);
        if(!handled && isSelected()) {
            getUIState().fireHideValueChooserEvoked();
            handled = true;
        }
        if(dataEditView.getVisibility() == VISIBLE) {
            dataEditView.setFocusable(true);
            dataEditView.setFocusableInTouchMode(true);
            dataEditView.requestFocus();
            dataEditView.onTouchEvent(e);
        }
        return handled;
    }
    
    @Override
    public boolean onSoftKeyboardBackButtonPressed() {
        applyNewText();
        return true;
    }
    
    /**
     * While this view holds focus, any change to the visible depth window drops focus. The edited
     * text is not applied here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String propertyName = evt.getPropertyName();
        if(hasFocus()) {
            if(INavigableContent.VISIBLE_TOP_BASE_DEPTH.equals(propertyName)
                    || INavigableContent.VISIBLE_TOP_DEPTH.equals(propertyName)
                    || INavigableContent.VISIBLE_BASE_DEPTH.equals(propertyName)) {
                clearFocus();
            }
        }
    }
    
    /**
     * getAttribute is called after super.setModel so that it reads the newly assigned facies.
     */
    @Override
    public void setModel(IFacies model) {
        super.setModel(model);
        modelText = getAttribute();
        update();
    }
    
    @Override
    protected void update() {
        super.update();
        // An empty facies hides both views and clears their text, whatever the selection state.
        if(model.isEmpty()) {
            dataEditView.setText("");
            dataView.setText("");
            dataEditView.setVisibility(GONE);
            dataView.setVisibility(GONE);
            dataEditView.setFocusable(false);
            dataEditView.setFocusableInTouchMode(false);
        } else {
            if(isSelected()) {
                dataEditView.setVisibility(VISIBLE);
                dataView.setVisibility(GONE);
            } else {
                dataEditView.setVisibility(GONE);
                dataView.setVisibility(VISIBLE);
            }
            
            String text = modelText.getText();
            
            if(UIState.appMode == UIState.ApplicationMode.EXPORTATION) {
                exportationDataView.setText(text);
            } else {
                // A null or empty attribute text clears both fields, so no stale text remains.
                if(text == null || text.isEmpty()) {
                    dataEditView.getText().clear();
                    dataView.setText("");
                } else {
                    dataEditView.setText(text);
                    dataView.setText(text);
                }
            }
        }
    }
}
