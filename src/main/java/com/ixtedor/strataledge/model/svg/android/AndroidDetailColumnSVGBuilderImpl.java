/*
 * Builds a column with a header cell that shows the current measurement unit's abbreviation, above
 * a ruler drawn from the description. The header takes headerHeight from the top, and the ruler
 * fills the space below it down to bottom.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

class AndroidDetailColumnSVGBuilderImpl extends AbstractSVGModelBuilder<IDescription>{
	private final SVGBorderedText headerBuilder = new SVGBorderedText();
	private final ISVGModelBuilder<IDescription> contentBuilder;
	private final float headerHeight;
	
	protected AndroidDetailColumnSVGBuilderImpl(Pair<Integer, Integer> scalePair, float fontSizePt, float headerHeight) {
		super(scalePair, fontSizePt);
		this.headerBuilder.setFontSize(fontSizePt);
		
		this.headerHeight = headerHeight;
		this.contentBuilder = SVGBuilderFactory.getInstance().newRulerSVGBuilder(scalePair, fontSizePt);
		
		this.children.add(this.headerBuilder);
		this.children.add(this.contentBuilder);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		// The unit is read on every layout, so a change of measurement unit shows in the header at
		// the next layout.
		this.headerBuilder.setText(DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation());
		this.headerBuilder.layout(left, top, right, top+this.headerHeight);
		
		this.contentBuilder.setModel(this.model);
		// The ruler gets the current description on each layout and starts exactly where the
		// header ends.
		this.contentBuilder.layout(left, top+this.headerHeight, right, bottom);
	}

}
