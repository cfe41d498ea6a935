/*
 * Turns one box interval into the view that shows it in the box column. It reuses a recycled view
 * when one is passed, and otherwise creates a BoxView bound to the parent column's UI state.
 */
package com.ixtedor.strataledge.gui.column.box;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;
import com.ixtedor.strataledge.gui.column.state.UIState;

public class BoxColumnAdapter extends IntervalColumnAdapter<IBox, IBoxColumn> {

    public BoxColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(IBox interval, View convertView, IntervalColumnAdapterView parent) {
        BoxView view;
        UIState uiState = parent.getUIState();

        if (convertView == null) {
            view = new BoxView(getContext());
            view.setUIState(uiState);
        } else {
            // A recycled view keeps the UI state it was given when first created, so only its
            // model is replaced here.
            view = (BoxView) convertView;
        }

        // This runs on both paths, so a reused view shows this interval and not the one it last
        // held.
        view.setModel(interval);

        return view;
    }

}
