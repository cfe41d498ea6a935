/*
 * Header of the structure column, which takes its title from a string resource. When a single tap
 * is not handled by the facies header superclass, it opens the value chooser for the "Structure"
 * attribute, the same tag StructureView uses for its taps and its model lookup.
 */
package com.ixtedor.strataledge.gui.column.structure;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class StructureColumnHeaderView extends FaciesColumnHeaderView
{
    public StructureColumnHeaderView(Context context)
    {
        this(context, null);
    }

    public StructureColumnHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        Resources resources = getResources();

        String descriptionStructureColumnTitle = resources.getString(R.string.description_structure_column_header);

        setTitle(descriptionStructureColumnTitle);
    }

    @Override
    public boolean onSingleTap(MotionEvent ev)
    {
        boolean consumed = super.onSingleTap(ev);

        if (!consumed) {
            getUIState().fireValueChooserEvoked("Structure");

            consumed = true;
        }

        return consumed;
    }
}
