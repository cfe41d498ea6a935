/*
 * Builds the percentage column from a PercentageColumnHeaderView and a FaciesColumnAdapterView fed
 * by a PercentageColumnAdapter, which also passes the owning column to each row view.
 */
package com.ixtedor.strataledge.gui.column.percentage;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class PercentageColumnView extends FaciesColumnView {

    public PercentageColumnView(Context context) {
        // Shorter constructors chain to the three-argument one with null attributes and style 0.
        this(context, null);
    }

    public PercentageColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds no setup for this column.
     */
    @Override
    public void setup(Context context) {
    }

    @Override
    public ColumnHeaderView createHeaderView(Context context) {
        return new PercentageColumnHeaderView(context);
    }

    @Override
    public IColumnContentView createContentView(Context context) {
        // Each call builds its own content view and adapter.
        IColumnContentView contentView = new FaciesColumnAdapterView(context);
        PercentageColumnAdapter adapter = new PercentageColumnAdapter(context);
        contentView.setAdapter(adapter);
        return contentView;
    }
}
