/*
 * Lays out the rock color column body: a bounding rectangle over the whole area, then one rock
 * color view per facies interval, placed by depth. Each layout clears children and re-adds the
 * same bounding box, followed by fresh per-interval builders. Interval positions treat the
 * column's top measure in meters as zero and scale offsets by M_TO_MM_FACTOR * scaleFactor.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;

class AndroidRockColorColumnContentSVGBuilder extends
		AbstractSVGModelBuilder<IFaciesColumn> {

	/**
	 * Created once and reused; only its bounds change on each layout.
	 */
	private final SVGRect boundingBox = new SVGRect();

	protected AndroidRockColorColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt) {
		super(scalePair, fontSizePt);
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		children.clear();
		// The box spans the full area, including any part that no interval covers.
		boundingBox.layout(left, top, right, bottom);
		children.add(boundingBox);
		
		Iterable<IFacies> facies = model.getAllIntervals();
		float intervalTopMeter = MeasureUnitHelper.mmToMeters(model.getTopMeasure());
        // The meters-to-drawing-millimeters factor is computed once for the loop. Example: a
        // facies 1.5 m below the column top sits at top + 1.5 * sf.
        float sf = M_TO_MM_FACTOR * scaleFactor;
		for (IFacies intf : facies) {
			// The attribute is looked up by the key "Rock Color", and the view builder receives
			// whatever this call returns.
			IRockColor rockColor = intf.getAttribute("Rock Color");
			ISVGModelBuilder<IRockColor> rockColorBuilder = SVGBuilderFactory
					.getInstance().newRockColorViewSVGBuilder(fontSizePt);
			rockColorBuilder.setContext(context);
			rockColorBuilder.setModel(rockColor);

			// A facies from 1.5 m to 4 m below the column top, with sf equal to 10, spans top + 15
			// to top + 40.
			rockColorBuilder.layout(left, top
					+ (MeasureUnitHelper.mmToMeters(intf.getTopMeasure()) - intervalTopMeter) * sf,
					right, top
							+ (MeasureUnitHelper.mmToMeters(intf.getBottomMeasure()) - intervalTopMeter) * sf);
			children.add(rockColorBuilder);
		}
	}

}
