/*
 * Builds the rock color column as a bordered header text above the content builder that draws
 * per-interval color cells. Both children are created once in the constructor and added to
 * children, header first. onLayout only reconfigures and repositions them, so the child list stays
 * the same across layouts. The header uses the column's stroke width, while the content builder
 * gets the scale pair and font size but no stroke width.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidRockColorColumnSVGBuilder extends
		AbstractSVGModelBuilder<IFaciesColumn> {

	private final float headerHeight;
	/**
	 * Stroke width for the header border; it is not passed to the content builder.
	 */
	private final float tableStrokeWidth;
	private final SVGBorderedText rockColorHeaderBuilder;
	private final ISVGModelBuilder<IFaciesColumn> rockColorContentBuilder;

	protected AndroidRockColorColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float tableStrokeWidth) {
		super(scalePair, fontSizePt);
		this.headerHeight = headerHeight;
		this.tableStrokeWidth = tableStrokeWidth;
		this.rockColorHeaderBuilder = new SVGBorderedText();
		// Created with this column's scale pair, so its interval positions line up with other
		// columns built from the same pair.
		this.rockColorContentBuilder = SVGBuilderFactory.getInstance()
				.newRockColorContentSVGBuilder(scalePair, fontSizePt);
		children.add(rockColorHeaderBuilder);
		children.add(rockColorContentBuilder);
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		rockColorHeaderBuilder.setStrokeWidthPt(tableStrokeWidth);
		// The label comes from Android string resources, so context must be set before layout.
		rockColorHeaderBuilder.setText(context
				.getString(R.string.description_rockcolor_column_header));
		rockColorHeaderBuilder.setFontSize(fontSizePt);
		rockColorHeaderBuilder.setStrokeWidthPt(tableStrokeWidth);
		// The header spans top to top + headerHeight.
		rockColorHeaderBuilder.layout(left, top, right,
				top + headerHeight);

		rockColorContentBuilder.setModel(model);
		rockColorContentBuilder.setContext(context);
		// The content starts below the header and receives the unchanged bottom. Model and context
		// are set before layout.
		rockColorContentBuilder.layout(left, top
				+ headerHeight, right, bottom);

	}

}
