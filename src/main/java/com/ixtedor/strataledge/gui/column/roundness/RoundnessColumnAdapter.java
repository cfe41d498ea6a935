/*
 * Supplies one roundness cell per facies to the column's adapter view. It reuses a recycled view
 * when one is passed in, and always rebinds that view to the given facies.
 */
package com.ixtedor.strataledge.gui.column.roundness;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class RoundnessColumnAdapter extends FaciesColumnAdapter {

    public RoundnessColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(IFacies facies, View convertView,
                           IntervalColumnAdapterView parent) {

        RoundnessView ftView;

        // Only new cells take the parent's UI state, because a recycled cell keeps the state it
        // was given when created. The cast requires every recycled view to be a RoundnessView.
        if (convertView == null) {
            ftView = new RoundnessView(getContext());
            ftView.setUIState(parent.getUIState());
        } else {
            ftView = (RoundnessView) convertView;
        }
        ftView.setModel(facies);
        return ftView;
    }
}
