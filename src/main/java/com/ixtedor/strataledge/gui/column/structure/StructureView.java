/*
 * Shows the structures of one facies: a main structure at the left, and the remaining structures
 * stacked vertically at the right in the order top-surface group, any other group, base-surface
 * group. getDataView builds the layout and the structure controller. setModel picks the facies'
 * "Structure" collection and calls update, which rebuilds the rows through updateData whenever the
 * facies is not empty. An inner recycler pools the secondary row views, so each rebuild hides and
 * reuses them instead of discarding them, and while the view is attached the collection's change
 * events trigger the same rebuild.
 */
package com.ixtedor.strataledge.gui.column.structure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IStructureController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class StructureView extends FaciesAttributeView
{
    /**
     * Fixed view id given to the main structure view inside its RelativeLayout.
     */
    private static final Integer MAIN_STRUCTURE_VIEW_ID = 1;

    /**
     * Assigned at the end of getDataView; updateData uses it to look up each structure's group.
     */
    private IStructureController controller;

    /**
     * Structure collection of the current facies, set in setModel; attach and detach dereference
     * it, so setModel must run before the view is attached.
     */
    private IStructureCollection modelStructure;

    private RelativeLayout contents;
    private ODVStringIconView mainStructureView;
    private LinearLayout secondaryStructuresViews;

    private StructureViewRecycler viewsRecycler;

    /**
     * Resolved once in getDataView and compared with each structure's group to decide where it
     * appears in the stacked list.
     */
    private OntologyDefinedValueString topStructuresGroup;
    private OntologyDefinedValueString baseStructuresGroup;

    /**
     * Pool of secondary row views: push hides a view and queues it, and getView hands back the
     * oldest queued view or makes a new one.
     */
    private class StructureViewRecycler
    {
        private Context context;

        private List<ODVStringIconView> views;

        public StructureViewRecycler(Context context)
        {
            this.context = context;

            views = new ArrayList<ODVStringIconView>();
        }

        public ODVStringIconView getView()
        {
            ODVStringIconView view;

            if (views.size() > 0)
            {
                view = views.remove(0);
            }
            else
            {
                // A new view gets wrap-content size, horizontal centring, weight 1 and a
                // transparent background; pooled views already carry these settings from when they
                // were first made.
                final LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 1;

                view = ODVViewFactory.getInstance().newODVStringIconView(context);

                view.setLayoutParams(params);
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            // Made visible in both branches, since push hides every view it stores as GONE.
            view.setVisibility(VISIBLE);

            return view;
        }

        public void push(ODVStringIconView view)
        {
            view.setVisibility(GONE);

            views.add(view);
        }
    }

    public StructureView(Context context)
    {
        this(context, null, 0);
    }

    public StructureView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public StructureView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        viewsRecycler = new StructureViewRecycler(context);
    }

    public StructureView(Context context, IFacies modelFacies)
    {
        this(context, null, 0);

        this.setModel(modelFacies);
    }

    private void updateData()
    {
        // Returns every current secondary view to the pool before rebuilding, so repeated updates
        // reuse views instead of adding duplicates.
        while (secondaryStructuresViews.getChildCount() > 0)
        {
            viewsRecycler.push((ODVStringIconView) secondaryStructuresViews.getChildAt(0));

            secondaryStructuresViews.removeViewAt(0);
        }

        int startIndex = 0;

        final boolean hasMainStructure = modelStructure.hasMainStructure();

        if (hasMainStructure)
        {
            final IAndroidOntologyDefinedValueStringIcon mainStructure =
                    (IAndroidOntologyDefinedValueStringIcon) modelStructure.getMainStructure();

            final Bitmap bitmap = mainStructure.getAndroidIconData();

            // A structure with an icon is drawn as the icon alone; without one, only its text is
            // shown.
            final ODVStringIconView.Contents contents =
                    (bitmap == null) ? ODVStringIconView.Contents.SHOW_TEXT_ONLY
                            : ODVStringIconView.Contents.SHOW_ICON_ONLY;

            mainStructureView.setData(mainStructure.getValue(), bitmap, contents,
                                      ODVStringIconView.TextLocation.RIGHT_OF_ICON);

            mainStructureView.setVisibility(VISIBLE);

            // Entry 0 is then taken as the main structure, so the loops below start at 1 and do
            // not list it again.
            startIndex++;
        }
        else
            mainStructureView.setVisibility(GONE);

        // Three passes over the same entries fix the display order: top group, then other groups,
        // then base group. For example, entries [M, B, T, O] with a main structure, B in the base
        // group and T in the top group, show M on the left and T, O, B stacked on the right.
        final int structuresCount = modelStructure.size();

        //--- Top Structures

        for (int i = startIndex; i < structuresCount; i++)
        {
            final IAndroidOntologyDefinedValueStringIcon data =
                    (IAndroidOntologyDefinedValueStringIcon) modelStructure.getData(i);

            final OntologyDefinedValueString group = controller.getGroup(data);

            if (topStructuresGroup.equals(group))
                updateSecondaryStructures(data);
        }

        //--- Other Structures

        for (int i = startIndex; i < structuresCount; i++)
        {
            final IAndroidOntologyDefinedValueStringIcon data =
                    (IAndroidOntologyDefinedValueStringIcon) modelStructure.getData(i);

            final OntologyDefinedValueString group = controller.getGroup(data);

            if (!topStructuresGroup.equals(group))
                if (!baseStructuresGroup.equals(group))
                    updateSecondaryStructures(data);
        }

        //--- Base Structures

        for (int i = startIndex; i < structuresCount; i++)
        {
            final IAndroidOntologyDefinedValueStringIcon data =
                    (IAndroidOntologyDefinedValueStringIcon) modelStructure.getData(i);

            final OntologyDefinedValueString group = controller.getGroup(data);

            if (baseStructuresGroup.equals(group))
                updateSecondaryStructures(data);
        }
    }

    /**
     * Takes a row view from the pool, fills it the same way as the main view and appends it, so
     * the append order of the three passes is the display order.
     */
    private void updateSecondaryStructures(final IAndroidOntologyDefinedValueStringIcon data)
    {
        final ODVStringIconView view = viewsRecycler.getView();

        final Bitmap bitmap = data.getAndroidIconData();

        final ODVStringIconView.Contents contents =
                (bitmap == null) ? ODVStringIconView.Contents.SHOW_TEXT_ONLY : ODVStringIconView.Contents.SHOW_ICON_ONLY;

        view.setData(data.getValue(), bitmap, contents, ODVStringIconView.TextLocation.RIGHT_OF_ICON);

        secondaryStructuresViews.addView(view);
    }

    @Override
    protected View getDataView()
    {
        final Context context = getContext();

        //--- Contents

        contents = new RelativeLayout(context);

        //--- Controller

        final IStructureController controller =
                DescriptiveModelControllerFactory.getInstance().newStructureController();

        // The top and base groups are looked up by fixed knowledge-base IDs, using the same
        // controller that later classifies each structure.
        topStructuresGroup = controller.getStructureGroupByID(Long.valueOf(IKnowledgeBase.STRUCTURE_GROUP_TOP_SURFACE_FEATURES));
        baseStructuresGroup = controller.getStructureGroupByID(Long.valueOf(IKnowledgeBase.STRUCTURE_GROUP_BASE_SURFACE_FEATURES));

        //--- Main Structure

        final RelativeLayout.LayoutParams mainStructureLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The main view sits at the left edge and the secondary list at the right edge, both
        // vertically centred.
        mainStructureLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mainStructureLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mainStructureView = ODVViewFactory.getInstance().newODVStringIconView(context);
        mainStructureView.setId(MAIN_STRUCTURE_VIEW_ID);
        mainStructureView.setBackgroundColor(Color.TRANSPARENT);
        mainStructureView.setLayoutParams(mainStructureLayoutParams);
        // Hidden until updateData finds a main structure.
        mainStructureView.setVisibility(GONE);

        contents.addView(mainStructureView);

        //--- Secondary Structures

        final RelativeLayout.LayoutParams secondaryStructuresLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        secondaryStructuresLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        secondaryStructuresLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        secondaryStructuresViews = new LinearLayout(context);

        secondaryStructuresViews.setOrientation(LinearLayout.VERTICAL);
        secondaryStructuresViews.setGravity(Gravity.CENTER_VERTICAL);

        secondaryStructuresViews.setLayoutParams(secondaryStructuresLayoutParams);

        contents.addView(secondaryStructuresViews);

        this.addView(contents, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.controller = controller;

        return contents;
    }

    @Override
    protected int getMinDataViewHeight()
    {
        return 30;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // The listener follows the attach lifecycle, so the collection stops notifying this view
        // once it is detached.
        modelStructure.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        modelStructure.removePropertyChangeListener(this);
    }

    @Override
    public boolean onSingleTap(final MotionEvent ev)
    {
        boolean consumed = super.onSingleTap(ev);

        // Unlike the header, this view opens the "Structure" chooser only when it is enabled and
        // the superclass did not consume the tap.
        if (!consumed && this.isEnabled()) {
            getUIState().fireValueChooserEvoked("Structure");

            consumed = true;
        }

        return consumed;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
        super.propertyChange(evt);

        final String property = evt.getPropertyName();

        // Each of these four events triggers a full rebuild through update; any other property is
        // left to the superclass.
        if ("STRUCTURES_SET_STRUCTURE".equals(property)) {
            update();
        } else if ("STRUCTURES_REMOVE_STRUCTURE".equals(property)) {
            update();
        } else if ("STRUCTURES_CLEAN_DATA".equals(property)) {
            update();
        } else if ("PROPERTY_FACIES_EMPTY".equals(property)) {
            update();
        }
    }

    @Override
    public void setModel(IFacies facies)
    {
        super.setModel(facies);

        // Assigned before update because update and updateDataViewVisibility read modelStructure.
        modelStructure =
                ((IStructureCollection) facies.getAttribute("Structure"));

        update();
    }

    @Override
    protected void update()
    {
        super.update();

        // For an empty facies the rebuild is skipped and contents keeps its current rows and
        // visibility; otherwise the rows are rebuilt and shown.
        if (!super.model.isEmpty())
        {
            updateData();

            contents.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void updateDataViewVisibility()
    {
        super.updateDataViewVisibility();

        // INVISIBLE rather than GONE, so an empty structure collection hides the contents but
        // keeps their space in the layout.
        if (modelStructure.isEmpty()) contents.setVisibility(INVISIBLE);
    }
}
