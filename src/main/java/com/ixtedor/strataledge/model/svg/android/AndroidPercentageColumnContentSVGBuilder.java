/*
 * Lays out one percentage cell per facies interval, each showing the dynamic attribute named
 * dynAttributeName. Each layout clears children and builds a fresh view builder per interval. The
 * builder is told whether the facies is empty, so the view can skip the bar and the value.
 * Vertical placement follows the same rule as the other column contents: interval measures are
 * converted from millimeters to meters, offset from the column top measure, and scaled by
 * scaleFactor and M_TO_MM_FACTOR.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

class AndroidPercentageColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

	private final float descriptionTableStrokeWidth;
	private final String dynAttributeName;
	
	protected AndroidPercentageColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth, String dynAttributeName) {
		super(scalePair, fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
		this.dynAttributeName = dynAttributeName;
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		children.clear();
		float firstIntervalTopMeter =  MeasureUnitHelper.mmToMeters(model.getTopMeasure());
		for(IFacies facies : model.getAllIntervals()) {
			// facies.isEmpty() is fixed into the view builder when it is created; for an empty
			// facies, the view draws only the bordered box and never reads the attribute's value.
			ISVGModelBuilder<IAttributeIntegerMeasureUnit> builder = SVGBuilderFactory.getInstance().newPercentageViewSVGBuilder(fontSizePt, descriptionTableStrokeWidth, facies.isEmpty());
			builder.setContext(context);
			// The attribute is looked up by name on every facies, including empty ones, whose
			// value the view then ignores.
			builder.setModel(facies.getDynamicAttribute(dynAttributeName));
			float intervalHeightInMM = scaleFactor * ((MeasureUnitHelper.mmToMeters(facies.getTopMeasure())-firstIntervalTopMeter))*M_TO_MM_FACTOR;
			// A facies spanning 1 m to 3 m below the column top, with scaleFactor * M_TO_MM_FACTOR
			// equal to 10, gets a cell from top + 10 to top + 30.
			float intervalTopOffsetInMM = scaleFactor * ((MeasureUnitHelper.mmToMeters(facies.getBottomMeasure())-firstIntervalTopMeter)) * M_TO_MM_FACTOR;
			builder.layout(left, top + intervalHeightInMM, right, top + intervalTopOffsetInMM);
			children.add(builder);
		}
	}

}
