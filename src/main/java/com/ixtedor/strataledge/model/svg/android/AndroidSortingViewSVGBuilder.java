/*
 * Draws one sorting cell: a black-stroked rectangle over the full bounds, plus an icon when the
 * model holds a value, looked up through SvgMediaResource by the "Sorting" category and that
 * value. Children are cleared at each layout, so a null value leaves only the border.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class AndroidSortingViewSVGBuilder extends AbstractSVGModelBuilder<ISorting> {
    /**
     * Inset kept between the cell border and the icon on every side.
     */
    private static final float ICON_MARGIN = 0.1f;
    private static final float MAX_ICON_SIZE = 6.0f;
    private final float descriptionTableStrokeWidth;
    private final SVGRect boundingBox;
    private final SVGIcon sortingIcon;

    protected AndroidSortingViewSVGBuilder(float baseFontSizePt, float descriptionTableStrokeWidth) {
        super(baseFontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        boundingBox = new SVGRect();
        sortingIcon = new SVGIcon();
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        children.clear();
        boundingBox.setStrokeWidthPt(descriptionTableStrokeWidth);
        boundingBox.setStroke(SVGRect.FILL_BLACK);
        boundingBox.layout(left, top, right, bottom);
        children.add(boundingBox);
        if (model.getData() != null) {
            IOntologyDefinedValueStringIcon sorting = model.getData();
            Pair<String, String> iconInfo = SvgMediaResource.getInstance().getSvgIconMedia("Sorting", sorting);
            sortingIcon.setId(iconInfo.getFirst());
            // Icon size is the cell height less twice the margin, capped at MAX_ICON_SIZE; a cell
            // from 10 to 14 gives 3.8, and one from 10 to 30 gives 18.8, which is capped to 6.
            float iconSize = (bottom - ICON_MARGIN) - (top + ICON_MARGIN);
            if (iconSize >= MAX_ICON_SIZE) {
                iconSize = MAX_ICON_SIZE;
            }
            // Centers the icon vertically using the inherited height field; with height 20 and
            // size 6, the icon starts at top + 7.
            float iconTop = top + height / 2.0f - iconSize / 2.0f;
            sortingIcon.layout(left + ICON_MARGIN, iconTop, right - ICON_MARGIN, iconTop + iconSize);
            children.add(sortingIcon);
        }
    }
}
