/*
 * Header for the notes column, titled from a string resource read once during construction.
 */
package com.ixtedor.strataledge.gui.column.notes;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class NotesColumnHeaderView extends FaciesColumnHeaderView {
    public NotesColumnHeaderView(Context context) {
        // Chains with null attributes so either constructor sets the title.
        this(context, null);
    }

    public NotesColumnHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String title = getResources().getString(R.string.description_notes_column_header);
        setTitle(title);
    }
}
