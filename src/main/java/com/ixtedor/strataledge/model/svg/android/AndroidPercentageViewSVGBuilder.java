package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

/**
 * One percentage cell: an optional bar proportional to the value, plus the value and its unit as
 * text.
 */
class AndroidPercentageViewSVGBuilder extends
		AbstractSVGModelBuilder<IAttributeIntegerMeasureUnit> {

	private final float descriptionTableStrokeWidth;
	private final boolean belongsToEmptyFacies;

	protected AndroidPercentageViewSVGBuilder(float fontSizePt,
			float descriptionTableStrokeWidth, boolean belongsToEmptyFacies) {
		super(fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
		this.belongsToEmptyFacies = belongsToEmptyFacies;
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		children.clear();
		SVGBorderedText percentage = new SVGBorderedText();
		percentage.setStroke(SVGBorderedText.FILL_BLACK);
		percentage.setStrokeWidthPt(descriptionTableStrokeWidth);

		/* if the current font size is taller than the layout rectangle
		 * font size is adjusted. Multiplicative factor (here 1.15f) should be adjusted
		 * taking into account font size and text size 
		 */
		if(fontSizePt * PT_TO_MM_FACTOR  * 1.15f > this.height) { 
			// The font becomes half the cell height, converted to points. Example: this.height of
			// 4 mm gives a 2 mm font, expressed in points.
			float newFontSizePt = (this.height/2.0f) * MM_TO_PT_FACTOR; 
			percentage.setFontSize(newFontSizePt);
		}
		else {
			percentage.setFontSize(fontSizePt);
		}
		// Empty facies get only the bordered box, with no bar and no text.
		if (!belongsToEmptyFacies) {
			Integer percentageValue = model.getValue();
			// The value is unboxed, so it must not be null. Zero or negative values draw no bar
			// but are still printed.
			if(percentageValue > 0) {
				SVGRect svgPercentageBar = new SVGRect(); 
				// The resource color is split into bytes as in the lithology fill, and alpha is
				// dropped.
				int percentageColor = context.getResources().getColor(R.color.ixtedor_ochre_dark);
				int red =  (percentageColor >> 16) & 0x000000ff;
				int green =  (percentageColor >> 8) & 0x000000ff;
				int blue = (percentageColor >> 0) & 0x000000ff;
				String fillColor = "rgb(" + red + "," + green +  "," + blue + ")";
				svgPercentageBar.setFill(fillColor);
				svgPercentageBar.setStroke(SVGRect.FILL_BLACK);
				// The bar border is half the table stroke width.
				svgPercentageBar.setStrokeWidthPt(descriptionTableStrokeWidth/2.0f);
				// The bar's right edge is left plus the value's share of this.width.
				// For example, width 20 at 35 gives 7. Values over 100 extend past the cell.
				svgPercentageBar.layout(left, top, left + ((this.width)*(percentageValue/100.0f)), bottom);
				children.add(svgPercentageBar);
			}
			percentage.setText(percentageValue
					+ " " + model.getMeasureUnit().getValue());
		}
		percentage.layout(left, top, right, bottom);
		children.add(percentage);
	}

}
