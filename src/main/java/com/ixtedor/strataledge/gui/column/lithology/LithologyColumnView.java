/*
 * Facies column for lithology that pairs a plain facies adapter view, filled by a
 * LithologyColumnAdapter, with a LithologyColumnHeaderView.
 */
package com.ixtedor.strataledge.gui.column.lithology;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class LithologyColumnView extends FaciesColumnView {

    public LithologyColumnView(final Context pContext) {
        this(pContext, null);
    }

    public LithologyColumnView(final Context pContext, final AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    public LithologyColumnView(final Context pContext, final AttributeSet pAttrs, final int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
    }

    @Override
    public IColumnContentView createContentView(Context pContext) {
        // Unlike the grain-size column there is no overlay, so the adapter view itself is the
        // content view.
        IColumnContentView contentView = new FaciesColumnAdapterView(pContext);
        contentView.setAdapter(new LithologyColumnAdapter(pContext));
        return contentView;
    }

    @Override
    public ColumnHeaderView createHeaderView(Context pContext) {
        // Built directly in code rather than inflated, so the header sets its own title in its
        // constructor.
        return new LithologyColumnHeaderView(pContext);
    }

    @Override
    public void setup(Context pContext) {
        // Nothing to do here
    }
}
