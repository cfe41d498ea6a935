/*
 * Draws one notes cell as a single black-bordered text box that fills its layout area, rebuilt on
 * every layout.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

class AndroidNotesViewSVGBuilder extends AbstractSVGModelBuilder<INotes> {

	private final float descriptionTableStrokeWidth;
	protected AndroidNotesViewSVGBuilder(float fontSizePt, float descriptionTableStrokeWidth) {
		super(fontSizePt);
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
	}

	@Override
	public void onLayout(float left, float top,
			float right, float bottom) {
		children.clear();
		SVGBorderedText notes = new SVGBorderedText();
		notes.setStroke(SVGBorderedText.FILL_BLACK);
		notes.setStrokeWidthPt(descriptionTableStrokeWidth);
		// An empty notes model still produces the bordered box, only without text or a font size.
		if(!model.isEmpty()) {
			notes.setText(model.getText());
			notes.setFontSize(fontSizePt);
		}
		notes.layout(left, top, right, bottom);
		children.add(notes);
	}

}
