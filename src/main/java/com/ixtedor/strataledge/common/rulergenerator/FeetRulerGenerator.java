/*
 * Computes ruler marks and labels for a range given in model units, with labels in feet.
 * calculateSteps converts the range length to feet and picks a round step of 1, 2 or 5 times a
 * power of ten. calculateInit finds the first round value past the start, and calculateLineSteps
 * then fills a new RulerSteps. Here pixelsPerMeter acts as the pixel height of the whole range:
 * offsets are fractions of the range times it, and it bounds every loop.
 */
package com.ixtedor.strataledge.common.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Implements a {@link AbstractRulerGenerator} for Ruler Generation in feets.
 * 
 */
class FeetRulerGenerator extends AbstractRulerGenerator {

    /**
     * Constructor.
     */
    public FeetRulerGenerator() {
        super(EnumMeasurementUnit.FOOT);
    }

    @Override
    protected void calculateInit(RulerSteps rulerSteps, final int fromM, final int toM, final int diffM, final float middleStepM, final float middleStepPx,
            final float pixelsPerMeter) {
        final float fromFeet = MeasureUnitHelper.mmToFeet(fromM);
        final float toFeet = MeasureUnitHelper.mmToFeet(toM);
        final float middleStepFeet = middleStepM;

        float firstStepFt;

        // Java % keeps the dividend's sign, hence the four cases; each gives the distance from the
        // start to the next step multiple in the ruler's direction. With step 5, ascending from 12
        // gives 3 (label 15), ascending from -12 gives 2 (label -10), and descending from -12
        // gives -2 + 5 = 3 (label -15).
        if (fromFeet > toFeet) {
            // descending
            if (fromFeet > 0) {
                firstStepFt = fromFeet % middleStepFeet;
            } else {
                firstStepFt = fromFeet % middleStepFeet + middleStepFeet;
            }
        } else {
            // ascendent
            if (fromFeet > 0) {
                firstStepFt = middleStepFeet - fromFeet % middleStepFeet;
            } else {
                firstStepFt = -fromFeet % middleStepFeet;
            }
        }

        float firstStepFeetSeaLevel;
        if (fromFeet > toFeet) {
            firstStepFeetSeaLevel = fromFeet - firstStepFt;
        } else {
            firstStepFeetSeaLevel = fromFeet + firstStepFt;
        }

        // The offset is the first step's share of the range length in feet, times the pixel height
        // of the whole range.
        final float firstStepPxFromFirstScreen = pixelsPerMeter * fixNegativeZero(firstStepFt / diffM);

        calculateLineSteps(rulerSteps, firstStepPxFromFirstScreen, middleStepPx, pixelsPerMeter, firstStepFeetSeaLevel,
                fromFeet > toFeet ? -middleStepFeet : middleStepFeet);
    }

    @Override
    protected void calculateLineSteps(RulerSteps rulerSteps, float fromPx, float middleStepPx, float toPx, float fromM, float middleStepM) {

        float currentYPx = fromPx;
        float currentMFromSeaLevel = fromM;
        while (currentYPx < toPx) {
            rulerSteps.largeScreenSteps.add(currentYPx);
            rulerSteps.labelSteps.add(currentYPx - labelVerticalOffset);
            rulerSteps.labelValues.add(currentMFromSeaLevel);
            currentYPx += middleStepPx;
            currentMFromSeaLevel += middleStepM;
        }

        float centerYPx = fromPx - (middleStepPx / 2);
        while (centerYPx < toPx) {
            rulerSteps.mediumScreenSteps.add(centerYPx);
            centerYPx += middleStepPx;
        }

        // Small marks use a tenth-of-step grid aligned with fromPx and skip positions within 0.001
        // of a large or medium mark, so those two lists must be filled first. For fromPx 12, step
        // 40 and toPx 100: large marks at 12, 52, 92; medium at -8, 32, 72; small marks from 0 by
        // 4.
        final float fracStepPx = middleStepPx / 10f;
        float fracYPx = fromPx % fracStepPx;

        while (fracYPx < toPx) {
            if (!(rulerSteps.hasLargeScreenStep(fracYPx) || rulerSteps.hasMediumScreenStep(fracYPx))) {
                rulerSteps.smallScreenSteps.add(fracYPx);
            }
            fracYPx += fracStepPx;
        }
    }

    @Override
    protected float calculateModelStep(int diffFeet, float pixelsPerMeter) {
        float steps = diffFeet / 10f;
        float base;

        if (steps < 1) {
            base = 0.1f;
        } else {
            base = 10f;
        }

        int pow = 0;
        // Scales steps into [1, 10] by powers of base, counting them in pow. For 350 ft, 35
        // becomes 3.5 with pow 1 and snaps to 5, giving 50. For 5 ft, 0.5 becomes 5 with base 0.1,
        // giving 0.5. A zero length skips the loop and returns 1.
        while (steps > 0 && (steps < 1 || steps > 10)) {
            steps /= base;
            pow++;
        }

        float fixed;
        if (steps <= 1) {
            fixed = 1;
        } else if (steps <= 2) {
            fixed = 2;
        } else if (steps <= 5) {
            fixed = 5;
        } else {
            fixed = 10;
        }

        float ret = (float) Math.pow(base, pow) * fixed;

        return ret;
    }

    @Override
    protected RulerSteps calculateSteps(int fromM, int toM, float yOriginPx, float pixelsPerMeter) {
        RulerSteps rulerSteps = new RulerSteps();

        int diffM = Math.abs(fromM - toM);
        float diffFeet = MeasureUnitHelper.mmToFeet(diffM);

        // modelStep es el ancho de Step expresado en pasos del modelo
        // (medidas o metros)
        // vamos a hacer 10 divisiones de la longitud
        float modelStepFeet = calculateModelStep((int) diffFeet, pixelsPerMeter);

        // Paso en px en base a la escala actual existente
        float modelStepPx = pixelsPerMeter * (modelStepFeet / diffFeet);

        calculateInit(rulerSteps, fromM, toM, (int) diffFeet, modelStepFeet, modelStepPx, pixelsPerMeter);

        return rulerSteps;
    }
}
