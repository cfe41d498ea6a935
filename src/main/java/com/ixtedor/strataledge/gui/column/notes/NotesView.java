/*
 * Shows and edits a facies' notes as left-aligned, multi-line black text of up to 500 characters,
 * stored under the key "Notes". It overrides update itself: in exportation mode only the
 * exportation view gets the text, otherwise the edit and display views both get it or are both
 * cleared. Notes set, notes clear and empty-facies events each trigger that update, and edits are
 * passed to the controller.
 */
package com.ixtedor.strataledge.gui.column.notes;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.gui.column.FaciesTextAttributeView;
import com.ixtedor.strataledge.gui.column.state.UIState;

import java.beans.PropertyChangeEvent;

public class NotesView extends FaciesTextAttributeView<INotes> {

    public NotesView(final Context context) {
        super(context);
    }

    public NotesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NotesView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NotesView(final Context context, final IFacies model) {
        super(context, model);
    }

    @Override
    protected void configDataView() {
        dataEditView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        // The multi-line flag is ORed into the existing input type, keeping whatever class was
        // already set on the edit view.
        dataEditView.setInputType(dataEditView.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        dataEditView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected int getTextMaxLength() {
        return 500;
    }

    @Override
    protected INotes getAttribute() {
        // The cast fails if the value under "Notes" is not an INotes.
        return (INotes) model.getAttribute("Notes");
    }

    @Override
    protected TextView getDataView() {
        final FrameLayout.LayoutParams dataViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dataViewLayoutParams.gravity = Gravity.CENTER;

        final TextView dataView = new TextView(getContext());
        dataView.setTextColor(Color.BLACK);
        dataView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dataView.setPadding(10, 10, 10, 10);
        // The display view gets a text class with the multi-line flag, matching the edit view.
        dataView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        dataView.setLayoutParams(dataViewLayoutParams);
        return dataView;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        super.propertyChange(event);
        final String propertyName = event.getPropertyName();
        if ("NOTES_SET_TEXT".equals(propertyName)) {
            update();
        } else if ("NOTES_CLEAR_TEXT".equals(propertyName)) {
            update();
        } else if ("PROPERTY_FACIES_EMPTY".equals(propertyName)) {
            update();
        }
    }

    @Override
    protected void update() {
        final INotes item = getAttribute();
        final String notes = item.getText();
        // In exportation mode the edit and display views keep their old text; otherwise a null or
        // empty note clears both views rather than setting empty text.
        if (UIState.ApplicationMode.EXPORTATION == UIState.appMode) {
            exportationDataView.setText(notes);
        } else if (notes != null && !notes.isEmpty()) {
            dataEditView.setText(notes);
            dataView.setText(notes);
        } else {
            dataEditView.getText().clear();
            dataView.getEditableText().clear();
        }
        invalidate();
    }

    @Override
    protected void updateModel(String text) {
        // Sends edited text to the controller with the bound facies.
        controller.setNotes(text, super.getModel());
    }
}
