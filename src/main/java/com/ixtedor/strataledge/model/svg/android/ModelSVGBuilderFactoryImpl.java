/*
 * Maps each builder request declared by SVGBuilderFactory to a concrete Android builder,
 * forwarding the arguments in the order received. No method keeps state or caches anything: every
 * call constructs a fresh builder. Each result is cast to ISVGModelBuilder<T> without a runtime
 * check, so T is whatever the call site infers. A builder paired with the wrong model type is not
 * caught here.
 */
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
     * Column variant: the header height sits between font size and stroke width. Every column
     * builder below that takes both values uses the same order.
     */
    @Override
    public <T> ISVGModelBuilder<T> newBoxColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidBoxColumnSVGBuilderImpl(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    /**
     * The content builder gets no header height, unlike the column builder above.
     */
    @Override
    public <T> ISVGModelBuilder<T> newBoxContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        // Pairs with newBoxColumnSVGBuilder; both receive the same scale pair, font size and
        // stroke width.
        return (ISVGModelBuilder<T>) new AndroidBoxColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    /**
     * Takes only the font size; no scale pair is passed.
     */
    @Override
    public <T> ISVGModelBuilder<T> newContactViewSVGBuilder(final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidContactViewSVGBuilderImpl(fontSizePt);
    }

    /**
     * The description and detail column builders take a header height but no stroke width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newDescriptionSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight) {
        return (ISVGModelBuilder<T>) new AndroidDescriptionSVGBuilderImpl(scalePair, fontSizePt, headerHeight);
    }

    @Override
    public <T> ISVGModelBuilder<T> newDetailColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight) {
        return (ISVGModelBuilder<T>) new AndroidDetailColumnSVGBuilderImpl(scalePair, fontSizePt, headerHeight);
    }

    /**
     * Facies name has content and column builders here but no view builder. The content builder
     * takes a stroke width without a header height.
     */
    @Override
    public <T> ISVGModelBuilder<T> newFaciesNameColumnContentBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFaciesNameColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFaciesNameColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFaciesNameColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    /**
     * The two strings reach the constructor in this method's own order: paper name before
     * orientation.
     */
    @Override
    public <T> ISVGModelBuilder<T> newFooterSVGBuilder(final float fontSizePt, final String paperName, final String paperOrientation) {
        return (ISVGModelBuilder<T>) new AndroidFooterSVGBuilder(fontSizePt, paperName, paperOrientation);
    }

    /**
     * Fossil, lithology, notes, roundness, sorting, sphericity and structure each come as a
     * content, column and view triple with matching argument shapes. Content takes scale, font and
     * stroke; column takes scale, font, header and stroke; view takes font and stroke.
     */
    @Override
    public <T> ISVGModelBuilder<T> newFossilColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFossilColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newFossilColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFossilColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    /**
     * View builders get no scale pair, only the font size and stroke width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newFossilViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidFossilViewSVGBuilder(fontSizePt, strokeWidth);
    }

    /**
     * Grain size is split into column, content, header and view builders; the header builder takes
     * the same four arguments as the column builder.
     */
    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeColumnSVGBuilderImpl(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    /**
     * Takes no stroke width, only the scale pair and font size.
     */
    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeContentSVGBuilderImpl(scalePair, fontSizePt);
    }

    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeHeaderSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeHeaderSVGBuilderImpl(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    /**
     * Takes the font size only.
     */
    @Override
    public <T> ISVGModelBuilder<T> newGrainSizeViewSVGBuilder(final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidGrainSizeViewSVGBuilderImpl(fontSizePt);
    }

    /**
     * The title is forwarded as given, after the scale pair and font size.
     */
    @Override
    public <T> ISVGModelBuilder<T> newHeaderSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final String title) {
        return (ISVGModelBuilder<T>) new AndroidHeaderSVGBuilderImpl(scalePair, fontSizePt, title);
    }

    /**
     * Takes only the scale pair and font size.
     */
    @Override
    public <T> ISVGModelBuilder<T> newLegendSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidLegendSVGBuilderImpl(scalePair, fontSizePt);
    }

    @Override
    public <T> ISVGModelBuilder<T> newLithologyColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidLithologyColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newLithologyColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidLithologyColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newLithologyViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidLithologyViewSVGBuilder(fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newNotesColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidNotesColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newNotesColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidNotesColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newNotesViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidNotesViewSVGBuilder(fontSizePt, strokeWidth);
    }

    /**
     * The attribute name is passed through as given.
     */
    @Override
    public <T> ISVGModelBuilder<T> newPercentageColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth, final String attributeName) {
        // The attribute name comes last, after the stroke width; the two percentage builders are
        // the only ones here that take an attribute name.
        return (ISVGModelBuilder<T>) new AndroidPercentageColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth, attributeName);
    }

    /**
     * Same as the content variant, plus the header height before the stroke width.
     */
    @Override
    public <T> ISVGModelBuilder<T> newPercentageColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth, final String attributeName) {
        return (ISVGModelBuilder<T>) new AndroidPercentageColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth, attributeName);
    }

    /**
     * The belongsToEmptyFacies flag is forwarded as given.
     */
    @Override
    public <T> ISVGModelBuilder<T> newPercentageViewSVGBuilder(final float fontSizePt, final float strokeWidth, final boolean belongsToEmptyFacies) {
        // This is the only builder here that takes a boolean argument.
        return (ISVGModelBuilder<T>) new AndroidPercentageViewSVGBuilder(fontSizePt, strokeWidth, belongsToEmptyFacies);
    }

    /**
     * For rock colour, only the column builder takes a stroke width; the content and view builders
     * do not.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRockColorColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidRockColorColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    /**
     * Takes no stroke width, only the scale pair and font size.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRockColorContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidRockColorColumnContentSVGBuilder(scalePair, fontSizePt);
    }

    /**
     * Takes the font size only.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRockColorViewSVGBuilder(final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidRockColorViewSVGBuilder(fontSizePt);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRoundnessColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidRoundnessColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRoundnessColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidRoundnessColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newRoundnessViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidRoundnessViewSVGBuilder(fontSizePt, strokeWidth);
    }

    /**
     * Takes only the scale pair and font size.
     */
    @Override
    public <T> ISVGModelBuilder<T> newRulerSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt) {
        return (ISVGModelBuilder<T>) new AndroidRulerSVGBuilderImpl(scalePair, fontSizePt);
    }

    /**
     * The paper name and orientation arrive as strings and are forwarded with the title,
     * unconverted.
     */
    @Override
    public <T> ISVGModelBuilder<T> newSVGReportBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final String title, final String paperName, final String paperOrientation) {
        // This is the only builder here that takes the title and both paper strings together.
        // newFooterSVGBuilder takes the paper strings without a title or scale pair.
        return (ISVGModelBuilder<T>) new AndroidSVGReportBuilderImpl(scalePair, fontSizePt, title, paperName, paperOrientation);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSortingColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSortingColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSortingColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSortingColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSortingViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSortingViewSVGBuilder(fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSphericityColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSphericityColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSphericityColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSphericityColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newSphericityViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidSphericityViewSVGBuilder(fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newStructureColumnContentSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidStructureColumnContentSVGBuilder(scalePair, fontSizePt, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newStructureColumnSVGBuilder(final Pair<Integer, Integer> scalePair, final float fontSizePt, final float headerHeight, final float strokeWidth) {
        return (ISVGModelBuilder<T>) new AndroidStructureColumnSVGBuilder(scalePair, fontSizePt, headerHeight, strokeWidth);
    }

    @Override
    public <T> ISVGModelBuilder<T> newStructureViewSVGBuilder(final float fontSizePt, final float strokeWidth) {
        // Returns AndroidStructureViewSVGBuilder, whose model type is IStructureCollection, so T
        // should be that type at the call site.
        return (ISVGModelBuilder<T>) new AndroidStructureViewSVGBuilder(fontSizePt, strokeWidth);
    }
}
