/*
 * Header for the lithology column that shows a fixed title and opens the lithology value chooser
 * when a tap is not handled by the base header.
 */
package com.ixtedor.strataledge.gui.column.lithology;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class LithologyColumnHeaderView extends FaciesColumnHeaderView {

    public LithologyColumnHeaderView(final Context pContext) {
        this(pContext, null);
    }

    public LithologyColumnHeaderView(final Context pContext, final AttributeSet pAttrs) {
        super(pContext, pAttrs);
        // The title comes from a string resource and is set once, when the header is built.
        setTitle(getResources().getString(R.string.description_lithology_column_header));
    }

    @Override
    public boolean onSingleTap(MotionEvent pEvent) {
        boolean parent_event_handled = super.onSingleTap(pEvent);
        // The chooser is asked for only when the parent did not consume the tap. In both branches
        // the result is true, either from this branch or from the parent.
        if(!parent_event_handled) {
            getUIState().fireValueChooserEvoked("Lithology");
            return true;
        }
        else {
            return parent_event_handled;
        }
    }
}
