/*
 * Supplies the per-facies views of the sorting column, reusing a recycled SortingView or building
 * a new one.
 */
package com.ixtedor.strataledge.gui.column.sorting;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class SortingColumnAdapter extends FaciesColumnAdapter {

	public SortingColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(IFacies model, View convertView, IntervalColumnAdapterView parent) {
		SortingView sortingView;
		// Only new views receive the parent's UI state, and recycled ones keep theirs. convertView
		// must be a SortingView or the cast fails, and setModel runs on every call so the view
		// shows the facies passed in.
		if(convertView == null)
		{
			sortingView = new SortingView(getContext());
			sortingView.setUIState(parent.getUIState());
		}
		else
			sortingView = (SortingView)convertView;

		sortingView.setModel(model);
		return sortingView;
	}
}
