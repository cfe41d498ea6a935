/*
 * Lays out one notes cell per facies interval of the column, stacked vertically by depth. onLayout
 * clears children and builds a fresh notes view builder for every interval on each call. Each
 * cell's vertical extent comes from the interval's top and bottom measures: they are converted
 * from millimeters to meters, offset from the column's top measure and scaled by scaleFactor and
 * M_TO_MM_FACTOR.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

class AndroidNotesColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

	private final float descriptionTableStrokeWidth;
	protected AndroidNotesColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth) {
		super(scalePair, fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		// Clearing first keeps the number of children equal to the number of intervals across
		// repeated layouts.
		children.clear();
		float firstIntervalTopMeter =  MeasureUnitHelper.mmToMeters(model.getTopMeasure());
		for(IFacies facies : model.getAllIntervals()) {
			INotes notes = facies.getAttribute("Notes");
			ISVGModelBuilder<INotes> builder = SVGBuilderFactory.getInstance().newNotesViewSVGBuilder(fontSizePt, descriptionTableStrokeWidth);
			builder.setContext(context);
			builder.setModel(notes);
			// This value is the offset of the cell's top edge below top. For example, a facies top
			// 2 m below the column top, with scaleFactor * M_TO_MM_FACTOR equal to 10, starts at
			// top + 20.
			float intervalHeightInMM = scaleFactor * ((MeasureUnitHelper.mmToMeters(facies.getTopMeasure())-firstIntervalTopMeter))*M_TO_MM_FACTOR;
			// The facies bottom uses the same conversion, and both edges are offset by top.
			float intervalTopOffsetInMM = scaleFactor * ((MeasureUnitHelper.mmToMeters(facies.getBottomMeasure())-firstIntervalTopMeter)) * M_TO_MM_FACTOR;
			builder.layout(left, top + intervalHeightInMM, right, top + intervalTopOffsetInMM);
			children.add(builder);
		}
	}

}
