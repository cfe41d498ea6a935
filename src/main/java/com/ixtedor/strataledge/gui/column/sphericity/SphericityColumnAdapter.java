/*
 * Supplies the per-facies views of the sphericity column, reusing a recycled SphericityView or
 * building a new one.
 */
package com.ixtedor.strataledge.gui.column.sphericity;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class SphericityColumnAdapter extends FaciesColumnAdapter {

	public SphericityColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(IFacies model, View convertView, IntervalColumnAdapterView parent) {
		SphericityView sphericityView;
		// Only new views receive the parent's UI state, and recycled ones keep theirs. convertView
		// must be a SphericityView or the cast fails, and setModel runs on every call so the view
		// shows the facies passed in.
		if(convertView == null)
		{
			sphericityView = new SphericityView(getContext());
			sphericityView.setUIState(parent.getUIState());
		}
		else
			sphericityView = (SphericityView)convertView;

		sphericityView.setModel(model);
		return sphericityView;
	}
}
