/*
 * Builds a facies column whose content is an adapter view with a guide-line view stacked on top of
 * it, and whose header is inflated from a layout and kept for later calls. createContentView
 * inflates the guide lines and hands them to a new adapter view. It then wraps both in a
 * GrainSizeContainer, which is what the column receives. The container passes every content-view
 * call on to the adapter view, so depths, model, adapter and UI state live only there.
 * setCurrentGrainSizeRockClass and getHeaderView both use the header stored by createHeaderView,
 * so that method has to run before either is called.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;
import com.ixtedor.strataledge.gui.column.IColumnView;
import com.ixtedor.strataledge.gui.column.state.UIState;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class GrainSizeColumnView extends FaciesColumnView {

    /**
     * Assigned only in createHeaderView; until then it is null.
     */
    private GrainSizeColumnHeaderView header;

    public GrainSizeColumnView(final Context pContext) {
        this(pContext, null);
    }

    public GrainSizeColumnView(final Context pContext, final AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    public GrainSizeColumnView(final Context pContext, final AttributeSet pAttrs, final int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
    }

    @Override
    public IColumnContentView createContentView(Context pContext) {
        // Inflated with no parent, so this view gets its layout params only when it is added to
        // the container below. The same instance is given to the adapter view's constructor and
        // later added as a container child.
        GrainSizeColumnGuideLineView guideLineView = (GrainSizeColumnGuideLineView) (LayoutInflater.from(pContext).inflate(R.layout.grain_size_column_guide_lines_view, null));
        GrainSizeColumnAdapterView grainSizeColumnAdapterView = new GrainSizeColumnAdapterView(pContext, guideLineView);
        grainSizeColumnAdapterView.setAdapter(new GrainSizeColumnAdapter(pContext));
        // Add the guide lines so they draw over the content view
        GrainSizeContainer grainSizeContainer = new GrainSizeContainer(pContext, grainSizeColumnAdapterView);
        // Each child gets its own params object, and both fill the whole container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams secondLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // FrameLayout draws children in the order they were added. Adding the adapter view first
        // and the guide lines second keeps the lines on top; swapping these two calls would hide
        // the lines under the content.
        grainSizeContainer.addView(grainSizeColumnAdapterView,layoutParams);
        grainSizeContainer.addView(guideLineView,secondLayoutParams);
        return grainSizeContainer;
    }

    @Override
    public ColumnHeaderView createHeaderView(Context pContext) {
        // Stored so that getHeaderView and setCurrentGrainSizeRockClass reach the same instance
        // the column shows.
        header = (GrainSizeColumnHeaderView) (LayoutInflater.from(pContext).inflate(R.layout.grain_size_column_header_view, null));
        return header;
    }

    /**
     * Narrows the return type to the grain-size header and returns null if createHeaderView has
     * not run yet.
     */
    @Override
    public GrainSizeColumnHeaderView getHeaderView()
    {
        return header;
    }

    /**
     * Nothing is prepared here; all child views are built in the create methods.
     */
    @Override
    public void setup(Context pContext) {
    }

    public void setCurrentGrainSizeRockClass(OntologyDefinedValueIndex pNewValue)
    {
        // Only the new value is passed on, with null as the first argument; what the header does
        // with them is up to the header.
        header.setCurrentGrainSizeRockClass(null,pNewValue);
    }


    /**
     * A FrameLayout that holds the adapter view and the guide lines as children and stands in for
     * the adapter view as the column's content view. Every interface method delegates to the
     * wrapped view, so the container itself keeps no column state.
     */
    private class GrainSizeContainer extends FrameLayout implements IColumnContentView<IFacies,IFaciesColumn,GrainSizeColumnAdapter>
    {
        private final IColumnContentView<IFacies,IFaciesColumn,GrainSizeColumnAdapter> contentView;


        public GrainSizeContainer(final Context pContext, final IColumnContentView<IFacies,IFaciesColumn,GrainSizeColumnAdapter> pIntervalColumnAdapterView)
        {
            super(pContext);
            // Only kept as the delegate here; it becomes a visible child when createContentView
            // adds it.
            contentView = pIntervalColumnAdapterView;
        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener pPropertyChangeListener) {
            contentView.addPropertyChangeListener(pPropertyChangeListener);
        }

        @Override
        public GrainSizeColumnAdapter getAdapter() {
            return contentView.getAdapter();
        }

        @Override
        public int getBaseDepth() {
            return contentView.getBaseDepth();
        }

        @Override
        public IFaciesColumn getModel() {
            return contentView.getModel();
        }

        @Override
        public IColumnView getParentColumn() {
            return contentView.getParentColumn();
        }

        @Override
        public int getTopDepth() {
            return contentView.getTopDepth();
        }

        @Override
        public UIState getUIState() {
            return contentView.getUIState();
        }

        @Override
        public int getVisibleBaseDepth() {
            return contentView.getVisibleBaseDepth();
        }

        @Override
        public int getVisibleTopDepth() {
            return contentView.getVisibleTopDepth();
        }

        @Override
        public void propertyChange(PropertyChangeEvent pPropertyChangeEvent) {
            // Events sent to the container reach the adapter view unchanged.
            contentView.propertyChange(pPropertyChangeEvent);
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener pPropertyChangeListener) {
            contentView.removePropertyChangeListener(pPropertyChangeListener);
        }

        @Override
        public void setAdapter(GrainSizeColumnAdapter pGrainSizeColumnAdapter) {
            contentView.setAdapter(pGrainSizeColumnAdapter);
        }

        @Override
        public void setBaseDepth(int pInt) {
            contentView.setBaseDepth(pInt);
        }

        @Override
        public void setModel(IFaciesColumn pFaciesColumn) {
            contentView.setModel(pFaciesColumn);
        }

        @Override
        public void setParentColumn(IColumnView pIColumnView) {
            contentView.setParentColumn(pIColumnView);
        }

        @Override
        public void setTopBaseDepth(int pInt, int pInt2) {
            contentView.setTopBaseDepth(pInt,pInt2);
        }

        @Override
        public void setTopDepth(int pInt) {
            contentView.setTopDepth(pInt);
        }

        @Override
        public void setUIState(UIState pUIState) {
            contentView.setUIState(pUIState);
        }

        @Override
        public void setVisibleBaseDepth(int pInt) {
            contentView.setVisibleBaseDepth(pInt);
        }

        @Override
        public void setVisibleTopBaseDepth(int pInt, int pInt2) {
            contentView.setVisibleTopBaseDepth(pInt, pInt2);
        }

        @Override
        public void setVisibleTopDepth(int pInt) {
            contentView.setVisibleTopDepth(pInt);
        }
    }


}
