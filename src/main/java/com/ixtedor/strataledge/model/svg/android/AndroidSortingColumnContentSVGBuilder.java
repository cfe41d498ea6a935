/*
 * Places one sorting cell per facies interval, positioned by depth relative to the column top.
 * Each layout clears the children and builds a fresh view builder per interval from the factory,
 * giving it this builder's context and the interval's "Sorting" attribute before laying it out.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;

class AndroidSortingColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

    private final float descriptionTableStrokeWidth;

    protected AndroidSortingColumnContentSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        ISVGModelBuilder<ISorting> sortingBuilder;

        children.clear();
        // Interval offsets are measured from the column's own top measure, so an interval that
        // starts at the column top lands exactly at top.
        float fromInMeters = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        for (IFacies iFaciesUnit : model.getAllIntervals()) {
            sortingBuilder = SVGBuilderFactory.getInstance()
                    .newSortingViewSVGBuilder(fontSizePt, descriptionTableStrokeWidth);
            sortingBuilder.setContext(context);
            sortingBuilder.setModel((ISorting) iFaciesUnit.getAttribute("Sorting"));
            // Example: with a converted column top of 2 and an interval spanning 3 to 4.5, the
            // cell spans top + 1k to top + 2.5k, where k is scaleFactor * M_TO_MM_FACTOR.
            float unitTop = top + (MeasureUnitHelper.mmToMeters(iFaciesUnit.getTopMeasure()) - fromInMeters) * scaleFactor * M_TO_MM_FACTOR;
            float unitBottom = top + (MeasureUnitHelper.mmToMeters(iFaciesUnit.getBottomMeasure()) - fromInMeters) * scaleFactor * M_TO_MM_FACTOR;
            sortingBuilder.layout(left, unitTop, right, unitBottom);
            children.add(sortingBuilder);
        }
    }
}
