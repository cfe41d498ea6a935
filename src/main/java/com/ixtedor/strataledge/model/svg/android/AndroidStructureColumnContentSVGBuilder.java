/*
 * Fills the structure column with one structure cell per facies interval. Every layout discards
 * the previous cells and, for each interval, obtains a new builder from the factory. That builder
 * gets this builder's context and the interval's "Structure" attribute, cast to
 * IStructureCollection, and is positioned vertically by the interval's depth.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;

class AndroidStructureColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

    private final float descriptionTableStrokeWidth;

    protected AndroidStructureColumnContentSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        ISVGModelBuilder<IStructureCollection> structureBuilder;

        children.clear();
        // The column's top measure is the zero point, so cell positions are depth offsets scaled
        // by k = scaleFactor * M_TO_MM_FACTOR; an interval starting 0.5 below the converted column
        // top and 1.5 thick gives a cell from top + 0.5k to top + 2k.
        float fromInMeters = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        for (IFacies iFaciesUnit : model.getAllIntervals()) {
            structureBuilder = SVGBuilderFactory.getInstance()
                    .newStructureViewSVGBuilder(fontSizePt, descriptionTableStrokeWidth);
            structureBuilder.setContext(context);
            structureBuilder.setModel((IStructureCollection) iFaciesUnit.getAttribute("Structure"));
            float unitTop = top + (MeasureUnitHelper.mmToMeters(iFaciesUnit.getTopMeasure()) - fromInMeters) * scaleFactor * M_TO_MM_FACTOR;
            float unitBottom = top + (MeasureUnitHelper.mmToMeters(iFaciesUnit.getBottomMeasure()) - fromInMeters) * scaleFactor * M_TO_MM_FACTOR;
            structureBuilder.layout(left, unitTop, right, unitBottom);
            children.add(structureBuilder);
        }
    }
}
