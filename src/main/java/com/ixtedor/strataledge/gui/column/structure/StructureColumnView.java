/*
 * Facies column for structures: its content view is a FaciesColumnAdapterView fed by a
 * StructureColumnAdapter, so each row is a StructureView, and its header is a
 * StructureColumnHeaderView. The constructors without a style delegate to the three-argument one
 * with a default style of 0.
 */
package com.ixtedor.strataledge.gui.column.structure;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class StructureColumnView extends FaciesColumnView
{
    public StructureColumnView(Context context)
    {
        this(context, null);
    }

    public StructureColumnView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public StructureColumnView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public IColumnContentView createContentView(Context context)
    {
        IColumnContentView columnContentView = new FaciesColumnAdapterView<StructureColumnAdapter>(context);

        StructureColumnAdapter adapter = new StructureColumnAdapter(context);

        columnContentView.setAdapter(adapter);

        return columnContentView;
    }
    @Override
    public ColumnHeaderView createHeaderView(Context context)
    {
        return new StructureColumnHeaderView(context);
    }

    /**
     * Left empty: this column adds nothing beyond the content and header views built by the two
     * factory methods above.
     */
    @Override
    public void setup(Context context)
    {}
}
