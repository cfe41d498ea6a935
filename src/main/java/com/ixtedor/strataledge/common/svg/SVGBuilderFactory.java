/*
 * Hands out the builders that turn report models into SVG, behind one shared factory that
 * getInstance creates on first use as a ModelSVGBuilderFactoryImpl and returns unchanged
 * afterwards. Callers fetch the factory and pick the new... method for the part of the report they
 * need. The returned ISVGModelBuilder exposes setModel, setContext and layout for the caller to
 * drive. Each method declares its own type parameter T, which Java infers from the caller's target
 * type, so the compiler cannot match it against the model the implementation expects. Every
 * builder takes a font size in points, and most also take an Integer scale pair.
 */
package com.ixtedor.strataledge.common.svg;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.model.svg.android.ModelSVGBuilderFactoryImpl;

public abstract class SVGBuilderFactory {
	/**
	 * Shared instance. It is null until the first getInstance call, and the shown code assigns it
	 * only in that call.
	 */
	private static SVGBuilderFactory FACTORY_INSTANCE;

	/**
	 * Creates the implementation on the first call only, and every later call returns that same
	 * object. The private field leaves no other way to replace the concrete factory.
	 */
	public static SVGBuilderFactory getInstance() {

		if (FACTORY_INSTANCE == null) {
			FACTORY_INSTANCE = new ModelSVGBuilderFactoryImpl();
		}
		return FACTORY_INSTANCE;
	}

	/**
	 * Column builders take both a header height and a stroke width; the matching content builders
	 * take only a stroke width.
	 */
	public abstract <T> ISVGModelBuilder<T> newBoxColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newBoxContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	/**
	 * Like the grain size and rock colour views, the contact view builder takes a font size alone,
	 * with no scale pair, header height or stroke width.
	 */
	public abstract <T> ISVGModelBuilder<T> newContactViewSVGBuilder(float fontSizePt);

	/**
	 * The description and detail builders take a header height but no stroke width, unlike the
	 * ...Column builders, which take both.
	 */
	public abstract <T> ISVGModelBuilder<T> newDescriptionSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight);

	public abstract <T> ISVGModelBuilder<T> newDetailColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight);

	/**
	 * Box, facies name, fossil, lithology, notes, roundness, sorting, sphericity and structure
	 * each have a content builder and a column builder that take the same scale pair, font size
	 * and stroke width.
	 */
	public abstract <T> ISVGModelBuilder<T> newFaciesNameColumnContentBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newFaciesNameColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	/**
	 * Unlike the others, the footer takes no scale pair, only its font size and the paper name
	 * and orientation it prints.
	 */
	public abstract <T> ISVGModelBuilder<T> newFooterSVGBuilder(
			float fontSizePt, String paperName, String paperOrientation);

	public abstract <T> ISVGModelBuilder<T> newFossilColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newFossilColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	/**
	 * Fossil, lithology, notes, roundness, sorting, sphericity and structure also have a view
	 * builder taking the same font size and stroke width as their content and column builders. Box
	 * and facies name have no view builder.
	 */
	public abstract <T> ISVGModelBuilder<T> newFossilViewSVGBuilder(
			float fontSizePt, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newGrainSizeColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	/**
	 * The grain size and rock colour content builders take no stroke width.
	 */
	public abstract <T> ISVGModelBuilder<T> newGrainSizeContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt);

	/**
	 * Grain size is the only attribute with a separate header builder, and that header takes the
	 * same four arguments as the grain size column.
	 */
	public abstract <T> ISVGModelBuilder<T> newGrainSizeHeaderSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	/**
	 * Grain size and rock colour views take only a font size, whereas the other attribute views
	 * also take a stroke width.
	 */
	public abstract <T> ISVGModelBuilder<T> newGrainSizeViewSVGBuilder(
			float fontSizePt);

	/**
	 * The header receives no stroke width, only the scale pair, font size and title.
	 */
	public abstract <T> ISVGModelBuilder<T> newHeaderSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			String title);

	/**
	 * Legend and ruler builders take only the scale pair and font size, with no header height or
	 * stroke width.
	 */
	public abstract <T> ISVGModelBuilder<T> newLegendSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt);

	public abstract <T> ISVGModelBuilder<T> newLithologyColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newLithologyColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newLithologyViewSVGBuilder(
			float fontSizePt, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newNotesColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newNotesColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newNotesViewSVGBuilder(
			float fontSizePt, float strokeWidth);

	/**
	 * Both percentage builders take the name of their dynamic attribute alongside the usual sizes.
	 */
	public abstract <T> ISVGModelBuilder<T> newPercentageColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth, String attributeName);

	/**
	 * Both percentage builders take attributeName as their last argument, and the percentage view
	 * builder does not take it.
	 */
	public abstract <T> ISVGModelBuilder<T> newPercentageColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth, String attributeName);

	/**
	 * View builders take no scale pair, only the font size and stroke width; this one also takes a
	 * flag telling that its facies is empty.
	 */
	public abstract <T> ISVGModelBuilder<T> newPercentageViewSVGBuilder(
			float fontSizePt, float strokeWidth, boolean belongsToEmptyFacies);

	/**
	 * Rock colour mirrors grain size: its column takes a header height and stroke width, its
	 * content builder only the scale pair and font size, and its view only a font size.
	 */
	public abstract <T> ISVGModelBuilder<T> newRockColorColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newRockColorContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt);

	public abstract <T> ISVGModelBuilder<T> newRockColorViewSVGBuilder(
			float fontSizePt);

	public abstract <T> ISVGModelBuilder<T> newRoundnessColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newRoundnessColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newRoundnessViewSVGBuilder(
			float fontSizePt, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newRulerSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt);

	/**
	 * The report builder takes the title and the paper name and orientation in addition to the
	 * scale pair and font size.
	 */
	public abstract <T> ISVGModelBuilder<T> newSVGReportBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			String title, String paperName, String paperOrientation);

	public abstract <T> ISVGModelBuilder<T> newSortingColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newSortingColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newSortingViewSVGBuilder(
			float fontSizePt, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newSphericityColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newSphericityColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newSphericityViewSVGBuilder(
			float fontSizePt, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newStructureColumnContentSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newStructureColumnSVGBuilder(
			Pair<Integer, Integer> scalePair, float fontSizePt,
			float headerHeight, float strokeWidth);

	public abstract <T> ISVGModelBuilder<T> newStructureViewSVGBuilder(
			float fontSizePt, float strokeWidth);

}
