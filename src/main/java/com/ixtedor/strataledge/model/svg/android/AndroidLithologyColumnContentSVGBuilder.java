package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;

/**
 * Lays out one lithology view per facies interval, in the order getAllIntervals returns them, each
 * placed by its depth relative to the column top.
 */
class AndroidLithologyColumnContentSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

	private final float descriptionTableStrokeWidth; 
	
	protected AndroidLithologyColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt, float descriptionTableStrokeWidth) {
		super(scalePair, fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		// Column top in meters. Every interval is placed relative to it, so an interval starting
		// at the column top lands at top.
		children.clear();
		float firstIntervalTopMeter =  MeasureUnitHelper.mmToMeters(model.getTopMeasure());
		SVGBuilderFactory factory = SVGBuilderFactory.getInstance();
		for(IFacies facies : model.getAllIntervals()) {
			// Each interval gets a fresh child builder with its own model and bounds.
			ISVGModelBuilder<ILithology> builder = factory.newLithologyViewSVGBuilder(fontSizePt, descriptionTableStrokeWidth);
			builder.setContext(context);
			builder.setModel(facies.getAttribute("Lithology"));
			// Distance of the facies top below the column top, in drawing millimeters. Example:
			// column top 1000 mm and facies top 3000 mm give 2 m, placed at 2 * M_TO_MM_FACTOR *
			// scaleFactor.
			float intervalHeightInMM = scaleFactor * ((MeasureUnitHelper.mmToMeters(facies.getTopMeasure())-firstIntervalTopMeter)) * M_TO_MM_FACTOR ;
			// The facies bottom goes through the same conversion and, like the facies top, has
			// top added before it is passed as the fourth layout argument.
			float intervalTopOffsetInMM = scaleFactor * ((MeasureUnitHelper.mmToMeters(facies.getBottomMeasure())-firstIntervalTopMeter)) * M_TO_MM_FACTOR ;
			builder.layout(left, top + intervalHeightInMM, right, top + intervalTopOffsetInMM);
			children.add(builder);
		}
		
	}

}
