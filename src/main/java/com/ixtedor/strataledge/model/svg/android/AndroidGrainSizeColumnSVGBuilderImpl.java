/*
 * Builds the grain size column as a header band above a content area, using two builders from the
 * shared factory. Layout reads the "Grain Size" attribute of the column's base interval for the
 * header and gives the header headerHeight at the top. The remaining space and the whole column go
 * to the content builder. Rendering writes the two builders' output in order.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

/**
 * Android grain size column SVG builder implementation.
 *
 */
class AndroidGrainSizeColumnSVGBuilderImpl extends AbstractSVGModelBuilder<IFaciesColumn> {
    /**
     * Height of the header band; the content area starts this far below the top bound.
     */
    private final float headerHeight;
    private final ISVGModelBuilder<IGrainSize> grainSizeHeaderBuilder;
    private final ISVGModelBuilder<IFaciesColumn> grainSizeContentBuilder;

    protected AndroidGrainSizeColumnSVGBuilderImpl(final Pair<Integer, Integer> scalePair, final float fontSizePt,
            final float headerHeight, final float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.headerHeight = headerHeight;
        grainSizeHeaderBuilder = SVGBuilderFactory.getInstance().newGrainSizeHeaderSVGBuilder(scalePair, fontSizePt, headerHeight,
                descriptionTableStrokeWidth);
        grainSizeContentBuilder = SVGBuilderFactory.getInstance().newGrainSizeContentSVGBuilder(scalePair, fontSizePt);
    }

    public void onLayout(final float left, final float top, final float right, final float bottom) {
        // The header model comes only from the base interval, not from each interval.
        final IGrainSize grainSize = (IGrainSize) model.getBaseInterval().getAttribute("Grain Size");

        // Context and model are set before each layout because the builders' layout reads them.
        grainSizeHeaderBuilder.setContext(context);
        grainSizeHeaderBuilder.setModel(grainSize);
        final float contentTop = top + headerHeight;
        grainSizeHeaderBuilder.layout(left, top, right, contentTop);

        grainSizeContentBuilder.setContext(context);
        grainSizeContentBuilder.setModel(model);
        grainSizeContentBuilder.layout(left, contentTop, right, bottom);
    }

    /**
     * Output is the header's SVG followed by the content's; only these two builders are written.
     */
    public String toSVG() {
        final StringBuilder sb = new StringBuilder();
        sb.append(grainSizeHeaderBuilder.toSVG());
        sb.append(grainSizeContentBuilder.toSVG());
        return sb.toString();
    }
}
