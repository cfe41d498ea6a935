/*
 * Builds grain-size column views as IColumnView; the one-argument form passes a null state to the
 * two-argument form, which applies a UIState only when one is given.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.grainsize.GrainSizeColumnView;
import com.ixtedor.strataledge.gui.column.state.UIState;

public class UIFactory {


    public IColumnView getGrainSizeColumn(Context context){
        return getGrainSizeColumn(context, null);
    }

    public IColumnView getGrainSizeColumn(Context context, UIState uiState){
        GrainSizeColumnView columnView = new GrainSizeColumnView(context, (AttributeSet) null);
        // With a null state, setUIState is skipped and the view keeps whatever state its
        // constructor set up.
        if(uiState != null) {
            columnView.setUIState(uiState);
        }
        return columnView;
    }

}
