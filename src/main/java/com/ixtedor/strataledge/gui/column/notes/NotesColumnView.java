/*
 * Builds the notes column: the base column view gets a NotesColumnHeaderView as header and a
 * FaciesColumnAdapterView fed by a NotesColumnAdapter as content.
 */
package com.ixtedor.strataledge.gui.column.notes;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class NotesColumnView extends FaciesColumnView {

    public NotesColumnView(Context context) {
        // Shorter constructors chain down to the three-argument one with null attributes and style
        // 0.
        this(context, null);
    }

    public NotesColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotesColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        return new NotesColumnHeaderView(context);
    }

    @Override
    public IColumnContentView createContentView(Context context) {
        // A fresh content view and adapter are made on each call.
        IColumnContentView contentView = new FaciesColumnAdapterView(context);
        NotesColumnAdapter adapter = new NotesColumnAdapter(context);
        contentView.setAdapter(adapter);
        return contentView;
    }
}
