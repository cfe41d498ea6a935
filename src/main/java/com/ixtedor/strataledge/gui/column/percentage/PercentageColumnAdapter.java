/*
 * Supplies percentage column row views, reusing or creating a PercentageView and binding it to the
 * facies.
 */
package com.ixtedor.strataledge.gui.column.percentage;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class PercentageColumnAdapter extends FaciesColumnAdapter {
    public PercentageColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(IFacies facies, View currentView, IntervalColumnAdapterView parentView) {
        PercentageView faciesView;
        if (currentView == null) {
            // Only a newly created view copies the UI state.
            faciesView = new PercentageView(getContext());
            faciesView.setUIState(parentView.getUIState());
        } else {
            faciesView = (PercentageView) currentView;
        }
        // The parent column must be set before setModel, which looks the attribute up by that
        // column's title.
        faciesView.setParentColumn(parentView.getParentColumn());
        faciesView.setModel(facies);
        return faciesView;
    }
}
