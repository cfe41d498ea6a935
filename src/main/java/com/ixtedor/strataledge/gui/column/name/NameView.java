/*
 * Shows a facies' name as centred black text and lets it be edited up to 20 characters. It fills
 * in the hooks of the base text attribute view: the attribute is found under the key "Name", edits
 * go to the controller, and name set, name clear and empty-facies events each trigger the base
 * update.
 */
package com.ixtedor.strataledge.gui.column.name;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.gui.column.FaciesTextAttributeView;

import java.beans.PropertyChangeEvent;

public class NameView extends FaciesTextAttributeView<IName> {

    public NameView(final Context context) {
        super(context);
    }

    public NameView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NameView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NameView(final Context context, final IFacies model) {
        super(context, model);
    }

    /**
     * Names need no extra setup of the edit view.
     */
    @Override
    protected void configDataView() {

    }

    @Override
    protected int getTextMaxLength() {
        return 20;
    }

    @Override
    protected IName getAttribute() {
        // The cast fails if the value stored under "Name" is not an IName.
        return (IName) model.getAttribute("Name");
    }

    @Override
    protected TextView getDataView() {
        // Fills the parent's width with content height, text centred both in the frame and within
        // the view.
        final FrameLayout.LayoutParams dataViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dataViewLayoutParams.gravity = Gravity.CENTER;

        final TextView dataView = new TextView(getContext());
        dataView.setTextColor(Color.BLACK);
        dataView.setGravity(Gravity.CENTER);
        dataView.setLayoutParams(dataViewLayoutParams);
        dataView.setPadding(10, 10, 10, 10);
        return dataView;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        // The base handler runs before any refresh, whatever the event name.
        super.propertyChange(event);
        final String propertyName = event.getPropertyName();
        if ("NAME_SET_TEXT".equals(propertyName)) {
            super.update();
        } else if ("NAME_CLEAR_TEXT".equals(propertyName)) {
            super.update();
        } else if ("PROPERTY_FACIES_EMPTY".equals(propertyName)) {
            super.update();
        }
    }

    @Override
    protected void updateModel(String text) {
        // Writes edited text to the currently bound facies through the controller.
        controller.setName(text, super.getModel());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is dropped once the view is attached, so a newly shown row starts unfocused.
        dataEditView.clearFocus();
    }
}
