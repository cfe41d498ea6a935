/*
 * Builds the rock-color column on the generic facies column. It plugs in a header that opens the
 * rock color chooser, and a content view whose adapter produces one RockColorView per facies. The
 * three constructors chain to the style-aware one.
 */
package com.ixtedor.strataledge.gui.column.rockcolor;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class RockColorColumnView extends FaciesColumnView {

    public RockColorColumnView(Context context) {
        this(context, null);
    }

    public RockColorColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockColorColumnView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Nothing extra to prepare; all that this column adds comes from the content and header
     * factory methods below.
     */
    @Override
    public void setup(Context context) {
    }

    @Override
    public IColumnContentView createContentView(Context context) {
        // The adapter decides the cell type, so this generic adapter view ends up showing
        // rock-color cells.
        FaciesColumnAdapterView content = new FaciesColumnAdapterView(context);
        content.setAdapter(new RockColorColumnAdapter(context));

        return content;
    }

    @Override
    public ColumnHeaderView createHeaderView(Context context) {
        return new RockColorColumnHeaderView(context);
    }
}
