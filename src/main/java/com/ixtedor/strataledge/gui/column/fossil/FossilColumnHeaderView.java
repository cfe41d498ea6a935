/*
 * Header for the fossil column, titled from a string resource. A single tap that the superclass
 * does not consume asks the shared UI state to open the value chooser for the "Fossil" attribute.
 */
package com.ixtedor.strataledge.gui.column.fossil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;
import com.ixtedor.strataledge.gui.column.state.UIState;

/**
 * Specifically the fossil attribute column header view.
 */
public class FossilColumnHeaderView extends FaciesColumnHeaderView {

	public FossilColumnHeaderView(Context context) {
		this(context, null);
	}

	public FossilColumnHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setTitle(getResources().getString(R.string.description_fossil_column_header));
	}

	@Override
	public boolean onSingleTap(MotionEvent event) {
		if (super.onSingleTap(event)) {
			return true;
		}

		// No enabled check is made here, unlike in FossilView, so a tap the superclass does not
		// consume always opens the chooser and is reported as consumed.
		UIState state = getUIState();
		state.fireValueChooserEvoked("Fossil");
		return true;
	}

}
