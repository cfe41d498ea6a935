package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;
import com.ixtedor.strataledge.common.svg.SVGBuilderFactory;

/**
 * Android implementation of the SVG model builder factory.
 *
 * @see SVGBuilderFactory
 */
public class ModelSVGBuilderFactoryImpl extends SVGBuilderFactory {

    /**
     * Each method builds a new builder on every call and forwards its arguments unchanged; nothing
     * is cached or shared between calls.
     */
    @Override
    public <T> ISVGModelBuilder<T> newBoxColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        // The cast is unchecked: T is chosen by the caller and not verified here, so a wrong T
        // only fails later, where the builder's model is used.
        return (ISVGModelBuilder<T>) new AndroidBoxColumnSVGBuilderImpl(depthTest, width, height, strokeWidth);
    }

    /**
     * The content builder gets no stroke width, unlike the column builder above.
     */
    @Override
    public <T> ISVGModelBuilder<T> newBoxContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidBoxColumnContentSVGBuilder(depthTest, width, height);
    }

    /**
     * Takes only a height; no depth range or width is passed.
     */
    @Override
    public <T> ISVGModelBuilder<T> newContactViewSVGBuilder(final float height) {
        return (ISVGModelBuilder<T>) new AndroidContactViewSVGBuilderImpl(height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newDescriptionSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidDescriptionSVGBuilderImpl(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newDetailColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidDetailColumnSVGBuilderImpl(depthTest, width, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFaciesNameColumnContentBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidFaciesNameColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFaciesNameColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFaciesNameColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    /**
     * The two strings reach the constructor in this method's own order: right before left.
     */
    @Override
    public <T> ISVGModelBuilder<T> newFooterSVGBuilder(final float width, final String right, final String left) {
        return (ISVGModelBuilder<T>) new AndroidFooterSVGBuilder(width, right, left);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFossilColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidFossilColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFossilColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFossilColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFossilViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidFossilViewSVGBuilder(width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeColumnSVGBuilderImpl(depthTest, width, height, strokeWidth);
    }

    /**
     * Takes no height, only the depth range and width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeContentSVGBuilderImpl(depthTest, width);
    }

    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeHeaderSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeHeaderSVGBuilderImpl(depthTest, width, height, strokeWidth);
    }

    /**
     * Takes the width only.
     */
    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeViewSVGBuilder(final float width) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeViewSVGBuilderImpl(width);
    }

    /**
     * The title string is forwarded as given.
     */
    @Override
    public <T> ISVGModelBuilder<T> newHeaderSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final String title) {
        return (ISVGModelBuilder<T>) new AndroidHeaderSVGBuilderImpl(depthTest, width, title);
    }

    /**
     * Takes only the depth range and width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newLegendSVGBuilder(final Pair<Integer, Integer> depthTest, final float width) {
        return (ISVGModelBuilder<T>) new AndroidLegendSVGBuilderImpl(depthTest, width);
    }

    @Override
    public <T> ISVGModelBuilder<T> newLithologyColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidLithologyColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newLithologyColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidLithologyColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newLithologyViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidLithologyViewSVGBuilder(width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newNotesColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidNotesColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newNotesColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidNotesColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newNotesViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidNotesViewSVGBuilder(width, height);
    }

    /**
     * The percentage arrives as a String and is passed through without parsing.
     */
    @Override
    public <T> ISVGModelBuilder<T> newPercentageColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final String percentage) {
        return (ISVGModelBuilder<T>) new AndroidPercentageColumnContentSVGBuilder(depthTest, width, height, percentage);
    }

    /**
     * Same as the content variant, plus the stroke width before the percentage string.
     */
    @Override
    public <T> ISVGModelBuilder<T> newPercentageColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth, final String percentage) {
        return (ISVGModelBuilder<T>) new AndroidPercentageColumnSVGBuilder(depthTest, width, height, strokeWidth, percentage);
    }

    /**
     * The fullLayout flag is forwarded as given.
     */
    @Override
    public <T> ISVGModelBuilder<T> newPercentageViewSVGBuilder(final float width, final float height, final boolean fullLayout) {
        return (ISVGModelBuilder<T>) new AndroidPercentageViewSVGBuilder(width, height, fullLayout);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRockColorColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidRockColorColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    /**
     * Takes no height, only the depth range and width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRockColorContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width) {
        return (ISVGModelBuilder<T>) new AndroidRockColorColumnContentSVGBuilder(depthTest, width);
    }

    /**
     * Takes the width only.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRockColorViewSVGBuilder(final float width) {
        return (ISVGModelBuilder<T>) new AndroidRockColorViewSVGBuilder(width);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRoundnessColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidRoundnessColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRoundnessColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidRoundnessColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRoundnessViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidRoundnessViewSVGBuilder(width, height);
    }

    /**
     * Takes only the depth range and width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRulerSVGBuilder(final Pair<Integer, Integer> depthTest, final float width) {
        return (ISVGModelBuilder<T>) new AndroidRulerSVGBuilderImpl(depthTest, width);
    }

    /**
     * The SVG width and height arrive as strings and are forwarded with the text, unconverted.
     */
    @Override
    public <T> ISVGModelBuilder<T> newSVGReportBuilder(final Pair<Integer, Integer> depthTest, final float width, final String text, final String svgWidth, final String svgHeight) {
        return (ISVGModelBuilder<T>) new AndroidSVGReportBuilderImpl(depthTest, width, text, svgWidth, svgHeight);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSortingColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidSortingColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSortingColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSortingColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSortingViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidSortingViewSVGBuilder(width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSphericityColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidSphericityColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSphericityColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSphericityColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSphericityViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidSphericityViewSVGBuilder(width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newStructureColumnContentSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidStructureColumnContentSVGBuilder(depthTest, width, height);
    }

    @Override
    public <T> ISVGModelBuilder<T> newStructureColumnSVGBuilder(final Pair<Integer, Integer> depthTest, final float width, final float height, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidStructureColumnSVGBuilder(depthTest, width, height, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newStructureViewSVGBuilder(final float width, final float height) {
        return (ISVGModelBuilder<T>) new AndroidStructureViewSVGBuilder(width, height);
    }
}
