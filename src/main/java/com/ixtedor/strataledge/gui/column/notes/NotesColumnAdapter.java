/*
 * Supplies the notes column's row views, reusing the recycled NotesView it is given or creating
 * one when there is none, and binds it to the facies before returning it.
 */
package com.ixtedor.strataledge.gui.column.notes;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class NotesColumnAdapter extends FaciesColumnAdapter {
    public NotesColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(IFacies facies, View currentView, IntervalColumnAdapterView parentView) {
        NotesView faciesView;
        if (currentView == null) {
            // Only a newly created view copies the parent's UI state.
            faciesView = new NotesView(getContext());
            faciesView.setUIState(parentView.getUIState());
        } else {
            faciesView = (NotesView) currentView;
        }
        faciesView.setModel(facies);
        return faciesView;
    }
}
