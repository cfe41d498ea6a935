/*
 * Paints a rock color as an SVG cell. onLayout rebuilds the children list on each call and always
 * adds a background rectangle. When the model holds a color value, the rectangle is filled with
 * that color, and the color's code is laid over it as a semi-transparent white label centered
 * vertically. Both child shapes are created once in the constructor and reused by every layout.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

class AndroidRockColorViewSVGBuilder extends
        AbstractSVGModelBuilder<IRockColor> {

    private final SVGRect backgroundRect;
    private final SVGBorderedText rockColorText;

    protected AndroidRockColorViewSVGBuilder(float fontSizePt) {
        super(fontSizePt);
        backgroundRect = new SVGRect();
        rockColorText = new SVGBorderedText();
    }

    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        // Clearing first keeps repeated layouts from stacking duplicate children.
        this.children.clear();
        if (model.getData() == null) {
            backgroundRect.layout(left, top, right, bottom);
            this.children.add(backgroundRect);
        } else {
            // Background
            Integer argb = model.getData().getARGB();
            // Shifts out the red, green and blue bytes and drops the alpha byte, so 0xFF336699
            // gives rgb(51,102,153).
            String rgb = "rgb(" + ((argb >> 16) & 255) + "," + ((argb >> 8) & 255) + "," +
                    ((argb >> 0) & 255) + ")";
            backgroundRect.setFill(rgb);
            backgroundRect.layout(left, top, right, bottom);
            this.children.add(backgroundRect);

            // Ontology color's code label
            IOntologyColorValue colorValue = model.getData();
            rockColorText.setText(colorValue.getCode());
            float fontSize = fontSizePt * PT_TO_MM_FACTOR * 1.5f;
            // Adjust font size if not enough space to render in one line
            if (fontSize > (height * 0.8f)) {
                fontSize = height * 0.6f;
                rockColorText.setFontSize(fontSize * 0.75f * MM_TO_PT_FACTOR);
            } else {
                rockColorText.setFontSize(fontSizePt);
            }
            rockColorText.setBackgroundColor(SVGBorderedText.FILL_WHITE);
            rockColorText.setOpacity(0.7f);
            rockColorText.setStroke(SVGBorderedText.FILL_NONE);
            // The label box spans fontSize around the vertical middle, so the local fontSize, not
            // the point size given to the text, sets the box height.
            float midY = (height / 2f) + top;
            float y = midY - (fontSize / 2f);
            float y2 = midY + (fontSize / 2f);
            // The horizontal inset scales with the coordinates themselves: left 100 and right 200
            // become 100.9 and 198.2.
            rockColorText.layout(left * 1.009f, y, right * .991f, y2);
            this.children.add(rockColorText);
        }

    }
}
