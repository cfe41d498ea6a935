/*
 * Draws the box column as a header cell above the column content. onLayout gives the header the
 * top headerHeight of the area and hands the rest, together with the context and the model, to a
 * content builder. toSVG writes the header markup before the content markup.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

class AndroidBoxColumnSVGBuilderImpl extends AbstractSVGModelBuilder<IBoxColumn> {

    // Layout
    private final float headerHeight;
    private final float descriptionTableStrokeWidth;
    private final SVGBorderedText boxHeaderBuilder;
    private final ISVGModelBuilder<IBoxColumn> boxContentBuilder;

    protected AndroidBoxColumnSVGBuilderImpl(final Pair<Integer, Integer> aScalePair, final float aFontSizePt,
            final float aHeaderHeight, final float aDescriptionTableStrokeWidth) {
        super(aScalePair, aFontSizePt);

        headerHeight = aHeaderHeight;
        descriptionTableStrokeWidth = aDescriptionTableStrokeWidth;

        boxHeaderBuilder = new SVGBorderedText();
        // The content builder comes from SVGBuilderFactory, so the installed factory decides its
        // class. It shares this builder's scale, font size and stroke width.
        boxContentBuilder = SVGBuilderFactory.getInstance()
                .newBoxContentSVGBuilder(aScalePair, aFontSizePt, aDescriptionTableStrokeWidth);
    }

    /*
     * @see ISVGModelBuilder#toSVG()
     */
    @Override
    public String toSVG() {
        return boxHeaderBuilder.toSVG() + boxContentBuilder.toSVG();
    }

    /*
     * @see AbstractSVGModelBuilder#onLayout(float, float, float, float)
     */
    @Override
    public void onLayout(float aLeft, float aTop, float aRight, float aBottom) {
        // The header text comes from an Android string resource, so the context must be set before
        // layout.
        boxHeaderBuilder.setText(context.getString(R.string.description_box_column_header));
        boxHeaderBuilder.setStrokeWidthPt(descriptionTableStrokeWidth);
        boxHeaderBuilder.setFontSize(fontSizePt);
        boxHeaderBuilder.layout(aLeft, aTop, aRight, aTop + headerHeight);

        // Crear la descripcion de la tabla de descripcion
        boxContentBuilder.setContext(context);
        boxContentBuilder.setModel(model);
        // Content starts just below the header. The context and the model are handed on at every
        // layout, so the content always uses the current ones.
        boxContentBuilder.layout(aLeft, aTop + headerHeight, aRight, aBottom);
    }
}
