/*
 * Creates the box column's two parts. The content view is a BoxColumnAdapterView given a new
 * BoxColumnAdapter to build its box children. The header is a DefaultColumnHeaderView titled from
 * a string resource with a bordered background.
 */
package com.ixtedor.strataledge.gui.column.box;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnHeaderView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnView;

public class BoxColumnView extends DefaultColumnView<IBoxColumn> {

    public BoxColumnView(Context context) {
        this(context, null);
    }

    public BoxColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter is attached before the view is returned, so the content view can build box
     * children from its first use.
     */
    @Override
    public IColumnContentView createContentView(Context context) {
        BoxColumnAdapterView contentView = new BoxColumnAdapterView(context);
        BoxColumnAdapter adapter = new BoxColumnAdapter(context);
        contentView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public ColumnHeaderView createHeaderView(Context context) {
        Resources res = context.getResources();
        String columnName = res.getString(R.string.description_box_column_header);
        DefaultColumnHeaderView headerView = new DefaultColumnHeaderView(context);
        headerView.setTitle(columnName);
        // Its trb border supplies the header's top, right and bottom edges.
        headerView.setBackgroundResource(R.drawable.view_border_trb);
        return headerView;
    }

    @Override
    public void setup(Context context) {
    }

}
