/*
 * Draws one roundness cell: a black-stroked bounding rectangle filling the given box. When the
 * model has a defined value, it adds an icon looked up through SvgMediaResource under "Roundness".
 * The icon is inset by ICON_MARGIN on each side, capped at MAX_ICON_SIZE tall and centered
 * vertically in the cell.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class AndroidRoundnessViewSVGBuilder extends AbstractSVGModelBuilder<IRoundness> {
    /**
     * Gap kept between the icon and the cell edges, in the same units as the layout coordinates.
     */
    private static final float ICON_MARGIN = 0.1f;
    private static final float MAX_ICON_SIZE = 6.0f;
    private final SVGRect boundingBox;
    private final SVGIcon roundnessIcon;
    private final float descriptionTableStrokeWidth;

    protected AndroidRoundnessViewSVGBuilder(float fontSizePt, float descriptionTableStrokeWidth) {
        super(fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        boundingBox = new SVGRect();
        roundnessIcon = new SVGIcon();
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        // Clearing first drops the icon from a previous layout when the model now has no value.
        this.children.clear();
        this.boundingBox.setStrokeWidthPt(descriptionTableStrokeWidth);
        this.boundingBox.setStroke(SVGRect.FILL_BLACK);
        boundingBox.layout(left, top, right, bottom);
        this.children.add(boundingBox);
        if (model.getData() != null) {
            IOntologyDefinedValueStringIcon iconDefinedValue = model.getData();
            Pair<String, String> roundnessIconPair =
                    SvgMediaResource.getInstance().getSvgIconMedia("Roundness",
                                                           iconDefinedValue);
            // Only the first element of the looked-up pair is used here, as the icon id.
            this.roundnessIcon.setId(roundnessIconPair.getFirst());
            // Available height after a margin at top and bottom, so a 4-unit cell leaves 3.8.
            float maxSize = bottom - ICON_MARGIN - (top + ICON_MARGIN);
            // Takes the smaller of the available height and the cap. In the 4-unit cell the icon
            // is 3.8 tall, so iconTop sits 0.1 below top.
            float iconSize = maxSize >= MAX_ICON_SIZE ? MAX_ICON_SIZE : maxSize;
            // With top 0 and height 10, iconTop is 5 − 3 = 2 and iconBottom is 8.
            float iconTop = top + (height / 2f) - (iconSize / 2f);
            float iconBottom = iconTop + iconSize;
            this.roundnessIcon.layout(left + ICON_MARGIN, iconTop, right - ICON_MARGIN, iconBottom);
            this.children.add(roundnessIcon);
        }

    }
}
