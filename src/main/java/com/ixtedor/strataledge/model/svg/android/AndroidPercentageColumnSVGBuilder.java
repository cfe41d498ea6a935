/*
 * Builds a percentage column for one dynamic attribute: a bordered header labeled with the
 * attribute's localized name, above a content builder that lays out one percentage cell per
 * interval. Both children are created on each onLayout call and appended to children, header
 * first. The scale pair is kept in its own field because the content builder is created at layout
 * time rather than in the constructor.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidPercentageColumnSVGBuilder extends
		AbstractSVGModelBuilder<IFaciesColumn> {

	private final float headerHeight;
	private final float descriptionTableStrokeWidth;
	private final String dynAttributeName;
	/**
	 * Kept for onLayout, which passes it to the factory when it creates the content builder.
	 */
	private final Pair<Integer, Integer> scalePair;

	protected AndroidPercentageColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float descriptionTableStrokeWidth,
			String dynAttributeName) {
		super(scalePair, fontSizePt);
		this.headerHeight = headerHeight;
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
		this.dynAttributeName = dynAttributeName;
		this.scalePair = scalePair;
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {

		SVGBorderedText percentageHeader = new SVGBorderedText();
		percentageHeader.setFontSize(fontSizePt);
		percentageHeader.setStroke(SVGBorderedText.FILL_BLACK);
		percentageHeader.setStrokeWidthPt(descriptionTableStrokeWidth);
		// The header text is the attribute's name in the default locale, read from the base
		// interval. The base interval must therefore carry dynAttributeName.
		percentageHeader
				.setText(model.getBaseInterval()
						.getDynamicAttribute(dynAttributeName)
						.getName(
								LocaleManagerFactory.getInstance()
										.getDefaultLocale()));
		percentageHeader.layout(left, top, right,
				headerHeight + top);
		// The header is added before the content builder, so it comes earlier in children.
		children.add(percentageHeader);

		// A new content builder is obtained from the factory on each layout, with the same scale
		// pair, font size, stroke width and attribute name as this column.
		ISVGModelBuilder<IFaciesColumn> percentageContentSVGBuilder = SVGBuilderFactory
				.getInstance()
				.newPercentageColumnContentSVGBuilder(scalePair, fontSizePt,
						descriptionTableStrokeWidth, dynAttributeName);
		// Context and model are set before layout so the content builder can read the intervals
		// and resources while it places cells.
		percentageContentSVGBuilder.setContext(context);
		percentageContentSVGBuilder.setModel(model);
		// The content starts below the header. For example, headerHeight 8 and top 10
		// put it at 18.
		percentageContentSVGBuilder.layout(left, top
				+ headerHeight, right, bottom);
		children.add(percentageContentSVGBuilder);
	}
}
