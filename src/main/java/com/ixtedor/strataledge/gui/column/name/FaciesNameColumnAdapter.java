/*
 * Supplies the name column's row views: for each facies it reuses the recycled NameView it is
 * given, or creates one when there is none, and binds it to that facies before returning it.
 */
package com.ixtedor.strataledge.gui.column.name;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class FaciesNameColumnAdapter extends FaciesColumnAdapter {
    public FaciesNameColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(IFacies facies, View currentView, IntervalColumnAdapterView parentView) {
        NameView faciesView;
        if (currentView == null) {
            // Only a newly created view copies the parent's UI state.
            faciesView = new NameView(getContext());
            faciesView.setUIState(parentView.getUIState());
        } else {
            faciesView = (NameView) currentView;
        }
        faciesView.setModel(facies);
        return faciesView;
    }
}
