/*
 * Builds the fossil column as a header box above a content area. The constructor creates both
 * child builders once and registers them as children. Each layout then sets the header's localized
 * text and font size and gives it a band of headerHeight at the top. The remaining space goes to
 * the content builder from the shared factory, along with this builder's model and context.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

/**
 * Android fossil column SVG builder.
 *
 */
class AndroidFossilColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {
    /**
     * Height of the header band; the content area starts this far below the top bound.
     */
    private final float headerHeight;
    private final SVGBorderedText fossilHeaderSvgBuilder;
    private final ISVGModelBuilder<IFaciesColumn> fossilColumnContentSVGBuilder;

    protected AndroidFossilColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight,
            final float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.headerHeight = headerHeight;
        fossilHeaderSvgBuilder = new SVGBorderedText();
        fossilHeaderSvgBuilder.setStrokeWidthPt(descriptionTableStrokeWidth);

        fossilColumnContentSVGBuilder = SVGBuilderFactory.getInstance().newFossilColumnContentSVGBuilder(scalePair, fontSizePt,
                descriptionTableStrokeWidth);
        // Children are added only here, so repeated layouts reuse the same two builders instead of
        // adding new ones.
        children.add(fossilHeaderSvgBuilder);
        children.add(fossilColumnContentSVGBuilder);
    }

    /**
     * @param left
     *            The left bounds
     * @param top
     *            The top bounds
     * @param right
     *            The right bounds
     * @param bottom
     *            The bottom bounds
     */
    public void onLayout(final float left, final float top, final float right, final float bottom) {
        final String headerText = context.getString(R.string.description_fossil_column_header);
        fossilHeaderSvgBuilder.setText(headerText);
        fossilHeaderSvgBuilder.setFontSize(fontSizePt);
        final float contentTop = top + headerHeight;
        fossilHeaderSvgBuilder.layout(left, top, right, contentTop);

        // Context and model are set before layout because the content builder's layout reads them.
        fossilColumnContentSVGBuilder.setContext(context);
        fossilColumnContentSVGBuilder.setModel(model);
        fossilColumnContentSVGBuilder.layout(left, contentTop, right, bottom);
    }
}
