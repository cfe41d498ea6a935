/*
 * Draws a single sphericity cell. Each layout clears the children and re-adds a black-stroked
 * border rectangle covering the bounds. It adds an icon only when the model carries a value, and
 * fetches the icon id from SvgMediaResource under the "Sphericity" category.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class AndroidSphericityViewSVGBuilder extends AbstractSVGModelBuilder<ISphericity> {
    private static final float ICON_MARGIN = 0.1f;
    /**
     * Upper bound on the icon's height, whatever the cell height is.
     */
    private static final float MAX_ICON_SIZE = 6.0f;
    private final float descriptionTableStrokeWidth;
    private final SVGRect boundingBox;
    private final SVGIcon sphericityIcon;

    protected AndroidSphericityViewSVGBuilder(float baseFontSizePt, float descriptionTableStrokeWidth) {
        super(baseFontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        boundingBox = new SVGRect();
        sphericityIcon = new SVGIcon();
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        children.clear();
        boundingBox.setStrokeWidthPt(descriptionTableStrokeWidth);
        boundingBox.setStroke(SVGRect.FILL_BLACK);
        boundingBox.layout(left, top, right, bottom);
        children.add(boundingBox);

        if (model.getData() != null) {
            IOntologyDefinedValueStringIcon sphericity = model.getData();
            Pair<String, String> iconInfo = SvgMediaResource.getInstance().getSvgIconMedia("Sphericity", sphericity);
            sphericityIcon.setId(iconInfo.getFirst());
            // Cell height minus an ICON_MARGIN inset at top and at bottom; a cell from 0 to 3
            // gives 2.8, which is kept because it is below 6.
            float iconSize = (bottom - ICON_MARGIN) - (top + ICON_MARGIN);
            if (iconSize >= MAX_ICON_SIZE) {
                iconSize = MAX_ICON_SIZE;
            }
            // Vertical centering uses the inherited height field; with height 4 and size 3.8, the
            // icon top is top + 0.1.
            float iconTop = top + height / 2.0f - iconSize / 2.0f;
            sphericityIcon.layout(left + ICON_MARGIN, iconTop, right - ICON_MARGIN, iconTop + iconSize);
            children.add(sphericityIcon);
        }
    }
}
