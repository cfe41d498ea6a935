/*
 * Header for the roundness column. It shows a localized title, and when the base header leaves a
 * single tap unclaimed, it asks the shared UI state to open the value chooser for the Roundness
 * attribute.
 */
package com.ixtedor.strataledge.gui.column.roundness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class RoundnessColumnHeaderView extends FaciesColumnHeaderView {

    public RoundnessColumnHeaderView(Context context) {
        this(context, null);
    }

    public RoundnessColumnHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitle(getResources().getString(R.string.description_roundness_column_header));
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean handled = super.onSingleTap(e);
        // Base handling comes first; only taps it leaves unhandled open the chooser, which then
        // counts as handling them.
        if (!handled) {
            getUIState().fireValueChooserEvoked("Roundness");
            handled = true;
        }
        return handled;
    }
}
