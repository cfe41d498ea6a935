/*
 * Builds the name column by handing the base column view a NameColumnHeaderView as header and a
 * FaciesColumnAdapterView driven by a FaciesNameColumnAdapter as its content.
 */
package com.ixtedor.strataledge.gui.column.name;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class NameColumnView extends FaciesColumnView {

    public NameColumnView(Context context) {
        // Each shorter constructor chains down with null attributes and default style 0.
        this(context, null);
    }

    public NameColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing for this column.
     */
    @Override
    public void setup(Context context) {
    }

    @Override
    public ColumnHeaderView createHeaderView(Context context) {
        return new NameColumnHeaderView(context);
    }

    @Override
    public IColumnContentView createContentView(Context context) {
        // Each call creates a new content view with its own adapter, so no adapter is shared
        // between columns.
        IColumnContentView contentView = new FaciesColumnAdapterView(context);
        FaciesNameColumnAdapter adapter = new FaciesNameColumnAdapter(context);
        contentView.setAdapter(adapter);
        return contentView;
    }
}
