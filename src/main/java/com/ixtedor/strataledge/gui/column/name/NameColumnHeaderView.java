/*
 * Header for the name column, titled from a string resource read once during construction.
 */
package com.ixtedor.strataledge.gui.column.name;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class NameColumnHeaderView extends FaciesColumnHeaderView {
    public NameColumnHeaderView(Context context) {
        // Chains with null attributes so both constructors run the title setup.
        this(context, null);
    }

    public NameColumnHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String title = getResources().getString(R.string.description_name_column_header);
        setTitle(title);
    }
}
