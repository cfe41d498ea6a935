/*
 * Supplies a GrainSizeView for each facies in a column, and reuses a passed-in view when there is
 * one.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class GrainSizeColumnAdapter extends FaciesColumnAdapter {

	public GrainSizeColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(IFacies model, View convertView, IntervalColumnAdapterView parent) {
		GrainSizeView result;
		// The parent's UI state is set only on newly created views; reused views keep the state
		// they already have and only get the new model.
		if (convertView == null) {
			result = new GrainSizeView(getContext());
			result.setUIState(parent.getUIState());
		} else {
			result = (GrainSizeView) convertView;
		}
		result.setModel(model);
		return result;
	}
}
