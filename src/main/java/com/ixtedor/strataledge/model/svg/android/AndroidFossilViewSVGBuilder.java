/*
 * Draws a bordered box holding the icons of one fossil collection in two columns. Layout clears
 * the children and adds the reused bounding rectangle. It then splits the fossils between a left
 * and a right half and sizes each column's icons to fit the inherited height, up to a cap. Each
 * column is centred vertically, and one icon element per fossil is added, with its id looked up
 * through the SVG media resource.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGIcon;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

/**
 * Android SVG builder for fossil views.
 *
 */
class AndroidFossilViewSVGBuilder extends AbstractSVGModelBuilder<IFossilCollection> {
    /**
     * Cap on a single icon's height; short columns use this instead of stretching to fill the box.
     */
    private static final float MAX_ICON_HEIGHT = 6;
    /**
     * Gap kept from the box edges; the two columns are separated by twice this.
     */
    private static final float ICON_MARGIN = .1f;

    private final float descriptionTableStrokeWidth;
    private final SVGRect boundingBox;

    protected AndroidFossilViewSVGBuilder(final float fontSizePt, final float descriptionTableStrokeWidth) {
        super(fontSizePt);
        this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
        this.boundingBox = new SVGRect();
    }

    /**
     * Stacks the fossil icons of the given index range vertically, one below the other.
     */
    private void layoutChildren(final int index, final int maxIndex, final float left, final float top, final float right,
            final float rectHeight) {
        float innerTop = top;
        final SvgMediaResource svgResource = SvgMediaResource.getInstance();
        float bottom = innerTop + rectHeight;
        // Slots touch with no gap: each pass makes the previous bottom the new top. The index
        // range is half-open, so maxIndex itself is not drawn.
        for (int x = index;x < maxIndex;x++, innerTop = bottom, bottom += rectHeight) {
            // Only the first value of the looked-up pair is used, as the icon id.
            final Pair<String, String> icon = svgResource.getSvgIconMedia("Fossil", (IOntologyDefinedValueStringIcon) model.getData(x));
            final SVGIcon svgIcon = new SVGIcon();
            svgIcon.setId(icon.getFirst());
            svgIcon.layout(left, innerTop, right, bottom);
            children.add(svgIcon);
        }
    }

    /**
     * 
     * @param left  The left bounds
     * @param top  The top bounds
     * @param right  The right bounds
     * @param bottom The bottom bounds
     */
    public void onLayout(final float left, final float top, final float right, final float bottom) {
        children.clear();
        boundingBox.setStroke(SVGRect.FILL_BLACK);
        boundingBox.setStrokeWidthPt(descriptionTableStrokeWidth);
        boundingBox.layout(left, top, right, bottom);
        children.add(boundingBox);

        final int numberOfFossils = model.size();

        // an odd count puts the extra icon in the left column
        final int leftIconNumber;
        final int rightIconNumber;
        // Example: 5 fossils give 3 on the left and 2 on the right; 0 fossils give 0 on each side.
        if ((numberOfFossils & 1) == 1) {
            rightIconNumber = numberOfFossils / 2;
            leftIconNumber = rightIconNumber + 1;
        } else {
            leftIconNumber = rightIconNumber = numberOfFossils / 2;
        }
        float bottomBorder = height - ICON_MARGIN * 2;
        // Example: with height 10, bottomBorder is 9.8, so 3 left icons get about 3.27 each; a
        // single icon would get 9.8, which is capped to 6.
        float iconHeight = (bottomBorder / leftIconNumber);
        if (iconHeight > MAX_ICON_HEIGHT) {
            iconHeight = MAX_ICON_HEIGHT;
        }

        float innerHeight = iconHeight * leftIconNumber;
        float leftMargin = left + ICON_MARGIN;
        // Centres the stack: 3 icons of about 3.27 make 9.8, so in height 10 the stack starts at
        // top plus 0.1.
        float topMargin = top + (height / 2) - (innerHeight / 2);
        float centerLine = left + (width / 2) - ICON_MARGIN;

        layoutChildren(0, leftIconNumber, leftMargin, topMargin, centerLine, iconHeight);

        bottomBorder = height - ICON_MARGIN * 2;
        iconHeight = (bottomBorder / rightIconNumber);
        if (iconHeight > MAX_ICON_HEIGHT) {
            iconHeight = MAX_ICON_HEIGHT;
        }
        innerHeight = iconHeight * rightIconNumber;
        leftMargin = centerLine + ICON_MARGIN * 2;
        topMargin = top + (height / 2) - (innerHeight / 2);
        float rightMargin = right - ICON_MARGIN;

        // The right column continues from index leftIconNumber. With one fossil the range is 1 to
        // 1, and nothing is added.
        layoutChildren(leftIconNumber, numberOfFossils, leftMargin, topMargin, rightMargin, iconHeight);
    }
}
