/*
 * Builds the structure column from a bordered header with the localized title and a content
 * builder that draws the per-interval structure cells. The constructor creates both parts and adds
 * them as children. Each onLayout call styles and places the header, then forwards context and
 * model to the content builder and lays it out below the header. Context and model must be set on
 * this builder before layout.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidStructureColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {
    private final float headerHeight;
    private final float descriptionTableStrokeWidth;
    private final SVGBorderedText structureHeaderSVGBuilder;
    private final ISVGModelBuilder<IFaciesColumn> structureColumnContentSVGBuilder;

    protected AndroidStructureColumnSVGBuilder(Pair<Integer, Integer> scalePair,
                                               float fontSizePt,
                                               float headerHeight,
                                               float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.headerHeight = headerHeight;
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        this.structureHeaderSVGBuilder = new SVGBorderedText();
        this.structureColumnContentSVGBuilder = SVGBuilderFactory.getInstance()
                .newStructureColumnContentSVGBuilder(scalePair,
                        fontSizePt,
                        descriptionTableStrokeWidth);

        children.add(structureHeaderSVGBuilder);
        children.add(structureColumnContentSVGBuilder);
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        // The title is read through context on every layout, so a changed context is picked up at
        // the next layout.
        String componentHeader = context.getString(R.string.description_structure_column_header);
        structureHeaderSVGBuilder.setStroke(SVGBorderedText.FILL_BLACK);
        structureHeaderSVGBuilder.setStrokeWidthPt(descriptionTableStrokeWidth);
        structureHeaderSVGBuilder.setText(componentHeader);
        structureHeaderSVGBuilder.setFontSize(fontSizePt);
        structureHeaderSVGBuilder.layout(left, top, right, top + headerHeight);

        // The content builder receives context and model here rather than through setContext or
        // setModel, and fills from top + headerHeight down to bottom; a header 8 high at top 50
        // leaves the content starting at 58.
        structureColumnContentSVGBuilder.setContext(context);
        structureColumnContentSVGBuilder.setModel(model);
        structureColumnContentSVGBuilder.layout(left, top + headerHeight, right, bottom);
    }
}
