/*
 * Lays out one roundness cell per facies interval of a column, stacked by depth. onLayout discards
 * the previous children and walks the intervals. For each one it asks SVGBuilderFactory for a
 * fresh roundness view builder, hands it the context and the interval's roundness attribute, and
 * places it at the interval's depth relative to the column top.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;

class AndroidRoundnessColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

    /**
     * Passed unchanged to every cell builder as its border stroke width.
     */
    private final float descriptionTableStrokeWidth;

    protected AndroidRoundnessColumnContentSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt,
                                                      float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        //Draw each of roundness data
        this.children.clear();
        // The column top serves as zero depth, and every cell offset is measured from it.
        float topMeasureMeters = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        for (IFacies facies : model.getAllIntervals()) {
            // An attribute that is not an IRoundness throws ClassCastException here; a null one
            // passes through as the cell's model.
            IRoundness faciesRoundness = (IRoundness) facies.getAttribute("Roundness");
            ISVGModelBuilder builder = SVGBuilderFactory.getInstance()
                                                        .newRoundnessViewSVGBuilder(fontSizePt,
                                                                                    descriptionTableStrokeWidth);
            builder.setContext(context);
            builder.setModel(faciesRoundness);
            float itTopMeasureMeters = MeasureUnitHelper.mmToMeters(facies.getTopMeasure());
            float itBottomMeasureMeters = MeasureUnitHelper.mmToMeters(facies.getBottomMeasure());
            // The offset in meters times scaleFactor and M_TO_MM_FACTOR gives drawing units below
            // top. An interval starting 0.5 m under the column top lands 0.5 × scaleFactor ×
            // M_TO_MM_FACTOR below it.
            float itTop = (itTopMeasureMeters - topMeasureMeters) * scaleFactor * M_TO_MM_FACTOR +
                    top;
            float itBottom = (itBottomMeasureMeters - topMeasureMeters) * scaleFactor *
                    M_TO_MM_FACTOR + top;
            // Cells span the full column width; only their vertical extent varies.
            builder.layout(left, itTop, right, itBottom);
            this.children.add(builder);
        }

    }
}
