/*
 * Draws one lithology cell as two rectangles over the same area: a background filled with the
 * lithology's color, and a black-bordered rectangle filled with a reference to the lithology's SVG
 * pattern. Both rectangles are created once and added to children in that order, so the pattern
 * draws over the color. When the model has no data, both fills stay FILL_NONE and only the border
 * remains.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SvgMediaResource;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;

class AndroidLithologyViewSVGBuilder extends AbstractSVGModelBuilder<ILithology> {

	private final float descriptionTableStrokeWidth;
	
	/**
	 * Placeholder token inside URL_TAG; getPatternFillId replaces it with a pattern id to form a
	 * url(#id) fill reference.
	 */
	private final static String LIT_CODE_KEY = "LIT_CODE_KEY";
	private final static String URL_TAG =
			"url(#" + LIT_CODE_KEY + ")";

	private final SVGRect lithologyView;
	private final SVGRect backgroundColor;
	protected AndroidLithologyViewSVGBuilder(
			float fontSizePt, float descriptionTableStrokeWidth) {
		super(fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
		this.lithologyView = new SVGRect();
		this.backgroundColor = new SVGRect();
		children.add(backgroundColor);
		children.add(lithologyView);
	}

	/**
	 * Looks up the pattern resource for the "Lithology" category and this model's data, then
	 * substitutes the pair's first element into URL_TAG; an id "p1" gives "url(#p1)". It is called
	 * only when model.getData() is non-null.
	 */
	private String getPatternFillId() {
		Pair<String, String> patternResource = SvgMediaResource.getInstance().getSvgPatternMedia("Lithology", model.getData());
		return URL_TAG.replace(LIT_CODE_KEY, patternResource.getFirst());
	}
	
	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		
		String backgroundColorString = SVGRect.FILL_NONE;
		if(model.getData() != null) {
			// The ARGB int is split into 8-bit channels by shifting and masking, and alpha is
			// dropped; 0xFF336699 gives red 51, green 102, blue 153 and the fill
			// "rgb(51,102,153)".
			Integer color = model.getData().getColor().getARGB();
			int red =  (color >> 16) & 0x000000ff;
			int green =  (color >> 8) & 0x000000ff;
			int blue = (color >> 0) & 0x000000ff;
			backgroundColorString = "rgb(" + red +"," + green +  "," + blue + ")";
		}
		backgroundColor.setFill(backgroundColorString);
		// The background has no stroke, so the only border drawn is the one on lithologyView.
		backgroundColor.setStroke(SVGRect.FILL_NONE);
		backgroundColor.layout(left, top, right, bottom);
			
		String patternFillId = SVGRect.FILL_NONE;
		if(model.getData() != null) {
			patternFillId = getPatternFillId();
		}
		
		lithologyView.setStroke(SVGRect.FILL_BLACK);
		lithologyView.setStrokeWidthPt(descriptionTableStrokeWidth);
		lithologyView.setFill(patternFillId);
		lithologyView.layout(left, top, right, bottom);
	}

}
