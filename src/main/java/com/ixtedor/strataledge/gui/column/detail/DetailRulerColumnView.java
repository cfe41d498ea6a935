/*
 * Column view whose content is a DetailRulerColumnContentView with a left-border background and
 * whose header is a DefaultColumnHeaderView titled from a string resource with a full border. It
 * also exposes the ruler held by that content view, and its setup step does nothing.
 */
package com.ixtedor.strataledge.gui.column.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.ColumnContentView;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnHeaderView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.Ruler;

public class DetailRulerColumnView extends DefaultColumnView
{
    public static final int ORIGINAL_WIDTH = 80 ;

    public DetailRulerColumnView(Context context)
    {
        this(context, null);
    }

    public DetailRulerColumnView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DetailRulerColumnView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public ColumnContentView createContentView(Context context)
    {
        ColumnContentView ret ;

        ret = new DetailRulerColumnContentView(context);
        // The content gets only a left border, while the header below gets all four sides.
        ret.setBackgroundResource(R.drawable.view_border_l);
        return ret;
    }

    /**
     * creates and returns a {@link ColumnHeaderView} for this
     * {@link ColumnView}.
     *
     * @param context
     *            a context to access core services
     *
     * @return a {@link ColumnHeaderView} for this {@link ColumnView}
     */
    @Override
    public ColumnHeaderView createHeaderView(Context context)
    {
        DefaultColumnHeaderView ret ;
        Resources res ;
        String title ;

        res = context.getResources();
        // The header title is read from the app's string resources through the given context, so
        // it follows the device locale.
        title = res.getString(R.string.description_activity_visible_ruler_header);
        ret = new DefaultColumnHeaderView(context);
        ret.setTitle(title);
        ret.setBackgroundResource(R.drawable.view_border_ltrb);
        return ret;
    }

    public Ruler getRuler()
    {
        // This assumes the inherited content field holds the view built by createContentView; any
        // other type makes the cast throw ClassCastException.
        DetailRulerColumnContentView contentView = (DetailRulerColumnContentView) content;
        return contentView.getRuler();
    }

    @Override
    public void setUIState(UIState UIState)
    {
        // This only delegates to the superclass and adds no handling of its own.
        super.setUIState(UIState);
    }

    /**
     * This column needs no extra setup.
     *
     * @param input
     */
    @Override
    public void setup(Context input)
    {
        // we should do nothing here.
    }

}
