/*
 * Lays out a structure cell as SVG children: a stroked bounding box over the whole area, then one
 * icon per structure value from the model's iterator. The first value sits in the left half,
 * vertically centred. The rest are stacked downward in the right half as a block centred on the
 * cell's middle. Each onLayout call rebuilds the child list and re-adds the one reused bounding
 * box.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Iterator;

class AndroidStructureViewSVGBuilder extends AbstractSVGModelBuilder<IStructureCollection> {

    private static final float MAX_ICON_HEIGHT = 6.0f;
    private static final float ICON_MARGIN = 0.1f;

    private final float descriptionTableStrokeWidth;
    private final SVGRect boundingBox;

    protected AndroidStructureViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        super(fontSizePt);

        this.descriptionTableStrokeWidth = strokeWidth;
        boundingBox = new SVGRect();
    }

    @Override
    public void onLayout(final float left, final float top, final float right, final float bottom) {
        children.clear();
        // Bounding Box
        boundingBox.setStrokeWidthPt(descriptionTableStrokeWidth);
        boundingBox.setStroke(SVGRect.FILL_BLACK);
        boundingBox.layout(left, top, right, bottom);
        children.add(boundingBox);

        Iterator<IOntologyDefinedValueStringIcon> iterator = model.getDataIterator();

        // No values
        if (!iterator.hasNext()) {
            return;
        }

        SVGIcon iconView;
        IOntologyDefinedValueStringIcon starterValue = iterator.next();

        // First value, vertically centered in the left half
        iconView = new SVGIcon();
        iconView.setId(SvgMediaResource.getInstance().getSvgIconMedia("Structure",
                starterValue).getFirst());
        // The icon height is the cell height less a margin on each side, capped at 6: a 20-high
        // cell gives 19.8, which is cut to 6.
        float iconHeight = height - (ICON_MARGIN * 2);
        if (iconHeight >= MAX_ICON_HEIGHT) {
            iconHeight = MAX_ICON_HEIGHT;
        }

        float iconWidth = (width / 2.0f) - ICON_MARGIN;
        // With top 100, height 20 and icon height 6, eTop is 100 + 10 - 3 = 107, which centres the
        // icon vertically.
        float eTop = (height / 2.0f) + top - (iconHeight / 2.0f);
        float eLeft = ICON_MARGIN + left;
        iconView.layout(eLeft, eTop, eLeft + iconWidth, eTop + iconHeight);
        children.add(iconView);

        // Remaining values are stacked in the right half
        float size = (float) model.size() - 1;
        float eSpacing = (height - (ICON_MARGIN * 2)) / size;
        if (eSpacing >= MAX_ICON_HEIGHT) {
            eSpacing = MAX_ICON_HEIGHT;
        }

        // Four values in a 20-high cell give 19.8 / 3 = 6.6, capped to 6, so the block is 18 high
        // and starts at top + 10 - 9 = top + 1.
        float eheight = eSpacing * size;

        iconWidth = (width / 2.0f) - ICON_MARGIN;
        eTop = top + (height / 2.0f) - (eheight / 2);
        eLeft = this.left + (width / 2.0f);

        while (iterator.hasNext()) {
            iconView = new SVGIcon();
            IOntologyDefinedValueStringIcon sv = iterator.next();
            iconView.setId(SvgMediaResource.getInstance().getSvgIconMedia("Structure", sv)
                    .getFirst());
            iconView.layout(eLeft, eTop, eLeft + iconWidth, eTop + eSpacing);
            children.add(iconView);
            eTop += eSpacing;
        }
    }
}
