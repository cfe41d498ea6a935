/*
 * Draws text centred in a bordered box. onLayout pushes the stored text, background, stroke,
 * stroke width and opacity into an inner rectangle and text sized to the box, so changes to these
 * take effect only at the next layout. toSVG wraps the rectangle and then the text in a g element.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;

public class SVGBorderedText extends AbstractSVGBasicElement {
	private static final String GROUP_TAG = "g";

	private final SVGRect svgRect = new SVGRect();
	private final SVGText svgText = new SVGText();
	private String text;
	private String backgroundColor;

	public SVGBorderedText() {
		super("BORDERED_TEXT");
		backgroundColor = FILL_NONE;
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {

		svgRect.setFill(backgroundColor);
		svgRect.setStroke(stroke);
		svgRect.setStrokeWidthPt(strokeWidthPt);
		svgRect.setOpacity(opacity);

		svgRect.layout(left, top, right, bottom);
		
		svgText.setText(text);
		svgText.setWidthLimit(width);
		svgText.setHeightLimit(height);

		// For a box from (10, 20) to (50, 30), the text is placed at x 30, y 25, with 40 and 10 as
		// its width and height limits.
		svgText.setX(left + width / 2);
		svgText.setY(top + height / 2);
		// Anchor and baseline are reset on every layout, so values given to setAnchor or
		// setDominantBaseline before layout are overwritten.
		svgText.setAnchor(SVGText.TEXT_ANCHOR_MIDDLE);
		svgText.setDominantBaseline(SVGText.DOMINANT_BASELINE_CENTRAL);
	}

	public void setAnchor(String anchor) {
		svgText.setAnchor(anchor);
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setDominantBaseline(String dominantBaseline) {
		svgText.setDominantBaseline(dominantBaseline);
	}

	public void setFontSize(final float fontSize) {
		svgText.setFontSize(fontSize);
	}

	public void setText(final String text) {
		this.text = text;
	}

	public void setTextColor(final String color) {
		svgText.setFill(color);
	}

	public void setWeight(final String weight) {
		svgText.setWeight(weight);
	}

	@Override
	public String toSVG() {
		StringBuilder stringBuilder = new StringBuilder();
		
		XMLHelper.openTag(GROUP_TAG, stringBuilder);
		
		stringBuilder.append(svgRect.toSVG());
		stringBuilder.append(svgText.toSVG());
		
		XMLHelper.closeTag(GROUP_TAG, stringBuilder);
		return stringBuilder.toString();
	}
}
