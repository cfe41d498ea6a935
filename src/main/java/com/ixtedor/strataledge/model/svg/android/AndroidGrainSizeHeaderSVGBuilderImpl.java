/*
 * Lays out and renders the header of a grain-size column as SVG. It draws a row of four
 * igneous/metamorphic class abbreviations in the upper half at the right, with a crossed-out
 * empty-facies box to their left. A run of sedimentary class abbreviations fills the lower half,
 * from the right edge leftwards. onLayout must run before toSVG, because it rebuilds both header
 * lists and positions the empty-facies box that toSVG then concatenates. The width of every header
 * cell comes from the spacing of the grain-size guide lines for the current width.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGBasicElement;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGLine;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.util.GrainSizeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AndroidGrainSizeHeaderSVGBuilderImpl extends AbstractSVGModelBuilder<IDescription> {

	private final static String RGB = "rgb";
	private final static String COMMA = ",";
	private final static String OPEN_PARENTHESES = "(";
	private final static String CLOSE_PARENTHESES = ")";
	/**
	 * Fallback cell width, used when the guide-line list has too few entries to measure a spacing.
	 */
	private final static float SEDIMENTARY_HEADERS_WIDTH = 2.5f;

	private final SVGEmptyFacies svgEmptyFacies;
	private final List<SVGBorderedText> igmeHeadersList;
	private final List<SVGBorderedText> sedHeadersList;
	private final float headerHeight;
	private final float descriptionTableStrokeWidth;
	
	protected AndroidGrainSizeHeaderSVGBuilderImpl(
			Pair<Integer, Integer> scalePair, float fontSizeInPt,
			float headerHeight, float descriptionTableStrokeWidth) {
		super(scalePair, fontSizeInPt);
		svgEmptyFacies = new SVGEmptyFacies(descriptionTableStrokeWidth);
		igmeHeadersList = new ArrayList<SVGBorderedText>();
		sedHeadersList = new ArrayList<SVGBorderedText>();
		this.headerHeight = headerHeight;
		this.descriptionTableStrokeWidth = descriptionTableStrokeWidth;
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		// Both lists are cleared first so that a repeated layout replaces the headers instead of
		// appending to them, which would make toSVG emit every header more than once.
		igmeHeadersList.clear();
		sedHeadersList.clear();
		
		Locale locale = LocaleManagerFactory.getInstance().getDefaultLocale();
		
		List<Float> guidePositions = GrainSizeUtils.getGuideLinesPositions((int)width);
		
		// The cell width is the gap between the first two guide lines, but only when there are
		// more than two positions; for example, positions 0, 10 and 20 give 10. With two or fewer
		// positions the fixed 2.5 is used.
		float headersWitdth = ((guidePositions.size() > 2) ? guidePositions
				.get(1) - guidePositions.get(0)
				: SEDIMENTARY_HEADERS_WIDTH);

		// The four upper headers take the top half of the header band, from top to top +
		// headerHeight / 2.
		float headerIGMEX = right - headersWitdth * 3, headerYTop = top, headerIGMEY = top
				+ headerHeight / 2.0f;

		int igneousMetamorphicRockColor = context.getResources()
				.getColor(R.color.igneousMetamorphicRockColor);

		// Builds an SVG "rgb(r,g,b)" string from the packed colour int by taking bits 16-23, 8-15
		// and 0-7, so the alpha byte is dropped.
		String igneousMetamorphicRockColorStyle = RGB + OPEN_PARENTHESES
				+ ((igneousMetamorphicRockColor >> 16) & 0xFF) + COMMA
				+ ((igneousMetamorphicRockColor >> 8) & 0xFF) 
				+ COMMA
				+ ((igneousMetamorphicRockColor >> 0 ) & 0xFF)
				+ CLOSE_PARENTHESES;

		IGrainSizeController gSizeController = DescriptiveModelControllerFactory.getInstance().newGrainSizeController();
		
		IRockClassD2D rcController = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();

		Collection<OntologyDefinedValueString> igneousmetaRockClasses = gSizeController.listNomenclature(rcController.getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC));
		Map<OntologyDefinedValueString, Map<Locale, String>> allAbbreviations = gSizeController.listAbbreviations();
		
		Iterator<OntologyDefinedValueString> igMetIt = igneousmetaRockClasses.iterator();
		
		// next() is called four times here and below with no hasNext check, so the nomenclature
		// must hold at least four classes or a NoSuchElementException is thrown. A class with no
		// entry in the abbreviation map leaves rockClassAbbreviation null, and get(locale) then
		// throws a NullPointerException.
		Map<Locale, String> rockClassAbbreviation = allAbbreviations.get(igMetIt.next());
		
		SVGBorderedText svgHeaderbordered = new SVGBorderedText();
		svgHeaderbordered.setFontSize(fontSizePt);
		svgHeaderbordered.setStrokeWidthPt(descriptionTableStrokeWidth);
		svgHeaderbordered.setBackgroundColor(igneousMetamorphicRockColorStyle);
		svgHeaderbordered.setText(rockClassAbbreviation.get(locale));
		// With cell width w, the first header spans right - 3w to right; for example, w = 10 and
		// right = 200 give 170 to 200.
		svgHeaderbordered.layout(headerIGMEX, headerYTop, right, headerIGMEY);
		
		rockClassAbbreviation = allAbbreviations.get(igMetIt.next());
		// The second header starts at right - 5w and ends at right - 3w, so it is 2w wide (150 to
		// 170 in the example).
		headerIGMEX -= headersWitdth * 2;
		headerIGMEY = top + headerHeight / 2.0f;
		SVGBorderedText svgHeaderbordered2 = new SVGBorderedText();
		svgHeaderbordered2.setFontSize(fontSizePt);
		svgHeaderbordered2.setStrokeWidthPt(descriptionTableStrokeWidth);
		svgHeaderbordered2.setBackgroundColor(igneousMetamorphicRockColorStyle);
		svgHeaderbordered2.setText(rockClassAbbreviation.get(locale));
		svgHeaderbordered2.layout(headerIGMEX, headerYTop, right - headersWitdth * 3 , headerIGMEY);
		
		rockClassAbbreviation = allAbbreviations.get(igMetIt.next());
		// The third header starts at right - 8w and ends at right - 5w, so it is 3w wide (120 to
		// 150).
		headerIGMEX -= headersWitdth * 3;
		headerIGMEY = top + headerHeight / 2.0f;
		SVGBorderedText svgHeaderbordered3 = new SVGBorderedText();
		svgHeaderbordered3.setFontSize(fontSizePt);
		svgHeaderbordered3.setStrokeWidthPt(descriptionTableStrokeWidth);
		svgHeaderbordered3.setBackgroundColor(igneousMetamorphicRockColorStyle);
		svgHeaderbordered3.setText(rockClassAbbreviation.get(locale));
		svgHeaderbordered3.layout(headerIGMEX, headerYTop, right - headersWitdth * 5 , headerIGMEY);

		rockClassAbbreviation = allAbbreviations.get(igMetIt.next());
		headerIGMEY = top + headerHeight / 2.0f;
		SVGBorderedText svgHeaderbordered4 = new SVGBorderedText();
		svgHeaderbordered4.setFontSize(fontSizePt);
		svgHeaderbordered4.setStrokeWidthPt(descriptionTableStrokeWidth);
		svgHeaderbordered4.setBackgroundColor(igneousMetamorphicRockColorStyle);
		svgHeaderbordered4.setText(rockClassAbbreviation.get(locale));
		// The fourth header starts a further 3w left, at right - 11w, and ends at right - 8w (90
		// to 120); headerIGMEX itself is not moved again.
		svgHeaderbordered4.layout(headerIGMEX - headersWitdth * 3 , headerYTop, right - headersWitdth * 8 , headerIGMEY);
		
		igmeHeadersList.add(svgHeaderbordered);
		igmeHeadersList.add(svgHeaderbordered2);
		igmeHeadersList.add(svgHeaderbordered3);
		igmeHeadersList.add(svgHeaderbordered4);

		// The empty-facies box fills everything left of the upper headers, from left to right -
		// 11w (left to 90 in the example), over the full height down to bottom.
		svgEmptyFacies.layout(left, top, right - headersWitdth * 11 , bottom);
		
		int sedimentaryRockColor = context.getResources()
				.getColor(R.color.sedimentaryRockColor);

		String sedimentaryRockColorStyle = RGB + OPEN_PARENTHESES
				+ ((sedimentaryRockColor >> 16) & 0xFF) + COMMA
				+ ((sedimentaryRockColor >> 8) & 0xFF) + COMMA
				+ ((sedimentaryRockColor >> 0) & 0xFF)
				+ CLOSE_PARENTHESES;
		
		Collection<OntologyDefinedValueString> sedimentaryRockClasses = gSizeController.listNomenclature(rcController.getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_SEDIMENTARY));
		Map<OntologyDefinedValueString, Map<Locale, String>> allSedimentaryAbbreviations = gSizeController.listAbbreviations();
		
		Iterator<OntologyDefinedValueString> sedMetIt = sedimentaryRockClasses.iterator();
		
		// Skip the first rock class
		sedMetIt.next();
		
		// Sedimentary headers are laid out from right to left
		float headerSEDX = width - headersWitdth + this.left, headerSEDY = top + headerHeight / 2.0f;
		
		// Smaller font for Brazilian Portuguese
		float sedCorrectionFontSize = locale.equals(LocaleManager.PTBR) ? fontSizePt * 0.7f : fontSizePt; 
		
		// Each remaining sedimentary class gets one cell, w wide, in the lower half from top +
		// headerHeight / 2 down to bottom. The first cell ends at this.left + width and each step
		// moves one cell left; for example, width 200, this.left 0 and w 10 give 190-200, then
		// 180-190.
		while (sedMetIt.hasNext()) {

			Map<Locale, String> sedRockClassAbbreviation = allSedimentaryAbbreviations.get(sedMetIt.next());
			SVGBorderedText svgSedHeader = new SVGBorderedText();
			svgSedHeader.setFontSize(sedCorrectionFontSize);
			svgSedHeader.setStrokeWidthPt(descriptionTableStrokeWidth);
			svgSedHeader.setBackgroundColor(sedimentaryRockColorStyle);
			svgSedHeader.setText(sedRockClassAbbreviation.get(locale));
			svgSedHeader.layout(headerSEDX, headerSEDY, headerSEDX + headersWitdth,
					bottom);
			
			this.sedHeadersList.add(svgSedHeader);
			headerSEDX -= headersWitdth;
		}
	}

	@Override
	public String toSVG() {
		// Elements are emitted in the order empty box, upper headers, lower headers; in SVG a
		// later element paints over an earlier one.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(svgEmptyFacies.toSVG());
		for (SVGBorderedText headerText: igmeHeadersList) {
			sBuilder.append(headerText.toSVG());
		}
		for (SVGBorderedText headerText: sedHeadersList) {
			sBuilder.append(headerText.toSVG());
		}
		return sBuilder.toString();
	}

	/**
	 * A rectangle crossed by both diagonals, used as the empty-facies placeholder; all three parts
	 * use the stroke width passed to the constructor.
	 */
	private class SVGEmptyFacies extends AbstractSVGBasicElement {

		private final SVGRect rect;
		private final SVGLine descendentLine, ascedentLine;

		public SVGEmptyFacies(float strokeWidth) {
			super("SVG_EMPTY_FACIES");
			rect = new SVGRect();
			rect.setStrokeWidthPt(strokeWidth);
			descendentLine = new SVGLine();
			descendentLine.setStrokeWidthPt(strokeWidth);
			ascedentLine = new SVGLine();
			ascedentLine.setStrokeWidthPt(strokeWidth);
		}

		@Override
		public void onLayout(float left, float top, float right, float bottom) {
			// The descending diagonal runs from top-left to bottom-right, and the ascending one
			// from bottom-left to top-right.
			rect.layout(left, top, right, bottom);
			descendentLine.setX(left);
			descendentLine.setY(top);
			descendentLine.setX2(right);
			descendentLine.setY2(bottom);
			ascedentLine.setX(left);
			ascedentLine.setY(bottom);
			ascedentLine.setX2(right);
			ascedentLine.setY2(top);
		}

		@Override
		public String toSVG() {
			return rect.toSVG() + ascedentLine.toSVG()
					+ descendentLine.toSVG();
		}

	}

}
