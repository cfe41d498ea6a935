/*
 * Builds the lithology column of a description table as a bordered header text placed above a
 * content builder that draws the facies intervals. The constructor creates both children once and
 * adds them to children, header first and content second. onLayout then reconfigures and positions
 * them on every call, so context and model must be set on this builder before layout. The content
 * builder receives the scale pair, font size and stroke width at construction, and the model and
 * context at layout time.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidLithologyColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

	private final float headerHeight;
	private final float descriptionTableStrokWidth;
	private final SVGBorderedText lithologyHeaderSVGBuilder;
	private final ISVGModelBuilder<IFaciesColumn> lithologyColumnContentSVGBuilder;
	protected AndroidLithologyColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt, float headerHeight,
			float descriptionTableStrokWidth) {
		super(scalePair, fontSizePt);
		this.headerHeight = headerHeight;
		this.descriptionTableStrokWidth = descriptionTableStrokWidth;
		this.lithologyHeaderSVGBuilder = new SVGBorderedText();
		// The content builder comes from the shared factory with this column's scale pair, font
		// size and stroke width, so its interval positions use the same scale as the header
		// column.
		this.lithologyColumnContentSVGBuilder = SVGBuilderFactory.getInstance().newLithologyColumnContentSVGBuilder(scalePair, fontSizePt, descriptionTableStrokWidth);
		children.add(lithologyHeaderSVGBuilder);
		children.add(lithologyColumnContentSVGBuilder);
	}

	@Override
	public void onLayout(float left, float top, float right,
			float bottom) {
		// The header label is read from Android string resources through context, so context must
		// be set before layout.
		String headerTextString = context.getString(R.string.description_lithology_column_header);
		lithologyHeaderSVGBuilder.setFontSize(fontSizePt);
		lithologyHeaderSVGBuilder.setStroke(SVGBorderedText.FILL_BLACK);
		lithologyHeaderSVGBuilder.setText(headerTextString);
		lithologyHeaderSVGBuilder.setStrokeWidthPt(descriptionTableStrokWidth);
		// The fourth argument is the header's bottom edge, headerHeight + top.
		lithologyHeaderSVGBuilder.layout(left, top, right, headerHeight + top);
		
		// Context and model are handed down on every layout, so a model swapped on this builder
		// reaches the content builder before it is positioned.
		lithologyColumnContentSVGBuilder.setContext(context);
		lithologyColumnContentSVGBuilder.setModel(model);
		// The content starts directly below the header and receives the unchanged bottom.
		lithologyColumnContentSVGBuilder.layout(left, headerHeight + top, right, bottom);
	}

}
