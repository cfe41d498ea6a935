/*
 * Computes ruler marks and labels for a range in model units, with labels in those same units and
 * a round step chosen in metres. calculateSteps sizes the step and its pixel length. calculateInit
 * locates the first round label past the start using integer arithmetic. calculateLineSteps then
 * fills the mark and label lists of a new RulerSteps.
 */
package com.ixtedor.strataledge.common.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Implements a {@link AbstractRulerGenerator} for Ruler Generation in meters.
 * 
 */
class MeterRulerGenerator extends AbstractRulerGenerator {

	/**
	 * Constructor.
	 */
	public MeterRulerGenerator() {
		super(EnumMeasurementUnit.METER);
	}

	@Override
	protected void calculateInit(RulerSteps rulerSteps, final int fromM, final int toM, final int diffM, final float middleStepM,
			final float middleStepPx, final float pixelsPerMeter) {
		// The step is truncated to an integer for the modulo arithmetic below, so it must be at
		// least 1, or % throws ArithmeticException.
		final int middleStepMI = (int) middleStepM;

		int firstStepM;
		// Unlike the feet generator, this branches on <= 0, so an ascending start of 0 gives 0 and
		// gets a label of its own. With step 500, ascending from -1200 gives 200 (label -1000),
		// and descending from -1200 gives -200 + 500 = 300 (label -1500).
		if (fromM <= toM) {
			if (fromM <= 0) {
				firstStepM = (-fromM) % middleStepMI;
			} else {
				firstStepM = middleStepMI - fromM % middleStepMI;
			}
		} else {
			if (fromM <= 0) {
				firstStepM = middleStepMI + fromM % middleStepMI;
			} else {
				firstStepM = fromM % middleStepMI;
			}
		}

		int firstStepMSeaLevel;
		if (fromM <= toM) {
			firstStepMSeaLevel = fromM + firstStepM;
		} else {
			firstStepMSeaLevel = fromM - firstStepM;
		}

		// The float cast avoids integer division, which would turn every offset smaller than the
		// range length into 0.
		final float firstStepPxFromFirstScreen = pixelsPerMeter * fixNegativeZero(firstStepM / (float) diffM);

		calculateLineSteps(rulerSteps, firstStepPxFromFirstScreen, middleStepPx, pixelsPerMeter, firstStepMSeaLevel,
				fromM <= toM ? middleStepM : -middleStepM);
	}

	@Override
	protected void calculateLineSteps(RulerSteps rulerSteps, float fromPx, float middleStepPx, float toPx, float fromM,
			float middleStepM) {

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
	protected float calculateModelStep(int diffM, float pixelsPerMeter) {
		// Paso en metros para poder identificar el intervalo donde cae
		// pixelsPerMeter nos puede servir para escalar el valor de modelStep
		float steps = (MeasureUnitHelper.mmToMeters(diffM) / ((float) (pixelsPerMeter / 15f)));
		// steps is the range in metres divided by pixelsPerMeter/15, so a larger pixelsPerMeter
		// yields a smaller step. A range that converts to 50 with pixelsPerMeter 300 gives 2.5,
		// which snaps to 5; the result is then converted back to model units.
		float base;

		if (steps < 1) {
			base = 0.1f;
		} else {
			base = 10f;
		}

		int pow = 0;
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

		return MeasureUnitHelper.metersToMm(ret);
	}

	@Override
	protected RulerSteps calculateSteps(int fromM, int toM, float yOriginPx, float pixelsPerMeter) {
		RulerSteps rulerSteps = new RulerSteps();

		int diffM = Math.abs(fromM - toM);

		// modelStep es el ancho de Step expresado en pasos del modelo (medidas
		// o metros)
		float modelStepM = calculateModelStep(diffM, pixelsPerMeter);

		// Paso en px en base a la escala actual existente
		float modelStepPx = pixelsPerMeter * (modelStepM / (float) diffM);

		calculateInit(rulerSteps, fromM, toM, diffM, modelStepM, modelStepPx, pixelsPerMeter);

		return rulerSteps;
	}
}
