/*
 * Specializes the interval column adapter for facies intervals in a facies column, adding no
 * behaviour of its own.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

public abstract class FaciesColumnAdapter extends IntervalColumnAdapter<IFacies, IFaciesColumn> {

	public FaciesColumnAdapter(Context context) {
		super(context);
	}

}
