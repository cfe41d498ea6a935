/*
 * Builds the sphericity column body by stacking one view builder per facies interval. Each layout
 * discards the previous children and creates a new builder from the factory for every interval. It
 * hands that builder this builder's context and the interval's "Sphericity" attribute, then places
 * it at the interval's scaled depth below top.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;

class AndroidSphericityColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

    private final float descriptionTableStrokeWidth;

    protected AndroidSphericityColumnContentSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        ISVGModelBuilder<ISphericity> sphericityBuilder;

        children.clear();
        float fromInMeters = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        for (IFacies iFaciesUnit : model.getAllIntervals()) {
            sphericityBuilder = SVGBuilderFactory.getInstance()
                    .newSphericityViewSVGBuilder(fontSizePt, descriptionTableStrokeWidth);
            sphericityBuilder.setContext(context);
            // The attribute under "Sphericity" must be an ISphericity or null; any other type
            // makes the cast throw ClassCastException.
            sphericityBuilder.setModel((ISphericity) iFaciesUnit.getAttribute("Sphericity"));
            // Offsets are taken from the column's top measure; a converted column top of 5 and an
            // interval from 5 to 6 gives a cell from top to top + k, where k is scaleFactor *
            // M_TO_MM_FACTOR.
            float unitTop = top + (MeasureUnitHelper.mmToMeters(iFaciesUnit.getTopMeasure()) - fromInMeters) * scaleFactor * M_TO_MM_FACTOR;
            float unitBottom = top + (MeasureUnitHelper.mmToMeters(iFaciesUnit.getBottomMeasure()) - fromInMeters) * scaleFactor * M_TO_MM_FACTOR;
            sphericityBuilder.layout(left, unitTop, right, unitBottom);
            children.add(sphericityBuilder);
        }
    }
}
