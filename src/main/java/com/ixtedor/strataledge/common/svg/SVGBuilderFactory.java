package com.ixtedor.strataledge.common.svg;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.model.svg.android.ModelSVGBuilderFactoryImpl;

/**
 * Abstract factory for every SVG builder in a report. T is chosen by the caller and not checked
 * here, so it must match the model the returned builder expects, or a cast fails at run time.
 */
public abstract class SVGBuilderFactory {
	/**
	 * Created on first use; only getInstance assigns it.
	 */
	private static SVGBuilderFactory FACTORY_INSTANCE;

	public static SVGBuilderFactory getInstance() {

		// After the first call, every caller gets this same instance, always the Android model
		// implementation.
		if (FACTORY_INSTANCE == null) {
			FACTORY_INSTANCE = new ModelSVGBuilderFactoryImpl();
		}
		return FACTORY_INSTANCE;
	}

	/**
	 * Column builders take both a width and a height; the matching content builders take only a
	 * width.
	 */
	public abstract <T> ISVGModelBuilder<T> newBoxColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newBoxContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newContactViewSVGBuilder(float width);

	public abstract <T> ISVGModelBuilder<T> newDescriptionSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newDetailColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newFaciesNameColumnContentBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newFaciesNameColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	/**
	 * Unlike the others, the footer takes a plain pixel width instead of a width/height pixel
	 * pair, plus its text and anchor.
	 */
	public abstract <T> ISVGModelBuilder<T> newFooterSVGBuilder(
			float devicePixelWidth, String content, String contentAnchor);

	public abstract <T> ISVGModelBuilder<T> newFossilColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newFossilColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newFossilViewSVGBuilder(
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newGrainSizeColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	/**
	 * The grain size and rock colour content builders take no font size.
	 */
	public abstract <T> ISVGModelBuilder<T> newGrainSizeContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float width);

	public abstract <T> ISVGModelBuilder<T> newGrainSizeHeaderSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newGrainSizeViewSVGBuilder(
			float width);

	/**
	 * The header receives no width, only the pixel dimension, font size and text.
	 */
	public abstract <T> ISVGModelBuilder<T> newHeaderSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			String content);

	public abstract <T> ISVGModelBuilder<T> newLegendSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt);

	public abstract <T> ISVGModelBuilder<T> newLithologyColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newLithologyColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newLithologyViewSVGBuilder(
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newNotesColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newNotesColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newNotesViewSVGBuilder(
			float width, float height);

	/**
	 * Both percentage builders take a percentageType string alongside the usual sizes.
	 */
	public abstract <T> ISVGModelBuilder<T> newPercentageColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, String percentageType);

	public abstract <T> ISVGModelBuilder<T> newPercentageColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height, String percentageType);

	/**
	 * View builders take no pixel pair or font size, only sizes; this one also takes a flag for
	 * showing percentages.
	 */
	public abstract <T> ISVGModelBuilder<T> newPercentageViewSVGBuilder(
			float width, float height, boolean showPercentages);

	public abstract <T> ISVGModelBuilder<T> newRockColorColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newRockColorContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float width);

	public abstract <T> ISVGModelBuilder<T> newRockColorViewSVGBuilder(
			float width);

	public abstract <T> ISVGModelBuilder<T> newRoundnessColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newRoundnessColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newRoundnessViewSVGBuilder(
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newRulerSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt);

	/**
	 * The report builder takes title, legend and footer text in addition to the pixel pair and
	 * font size.
	 */
	public abstract <T> ISVGModelBuilder<T> newSVGReportBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			String title, String legend, String footer);

	public abstract <T> ISVGModelBuilder<T> newSortingColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newSortingColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newSortingViewSVGBuilder(
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newSphericityColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newSphericityColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newSphericityViewSVGBuilder(
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newStructureColumnContentSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width);

	public abstract <T> ISVGModelBuilder<T> newStructureColumnSVGBuilder(
			Pair<Integer, Integer> devicePixelDimension, float fontSizePt,
			float width, float height);

	public abstract <T> ISVGModelBuilder<T> newStructureViewSVGBuilder(
			float width, float height);

}
