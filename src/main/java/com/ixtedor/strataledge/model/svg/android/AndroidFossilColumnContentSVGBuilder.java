/*
 * Lays out one fossil view per facies interval of a column, stacking them vertically by depth. For
 * each interval it gets a fresh fossil view builder from the shared factory, gives it the
 * interval's "Fossil" attribute and the context, places it between the interval's scaled top and
 * bottom, and keeps it as a child. Each layout rebuilds the child list from scratch.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;

/**
 * The fossil column content SVG builder implementation.
 * 
 */
class AndroidFossilColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {
    /**
     * Stroke width handed to every fossil view builder created during layout.
     */
    private final float descriptionTableStrokeWidth;

    protected AndroidFossilColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt,
            final float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
    }

    /**
     * @param left
     *            the left bounds offset
     * @param top
     *            the top bounds offset
     * @param right
     *            the right bounds
     * @param bottom
     *            the bottom bounds
     */
    public void onLayout(final float left, final float top, final float right, final float bottom) {
        final Iterable<IFacies> intervals = model.getAllIntervals();
        // Starting measures (mm converted to meters)
        final float initialIntervalMeasure = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        // Combines the inherited scale factor with the meter-to-millimetre factor, so a depth
        // difference in meters maps straight to layout units.
        final float metersToLayoutScale = scaleFactor * M_TO_MM_FACTOR;
        // Cleared first so that repeated layouts do not pile up views from earlier passes.
        children.clear();
        for (final IFacies interval : intervals) {
            final IFossilCollection fossilCollection = (IFossilCollection) interval.getAttribute("Fossil");
            final ISVGModelBuilder<IFossilCollection> svgBuilder = SVGBuilderFactory.getInstance().newFossilViewSVGBuilder(
                    fontSizePt, descriptionTableStrokeWidth);
            // Model and context are set before layout because the fossil view's layout reads them.
            svgBuilder.setModel(fossilCollection);
            svgBuilder.setContext(context);
            // Offsets are measured from the column's top measure: with a column top of 1000 mm, an
            // interval starting at 3000 mm sits 2 m times metersToLayoutScale below top.
            final float fossilBoxTop = top
                    + (MeasureUnitHelper.mmToMeters(interval.getTopMeasure()) - initialIntervalMeasure) * metersToLayoutScale;
            final float fossilBoxBottom = top
                    + (MeasureUnitHelper.mmToMeters(interval.getBottomMeasure()) - initialIntervalMeasure) * metersToLayoutScale;
            svgBuilder.layout(left, fossilBoxTop, right, fossilBoxBottom);
            children.add(svgBuilder);
        }
    }
}
