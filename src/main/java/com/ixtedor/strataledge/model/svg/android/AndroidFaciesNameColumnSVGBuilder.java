/*
 * Builds the facies name column as a bordered header cell of fixed height with the name content
 * builder below it. Both parts share the same stroke width, and the content builder receives this
 * builder's model and context on each layout. Context must be set before layout, because the
 * header text is read from an Android string resource.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidFaciesNameColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn>{
	private final float headerHeight;
	private final float tableStrokeWidth;
	private final SVGBorderedText nameColumnHeaderSVGBuilder;
	private final ISVGModelBuilder<IFaciesColumn> faciesNameColumnContentBuilder;
	
	protected AndroidFaciesNameColumnSVGBuilder(Pair<Integer, Integer> scalePair, float fontSizePt, float headerHeight, float tableStrokeWidth) {
		super(scalePair, fontSizePt);
		
		this.headerHeight = headerHeight;
		this.tableStrokeWidth = tableStrokeWidth;
		
		this.nameColumnHeaderSVGBuilder = new SVGBorderedText();
		
		// The table stroke width is passed on so the content cells' borders match the header's.
		this.faciesNameColumnContentBuilder = SVGBuilderFactory.getInstance().newFaciesNameColumnContentBuilder(scalePair, fontSizePt, this.tableStrokeWidth);
		
		this.children.add(this.nameColumnHeaderSVGBuilder);
		this.children.add(this.faciesNameColumnContentBuilder);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		this.nameColumnHeaderSVGBuilder.setStrokeWidthPt(this.tableStrokeWidth);
		this.nameColumnHeaderSVGBuilder.setStroke(SVGBorderedText.FILL_BLACK);
		// Reads the localized header text through the context, so a null context fails here before
		// anything is drawn.
		this.nameColumnHeaderSVGBuilder.setText(this.context.getString(R.string.description_name_column_header));
		this.nameColumnHeaderSVGBuilder.setFontSize(this.fontSizePt);
		this.nameColumnHeaderSVGBuilder.layout(left, top, right, top+this.headerHeight);
		
		// Context and model are handed down on every layout, so the content always reflects the
		// current facies column and starts directly below the header.
		this.faciesNameColumnContentBuilder.setContext(this.context);
		this.faciesNameColumnContentBuilder.setModel(this.model);
		this.faciesNameColumnContentBuilder.layout(left, top+this.headerHeight, right, bottom);
	}

}
