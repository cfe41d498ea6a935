/*
 * Header of the sphericity column: it shows a localized title, and when the superclass leaves a
 * single tap unhandled it asks the UI state to open the value chooser for the "Sphericity"
 * attribute.
 */
package com.ixtedor.strataledge.gui.column.sphericity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.FaciesColumnHeaderView;

public class SphericityColumnHeaderView extends FaciesColumnHeaderView {

	public SphericityColumnHeaderView(Context context) {
		this(context, null);
	}

	public SphericityColumnHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTitle(getResources().getString(R.string.description_sphericity_column_header));
	}

	
	@Override
	public boolean onSingleTap(MotionEvent e) {
		boolean handled = super.onSingleTap(e);
		// Whether the superclass handled the tap or not, this returns true, so the header consumes
		// every single tap.
		if(!handled)
		{
			getUIState().fireValueChooserEvoked("Sphericity");
			handled = true;
		}
		return handled;
	}

}
