/*
 * Builds a roundness column as a bordered header text above a content area of per-interval cells.
 * The two children are created and added once in the constructor, so onLayout only configures and
 * repositions them. The header takes headerHeight from the top. The content builder gets the rest
 * down to bottom, together with this builder's context and column model.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidRoundnessColumnSVGBuilder extends
        AbstractSVGModelBuilder<IFaciesColumn> {

    private final SVGBorderedText roundnessHeader;
    private final ISVGModelBuilder<IFaciesColumn> roundnessColumnContent;
    /**
     * Height in drawing units reserved for the header; the content starts this far below top.
     */
    private final float headerHeight;
    private final float descriptionTableStrokeWidth;

    protected AndroidRoundnessColumnSVGBuilder(Pair<Integer, Integer> scalePair,
                                               float fontSizePt,
                                               float headerHeight, float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.headerHeight = headerHeight;
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        this.roundnessHeader = new SVGBorderedText();
        roundnessColumnContent =
                SVGBuilderFactory.getInstance()
                                 .newRoundnessColumnContentSVGBuilder(scalePair, fontSizePt,
                                                                      descriptionTableStrokeWidth);
        // These are added once and never cleared, so each layout reuses the same header and
        // content objects.
        this.children.add(roundnessHeader);
        this.children.add(roundnessColumnContent);
    }


    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        // The header label comes from an Android string resource, so a context must be set before
        // layout runs.
        String headerText =
                context.getString(R.string.description_roundness_column_header);
        this.roundnessHeader.setFontSize(fontSizePt);
        this.roundnessHeader.setText(headerText);
        this.roundnessHeader.setStrokeWidthPt(this.descriptionTableStrokeWidth);
        roundnessHeader.layout(left, top, right, top + headerHeight);
        // Context and model are pushed down on every layout, so the content always draws the
        // column this builder currently holds.
        roundnessColumnContent.setContext(context);
        roundnessColumnContent.setModel(model);
        roundnessColumnContent.layout(left, top + headerHeight, right, bottom);
    }
}
