/*
 * Draws a column with a bordered header, showing the output unit's default abbreviation, above a
 * SVGDepthColumnContent body set in 80% of the header font size (10 pt gives 8 pt). toSVG emits
 * the header and then the body.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;

public class SVGDepthColumn extends
		AbstractSVGModelBuilder<Pair<Integer, Integer>> {

	private final SVGBorderedText headerBuilder;
	private final float headerHeight;
	private final ISVGModelBuilder<Pair<Integer, Integer>> contentBuilder;
	
	private final String title;

	public SVGDepthColumn(final float fontSizePt, final float headerHeight,
			EnumMeasurementUnit outputDepthUnit) {
		super(fontSizePt);
		this.headerHeight = headerHeight;
		
		title = outputDepthUnit.getDefaultAbbreviation();
		
		headerBuilder = new SVGBorderedText();
		headerBuilder.setFontSize(fontSizePt);

		contentBuilder = new SVGDepthColumnContent(fontSizePt * 0.8f,
				outputDepthUnit);

		children.add(headerBuilder);
		children.add(contentBuilder);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		
		headerBuilder.setText(title);
		// With top 20 and headerHeight 8, the header spans 20 to 28 and the body starts at 28.
		headerBuilder.layout(left, top, right, top + headerHeight);
		
		contentBuilder.layout(left, top + headerHeight, right, bottom);
		// Bottom is taken from the body after its own layout, so the reported bottom can differ
		// from the bottom passed in.
		this.bottom = contentBuilder.getBottomPosition();
	}

	@Override
	public void setModel(Pair<Integer, Integer> fromToDepths) {
		super.setModel(fromToDepths);
		// The same pair is forwarded to the body, and the header uses no model.
		contentBuilder.setModel(model);
	}

}
