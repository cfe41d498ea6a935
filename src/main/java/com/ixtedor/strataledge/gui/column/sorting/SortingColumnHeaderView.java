/*
 * Header of the sorting column: it shows a localized title, and when the superclass leaves a
 * single tap unhandled it asks the UI state to open the value chooser for the "Sorting" attribute.
 */
package com.ixtedor.strataledge.gui.column.sorting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class SortingColumnHeaderView extends FaciesColumnHeaderView {

	public SortingColumnHeaderView(Context context) {
		this(context, null);
	}

	public SortingColumnHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTitle(getResources().getString(R.string.description_sorting_column_header));
	}

	
	@Override
	public boolean onSingleTap(MotionEvent e) {
		boolean handled = super.onSingleTap(e);
		// This always returns true, so the header consumes every single tap.
		if(!handled)
		{
			getUIState().fireValueChooserEvoked("Sorting");
			handled = true;
		}
		return handled;
	}

}
