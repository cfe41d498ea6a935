/*
 * Supplies fossil views for a facies column: each facies model gets a FossilView, and a passed-in
 * view is reused when there is one.
 */
package com.ixtedor.strataledge.gui.column.fossil;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class FossilColumnAdapter extends FaciesColumnAdapter {

	public FossilColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(IFacies model, View convertView,
			IntervalColumnAdapterView parent) {
		FossilView result;
		// A new view takes the parent's UI state once, when it is created; a reused view keeps the
		// state it got then and only has its model replaced.
		if (convertView == null) {
			result = new FossilView(getContext());
			result.setUIState(parent.getUIState());
		} else {
			result = (FossilView) convertView;
		}
		result.setModel(model);
		return result;
	}
}
