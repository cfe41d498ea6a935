/*
 * Draws one bordered text cell per facies interval holding that facies' name, placed vertically by
 * the interval's depth relative to the column's top measure. Measures are converted from
 * millimetres to metres, scaled into layout units, and offset from top. The font is shrunk for
 * intervals too short for the default size.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

class AndroidFaciesNameColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn>{
	private final float descriptionTableStrokeWidth;
	
	protected AndroidFaciesNameColumnContentSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth) {
		super(scalePair, fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		IFaciesColumn faciesColumn = this.model;
		Iterable<IFacies> allIntervals = faciesColumn.getAllIntervals();
		float topMeasure = MeasureUnitHelper.mmToMeters(this.model.getTopMeasure());
		
		// Converts a depth difference in metres into layout units, so interval heights follow the
		// chart's vertical scale.
		float lengthScale = this.scaleFactor * M_TO_MM_FACTOR;
		
		// Cells are rebuilt on every layout; clearing first keeps repeated layouts from stacking
		// duplicate cells.
		this.children.clear();
		for (IFacies faciesEntity : allIntervals) {
			SVGBorderedText textBuilderFacies = new SVGBorderedText();
			// If a facies has no "Name" attribute this is null, and getText below throws a
			// NullPointerException.
			IName name = (IName)faciesEntity.getAttribute("Name");
			// Example: with a column top measure of 2000 mm (2 m) and a facies top of 3000 mm (3
			// m), faciesTopY = top + 1 * lengthScale.
			float faciesTopY = top + ((MeasureUnitHelper.mmToMeters(faciesEntity.getTopMeasure()) - topMeasure)*lengthScale);
			float faciesBottomY = top + ((MeasureUnitHelper.mmToMeters(faciesEntity.getBottomMeasure()) - topMeasure)*lengthScale);
			float faciesHeightMm = faciesBottomY - faciesTopY;
			float fontSizePt = this.fontSizePt;
			// If the default font height would fill more than 80% of the interval, the font is set
			// to 60% of the interval height. A 3 mm interval therefore gets text about 1.8 mm
			// tall, expressed in points.
			if (PT_TO_MM_FACTOR * fontSizePt > faciesHeightMm * 0.8f) {
				fontSizePt = MM_TO_PT_FACTOR * (faciesHeightMm * 0.6f);
			}
			textBuilderFacies.setText(name.getText());
			textBuilderFacies.setFontSize(fontSizePt);
			textBuilderFacies.setStrokeWidthPt(this.descriptionTableStrokeWidth);
			textBuilderFacies.setStroke(SVGBorderedText.FILL_BLACK);
			textBuilderFacies.layout(left, faciesTopY, right, faciesBottomY);
			
			this.children.add(textBuilderFacies);
		}
	}
}
