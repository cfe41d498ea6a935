/*
 * Draws the sorting column as a bordered header cell above a content area of per-interval cells.
 * Both parts are created once in the constructor and kept as children. Each layout refreshes the
 * header text from the Android string resources and pushes the current context and model into the
 * content builder before laying it out. Context and model must therefore be set on this builder
 * first.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidSortingColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

    private final float headerHeight;
    private final float descriptionTableStrokeWidth;
    private final SVGBorderedText sortingColumnHeader;
    private final ISVGModelBuilder<IFaciesColumn> sortingColumnContent;

    protected AndroidSortingColumnSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt,
                                             float headerHeight, float descriptionTableStrokeWidth) {
        super(scalePair, fontSizePt);
        this.headerHeight = headerHeight;
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        this.sortingColumnHeader = new SVGBorderedText();
        this.sortingColumnContent = SVGBuilderFactory.getInstance()
                .newSortingColumnContentSVGBuilder(scalePair, fontSizePt, descriptionTableStrokeWidth);
        children.add(sortingColumnHeader);
        children.add(sortingColumnContent);
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        String componentHeader = context.getString(R.string.description_sorting_column_header);
        sortingColumnHeader.setStroke(SVGBorderedText.FILL_BLACK);
        sortingColumnHeader.setStrokeWidthPt(descriptionTableStrokeWidth);
        sortingColumnHeader.setFontSize(fontSizePt);
        sortingColumnHeader.setText(componentHeader);
        // The header takes exactly headerHeight from the top, and the content starts where the
        // header ends and runs to the given bottom; with a top of 40 and headerHeight 8, the
        // content begins at 48.
        sortingColumnHeader.layout(left, top, right, top + headerHeight);

        sortingColumnContent.setContext(context);
        sortingColumnContent.setModel(model);
        sortingColumnContent.layout(left, top + headerHeight, right, bottom);
    }
}
