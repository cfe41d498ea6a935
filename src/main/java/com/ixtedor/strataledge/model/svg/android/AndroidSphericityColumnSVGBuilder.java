/*
 * Lays out the sphericity column as a header cell with the localized column title, with the
 * content builder that draws one cell per interval beneath it. The content builder is created once
 * in the constructor with the same scale, font size and stroke width, and both parts are
 * registered as children there. onLayout then gives the content builder this builder's context and
 * model before placing it.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidSphericityColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {
    private final float headerHeight;
    private final float descriptionTableStrokeWidth;
    private final SVGBorderedText sphericityHeader;
    private final ISVGModelBuilder<IFaciesColumn> sphericityColumnContentSVGBuilder;

    protected AndroidSphericityColumnSVGBuilder(Pair<Integer, Integer> scalePair,
                                                float fontSizePt,
                                                float headerHeight,
                                                float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.headerHeight = headerHeight;
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        sphericityHeader = new SVGBorderedText();
        sphericityColumnContentSVGBuilder = SVGBuilderFactory.getInstance()
                .newSphericityColumnContentSVGBuilder(scalePair,
                        fontSizePt,
                        descriptionTableStrokeWidth);

        children.add(sphericityHeader);
        children.add(sphericityColumnContentSVGBuilder);
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        sphericityHeader.setFontSize(fontSizePt);
        sphericityHeader.setStrokeWidthPt(descriptionTableStrokeWidth);
        // Context must already be set here, because the header title is read from the Android
        // string resources.
        String componentHeader = context.getString(R.string.description_sphericity_column_header);
        sphericityHeader.setText(componentHeader);
        // The header occupies the first headerHeight units and the content fills from there to
        // bottom; with top 12 and headerHeight 8, the content starts at 20.
        sphericityHeader.layout(left, top, right, top + headerHeight);

        sphericityColumnContentSVGBuilder.setContext(context);
        sphericityColumnContentSVGBuilder.setModel(model);
        sphericityColumnContentSVGBuilder.layout(left, top + headerHeight, right, bottom);
    }
}
