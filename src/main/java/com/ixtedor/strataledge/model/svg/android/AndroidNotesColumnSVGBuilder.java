/*
 * Builds the notes column as a bordered header text above a content builder that lays out one
 * notes cell per facies interval. The content builder is created once in the constructor, while
 * the header is recreated on every onLayout. children is cleared and refilled with the header and
 * then the content on each call, so repeated layouts leave exactly two children. Context and model
 * must be set before layout because both are read or passed down there.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class AndroidNotesColumnSVGBuilder extends AbstractSVGModelBuilder<IFaciesColumn> {

	private final float headerHeight;
	private final float descriptionTableStrokeWidth;
	private final ISVGModelBuilder<IFaciesColumn> notesColumnContentBuilder;
	
	protected AndroidNotesColumnSVGBuilder(Pair<Integer, Integer> scalePair,
			float fontSizePt, float headerHeight, float descriptionTableStrokeWidth) {
		super(scalePair, fontSizePt);
		this.headerHeight = headerHeight;
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
		this.notesColumnContentBuilder = SVGBuilderFactory.getInstance().newNotesColumnContentSVGBuilder(scalePair, fontSizePt, descriptionTableStrokeWidth);
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		// Without clearing, each layout would append another header and another reference to the
		// same content builder.
		children.clear();
		SVGBorderedText notesHeaderSVGBuilder = new SVGBorderedText();
		String headerTextString = context.getString(R.string.description_notes_column_header);
		notesHeaderSVGBuilder.setStroke(SVGBorderedText.FILL_BLACK);
		notesHeaderSVGBuilder.setStrokeWidthPt(descriptionTableStrokeWidth);
		notesHeaderSVGBuilder.setText(headerTextString);
		notesHeaderSVGBuilder.setFontSize(fontSizePt);
		// The header spans top to headerHeight + top.
		notesHeaderSVGBuilder.layout(left, top, right, headerHeight + top);
		
		// Context and model are passed before layout so the content builder has both when it
		// places its cells.
		notesColumnContentBuilder.setContext(context);
		notesColumnContentBuilder.setModel(model);
		notesColumnContentBuilder.layout(left, headerHeight + top, right, bottom);
		children.add(notesHeaderSVGBuilder);
		children.add(notesColumnContentBuilder);
		
	}

}
