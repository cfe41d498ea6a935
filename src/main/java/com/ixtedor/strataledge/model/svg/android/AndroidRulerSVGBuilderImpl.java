/*
 * Draws a vertical depth ruler beside a description: a bordered box, tick lines of three lengths,
 * depth labels, and black markers showing the top and bottom measures. The measurement unit read
 * at construction picks a generator from RulerGeneratorManager and a drawer that formats labels
 * for meters or feet; the drawer is registered as the generator's listener. onLayout must run
 * first: it derives the ruler height from the model length and scale and positions the reusable
 * shapes. toSVG then asks the generator for steps, which reach the drawer through
 * onRulerGenerated, and the drawer serializes ticks and labels into a nested group.
 */
package com.ixtedor.strataledge.model.svg.android;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.defaultimpl.AbstractSVGModelBuilder;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGBorderedText;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGLine;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGRect;
import com.ixtedor.strataledge.common.svg.defaultimpl.SVGText;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.util.rulergenerator.IRulerGenerator;
import com.ixtedor.strataledge.util.rulergenerator.RulerGeneratorManager;
import com.ixtedor.strataledge.util.rulergenerator.RulerSteps;

class AndroidRulerSVGBuilderImpl extends AbstractSVGModelBuilder<IDescription> {

    /**
     * Fraction of the width each tick kind covers, measured back from the right edge: small 20%,
     * medium 30%, large 50%.
     */
    private static final float SMALL_LINE_PROPORTION = 0.2f;
    private static final float MEDIUM_LINE_PROPORTION = 0.3f;
    private static final float LARGE_LINE_PROPORTION = 0.5f;
    /**
     * Height of each limit marker box at the top and bottom ends of the ruler.
     */
    private static final float LIMIT_MARKERS_HEIGHT_MM = 2f;
    private static final String GROUP_TAG = "g";

    private final IRulerGenerator rulerGenerator;
    private final AbstractRulerDrawer rulerDrawer;
    private final SVGRect borders = new SVGRect();
    private final SVGBorderedText upperMarker = new SVGBorderedText();
    private final SVGBorderedText lowerMarker = new SVGBorderedText();
    /**
     * Each tick kind uses one shared line object. drawLines moves it and serializes it once per
     * step, so its Y must be set before each toSVG call.
     */
    private final SVGLine smallLine = new SVGLine();
    private final SVGLine mediumLine = new SVGLine();
    private final SVGLine largeLine = new SVGLine();
    private final SVGText labelText = new SVGText();

    /**
     * Tick start offsets from left, recomputed by onLayout from the current width.
     */
    private float smallLineX;
    private float mediumLineX;
    private float largeLineX;

    private abstract class AbstractRulerDrawer implements
            IRulerGenerator.IRulerGeneratorListener {
        /**
         * Set by onRulerGenerated and read by drawRuler, so steps must already be generated when
         * drawing starts.
         */
        public RulerSteps rulerSteps;
        public void drawRuler(StringBuilder result) {
            XMLHelper.openTag(GROUP_TAG, result);
            drawLines(result);
            drawLabels(result);
            XMLHelper.closeTag(GROUP_TAG, result);
        }

        public abstract void drawLabels(StringBuilder result);

        /**
         * Step values are offsets from the ruler top; adding the outer builder's top turns them
         * into absolute Y positions.
         */
        public void drawLines(StringBuilder result) {
            // Large lines
            for (float y : rulerSteps.largeScreenSteps) {
                y += AndroidRulerSVGBuilderImpl.this.top;
                largeLine.setY(y);
                largeLine.setY2(y);
                result.append(largeLine.toSVG());
            }
            // Medium lines
            for (float y : rulerSteps.mediumScreenSteps) {
                y += top;
                // Medium ticks at or above top are skipped, unlike large and small ticks, which
                // are drawn at every step.
                if (y > top) {
                    mediumLine.setY(y);
                    mediumLine.setY2(y);
                    result.append(mediumLine.toSVG());
                }
            }
            // Small lines
            for (float y : rulerSteps.smallScreenSteps) {
                y += AndroidRulerSVGBuilderImpl.this.top;
                smallLine.setY(y);
                smallLine.setY2(y);
                result.append(smallLine.toSVG());
            }
        }

        @Override
        public void onRulerGenerated(RulerSteps rulerSteps) {
            this.rulerSteps = rulerSteps;
        }
    }

    private class MeterRulerDrawer extends AbstractRulerDrawer {
        @Override
        public void drawLabels(StringBuilder result) {
            // labelSteps and labelValues are read in parallel, so index i of one pairs with index
            // i of the other. Values are truncated to int, so 12.7 prints as 12.
            int limit = rulerSteps.labelSteps.size();
            for (int i = 0; i < limit; i++) {
                float y = rulerSteps.labelSteps.get(i) + top;
                // Labels at or above top are skipped.
                if (y > top) {
                    int value = rulerSteps.labelValues.get(i).intValue();
                    labelText.setY(y);
                    labelText.setText(DataFormatter.convertFormatTwoDecimal(value));
                    result.append(labelText.toSVG());
                }
            }
        }
    }

    /**
     * Differs from the meter drawer only in formatting labels through formatTwoDecimal instead of
     * convertFormatTwoDecimal.
     */
    private class FeetRulerDrawer extends AbstractRulerDrawer {
        @Override
        public void drawLabels(StringBuilder result) {
            int limit = rulerSteps.labelSteps.size();
            for (int i = 0; i < limit; i++) {
                float y = rulerSteps.labelSteps.get(i) + top;
                if (y > top) {
                    int value = rulerSteps.labelValues.get(i).intValue();
                    labelText.setY(y);
                    labelText.setText(DataFormatter.formatTwoDecimal(value));
                    result.append(labelText.toSVG());
                }
            }
        }
    }

    public AndroidRulerSVGBuilderImpl(Pair<Integer, Integer> scalePair,
                                      float fontSizePt) {
        super(scalePair, fontSizePt);
        // Marker text is one point smaller than the base font and drawn white on black.
        this.upperMarker.setFontSize(fontSizePt - 1.0f);
        this.upperMarker.setTextColor(SVGBorderedText.FILL_WHITE);
        this.upperMarker.setBackgroundColor(SVGBorderedText.FILL_BLACK);
        this.lowerMarker.setFontSize(fontSizePt - 1.0f);
        this.lowerMarker.setTextColor(SVGBorderedText.FILL_WHITE);
        this.lowerMarker.setBackgroundColor(SVGBorderedText.FILL_BLACK);
        final EnumMeasurementUnit unit =
                DataFormatter.getCurrentMeasurementUnit();
        // The drawer must exist before it is registered below as the generator's listener.
        rulerDrawer = getRulerDrawer(unit);
        rulerGenerator = RulerGeneratorManager.getInstance(unit);
        rulerGenerator.setLabelsVerticalOffset(0.5f);
        rulerGenerator.addRulerGeneratorListener(rulerDrawer);
    }

    private AbstractRulerDrawer getRulerDrawer(EnumMeasurementUnit unit) {
        AbstractRulerDrawer rulerDrawer = null;
        switch (unit) {
            case METER:
                rulerDrawer = new MeterRulerDrawer();
                break;
            case FOOT:
                rulerDrawer = new FeetRulerDrawer();
                break;
        }
        return rulerDrawer;
    }


    @Override
    public void onLayout(float left, float top, float right, float bottom) {
        // Height comes from the model length at the current scale, not from the bottom argument,
        // and this.bottom is reset to match. A length converting to 2 m draws 2 × scaleFactor ×
        // M_TO_MM_FACTOR tall.
        height = MeasureUnitHelper.mmToMeters(model.getLength()) * scaleFactor * M_TO_MM_FACTOR;
        this.bottom = top + height;
        this.borders.layout(left, top, right, this.bottom);
        // With width 10, the small, medium and large ticks start 8, 7 and 5 units from left, and
        // all run to right.
        smallLineX = width - (width * SMALL_LINE_PROPORTION);
        mediumLineX = width - (width * MEDIUM_LINE_PROPORTION);
        largeLineX = width - (width * LARGE_LINE_PROPORTION);
        this.smallLine.setX(left + smallLineX);
        this.smallLine.setX2(right);
        // drawLines overwrites these Y values for every step.
        this.smallLine.setY(top);
        this.smallLine.setY2(top);
        this.mediumLine.setX(left + mediumLineX);
        this.mediumLine.setX2(right);
        this.mediumLine.setY(top);
        this.mediumLine.setY2(top);
        this.largeLine.setX(left + largeLineX);
        this.largeLine.setX2(right);
        this.largeLine.setY(top);
        this.largeLine.setY2(top);
        // Labels are centered horizontally on the start of the large ticks.
        this.labelText.setX(left + largeLineX);
        this.labelText.setY(top);
        this.labelText.setFontSize(fontSizePt - 1.0f);
        this.labelText.setAnchor(SVGText.TEXT_ANCHOR_MIDDLE);
        this.upperMarker.setText(DataFormatter.convertFormatTwoDecimal(model.getTopMeasure()));
        this.upperMarker.layout(left, top, right, top + LIMIT_MARKERS_HEIGHT_MM);
        this.lowerMarker.setText(DataFormatter.convertFormatTwoDecimal(model.getBottomMeasure()));
        // The lower marker ends at the computed bottom, so it fills the ruler's last
        // LIMIT_MARKERS_HEIGHT_MM.
        float lowerYStart = this.bottom - LIMIT_MARKERS_HEIGHT_MM;
        this.lowerMarker.layout(left, lowerYStart, right, this.bottom);
    }

    @Override
    public String toSVG() {
        StringBuilder result = new StringBuilder();
        XMLHelper.openTag(GROUP_TAG, result);
        // Borders box
        result.append(borders.toSVG());
        // Generating on every call refreshes rulerSteps from the current measures, width and
        // height before the drawer reads them.
        rulerGenerator.generateRuler(model.getTopMeasure(), model.getBottomMeasure(), width,
                                     height);
        // drawRuler wraps ticks and labels in their own group nested inside this one.
        rulerDrawer.drawRuler(result);
        // The markers are appended after the ticks, so they paint over any tick or label at the
        // ends.
        result.append(upperMarker.toSVG());
        result.append(lowerMarker.toSVG());
        XMLHelper.closeTag(GROUP_TAG, result);
        return result.toString();
    }
}
