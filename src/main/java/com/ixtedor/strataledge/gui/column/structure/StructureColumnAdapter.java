/*
 * Builds or reuses the StructureView shown for each facies row of a structure column and binds it
 * to that facies.
 */
package com.ixtedor.strataledge.gui.column.structure;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

public class StructureColumnAdapter extends FaciesColumnAdapter
{
    public StructureColumnAdapter(final Context context)
    {
        super(context);
    }

    @Override
    public View getView(final IFacies facies, final View recycledView, final IntervalColumnAdapterView parentView)
    {
        StructureView attributeView;

        // Only a newly built view receives the parent's UI state; a recycled view, which must be a
        // StructureView for the cast, keeps the state it already had and just gets the new facies.
        if (recycledView == null)
        {
            attributeView = new StructureView(getContext());

            attributeView.setUIState(parentView.getUIState());
        }
        else attributeView = (StructureView) recycledView;

        attributeView.setModel(facies);

        return attributeView;
    }
}
