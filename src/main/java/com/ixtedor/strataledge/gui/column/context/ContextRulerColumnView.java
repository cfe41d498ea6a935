/*
 * Builds a column from the context ruler content view and a titled header. The DefaultColumnView
 * constructor first calls setup, which does nothing here, and then the two factory methods below.
 */
package com.ixtedor.strataledge.gui.column.context;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.ColumnContentView;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnHeaderView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnView;

public class ContextRulerColumnView extends DefaultColumnView {

    public ContextRulerColumnView(Context context) {
        this (context, null);
    }
    public ContextRulerColumnView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public ContextRulerColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ColumnContentView createContentView(Context context) {
        return new ContextRulerColumnContentView(context);
    }

    @Override
    public ColumnHeaderView createHeaderView(Context context) {
        // The title comes from a string resource. The header gets its own border drawable, which
        // replaces any background set on it earlier, such as the one in
        // DefaultColumnHeaderView.init.
        String title       = context.getResources().getString (R.string.description_activity_context_ruler_header);

        ColumnHeaderView view = new DefaultColumnHeaderView(context);
        view.setTitle (title);
        view.setBackgroundResource (R.drawable.view_border_ltb);

        return view;
    }

    @Override
    public void setup(Context context) { }
}
