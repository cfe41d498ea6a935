/*
 * Lays out and renders the grain-size cell of one facies as SVG. An empty facies shows a
 * crossed-out box. A described facies shows a coloured bar from the left edge to the guide line
 * for its grain size, closed by a vertical line. onLayout chooses the branch and positions the
 * shared rectangle and line, and toSVG checks the same model state again to emit only that
 * branch's elements, so the model must not change between the two calls. A facies that is neither
 * empty nor described produces an empty string.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGBasicElement;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGLine;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.util.GrainSizeUtils;

import java.util.List;

class AndroidGrainSizeViewSVGBuilderImpl extends AbstractSVGModelBuilder<IFacies> {

	private final SVGRect svgRect;
	private final SVGLine svgLine;
	private final SVGEmptyFacies emptyFacies;
	private List<Float> grainSizePositions;
	
	protected AndroidGrainSizeViewSVGBuilderImpl(float fontSizeInPt) {
		super(fontSizeInPt);
		svgRect = new SVGRect();
		svgLine = new SVGLine();
		emptyFacies = new SVGEmptyFacies();
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		
		// Guide-line offsets from left, indexed by the screen grain-size index computed below, so
		// gsIndex must be a valid index into this list.
		this.grainSizePositions = GrainSizeUtils.getGuideLinesPositions((int)width);
		
		IGrainSize gSize = (IGrainSize)model.getAttribute("Grain Size");
		if (model.isEmpty()) {
			// The empty box is width / 12.5 wide; for example, a width of 250 gives a box 20 wide.
			float emptyFaciesRight = width / 12.5f;
			emptyFacies.setStrokeWidthPt(.5f);
			emptyFacies.layout(left, top, left + emptyFaciesRight, bottom);
		}
		else if (model.isDescribed()) {
			ILithology lithology = (ILithology)model.getAttribute("Lithology");
			OntologyDefinedValueString grainSizeValue = gSize.getData();
			OntologyDefinedValueString rockClass = DescriptiveModelControllerFactory
					.getInstance().newGrainSizeController()
					.getGrainSizeRockClass(grainSizeValue);
			
			int gsIndex = GrainSizeUtils.convertGrainSizeToScreen(grainSizeValue,
					gSize.getIndex(), rockClass);

			// Index 0 collapses the rectangle to zero width at left with no fill, and puts the
			// vertical line on the left edge, so only that line shows.
			if (gsIndex == 0) {
				svgRect.setFill(SVGRect.FILL_NONE);
				svgRect.layout(left, top, left, bottom);
				svgLine.setStrokeWidthPt(1.0f);
				svgLine.setX(left);
				svgLine.setX2(left);
				svgLine.setY(top);
				svgLine.setY2(bottom);
			} else {
	
				Integer color = null;
				// The inner if/else is the whole body of the outer if. With no lithology, the bar
				// takes the sedimentary or the igneous/metamorphic colour from resources,
				// depending on the rock class; otherwise it takes the lithology's own colour.
				if (lithology.isEmpty())
					if (GrainSizeUtils.isSedimentaryRock(rockClass)) {
						color = context.getResources().getColor(R.color.sedimentaryRockColor);
					} else {
						color = context.getResources().getColor(R.color.igneousMetamorphicRockColor);
						
					}
				else
					color = lithology.getData().getColor().getARGB();
				// Only the red, green and blue bytes go into the style, so any alpha in the colour
				// is ignored.
				String backgroundFillStyle = "rgb("
						+ ((color >> 16) & 0xFF) + ","
						+ ((color >> 8) & 0xFF) + ","
						+ ((color >> 0) & 0xFF) + ")";
				
				svgRect.setFill(backgroundFillStyle);
				svgRect.setStroke(SVGRect.FILL_NONE);
				// For example, offsets 0, 10, 20, 30 and gsIndex 2 give a bar from left to left +
				// 20, with the line at left + 20.
				float lineXPosition = left + grainSizePositions.get(gsIndex);
				svgRect.layout(left, top, lineXPosition, bottom);
				svgLine.setStrokeWidthPt(1.0f);
				svgLine.setX(lineXPosition);
				svgLine.setX2(lineXPosition);
				svgLine.setY(top);
				svgLine.setY2(bottom);
			}
		}
	}

	@Override
	public String toSVG() {
		StringBuilder sBuilder = new StringBuilder();
		// Mirrors the branches of onLayout, so only the elements laid out for the current state
		// are emitted.
		if (model.isEmpty()) {
			sBuilder.append(emptyFacies.toSVG());
		} else if (model.isDescribed()) {
			sBuilder.append(svgRect.toSVG());
			sBuilder.append(svgLine.toSVG());
		}
		return sBuilder.toString();
	}
	
	/**
	 * The same crossed-box placeholder as the rectangle with its two diagonals; here the child
	 * elements get no stroke width of their own.
	 */
	private class SVGEmptyFacies extends AbstractSVGBasicElement {

		private final SVGRect rect;
		private final SVGLine descendentLine, ascendentLine;

		public SVGEmptyFacies() {
			super("SVG_EMPTY_FACIES");
			rect = new SVGRect();
			descendentLine = new SVGLine();
			ascendentLine = new SVGLine();
		}
		
		@Override
		public void onLayout(float left, float top, float right, float bottom) {
			// The descending diagonal joins top-left to bottom-right, and the ascending one joins
			// bottom-left to top-right, forming the X.
			rect.layout(left, top, right, bottom);
			descendentLine.setX(left);
			descendentLine.setY(top);
			descendentLine.setX2(right);
			descendentLine.setY2(bottom);
			ascendentLine.setX(left);
			ascendentLine.setY(bottom);
			ascendentLine.setX2(right);
			ascendentLine.setY2(top);
		}

		@Override
		public String toSVG() {
			return rect.toSVG() + ascendentLine.toSVG()
					+ descendentLine.toSVG();
		}

	}
}
