/*
 * Makes the cell views for a lithology column, reusing a recycled LithologyView when one is
 * offered and binding it to the facies.
 */
package com.ixtedor.strataledge.gui.column.lithology;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class LithologyColumnAdapter extends FaciesColumnAdapter {

    public LithologyColumnAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    public View getView(IFacies pFacies, View pConvertView, IntervalColumnAdapterView pAdapterView) {
        LithologyView lithologyView;
        // The UI state is copied only onto a new view. A recycled view keeps the state it was
        // given when it was first created.
        if(pConvertView == null)
        {
            lithologyView = new LithologyView(getContext());
            lithologyView.setUIState(pAdapterView.getUIState());
        }
        else
        {
            lithologyView = (LithologyView) pConvertView;
        }
        // Bound on both paths, so a reused view stops showing the facies it held before.
        lithologyView.setModel(pFacies);
        return lithologyView;
    }
}
