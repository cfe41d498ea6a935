/*
 * Header for a percentage column that opens the value chooser on a tap the base header leaves
 * unhandled.
 */
package com.ixtedor.strataledge.gui.column.percentage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class PercentageColumnHeaderView extends FaciesColumnHeaderView {

    public PercentageColumnHeaderView(Context context) {
        this(context, null);
    }

    public PercentageColumnHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean consumed = super.onSingleTap(e);
        if (!consumed) {
            // The chooser is keyed by the header's US English title, and the tap is then reported
            // as consumed.
            getUIState().fireValueChooserEvoked(getTitle(LocaleManager.ENUS));
            return true;
        }
        return consumed;
    }
}
