package com.ixtedor.strataledge.util.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;

/**
 * Works in millimeters throughout: the model step is converted back to millimeters, and label
 * values are millimeters.
 */
class MeterRulerGenerator extends AbstractRulerGenerator {

	/**
	 * Constructor, specifies measurement units used.
	 */
	public MeterRulerGenerator() {
		super(EnumMeasurementUnit.METER);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void calculateInit(final RulerSteps rulerSteps, final int mmMinValue, final int mmMaxValue, final int modelRange,
			final float modelStep, final float screenStep, final float screenRange) {
		int firstStepMm;
		int firstStepValueMm;
		float firstStepPx;

		// distance (in millimeters) from the first ruler value to the first step
		if (mmMinValue > mmMaxValue) {
			// modelStep is cast to int, so it must be at least 1 mm or % throws
			// ArithmeticException. Example: descending from 1234 with step 500 gives 234, so the
			// first value is 1000.
			if (mmMinValue > 0)
				firstStepMm = mmMinValue % (int) modelStep;
			else
				firstStepMm = ((int) modelStep) + mmMinValue % (int) modelStep;
		} else {
			// Ascending from 1234 with step 500: 500 - 234 = 266, so the first value is 1500.
			if (mmMinValue > 0)
				firstStepMm = ((int) modelStep - (mmMinValue % (int) modelStep)) % (int) modelStep;
			else
				firstStepMm = -mmMinValue % (int) modelStep;
		}

		if (mmMinValue > mmMaxValue)
			// drawing from top to bottom...
			firstStepValueMm = mmMinValue - firstStepMm;
		else
			firstStepValueMm = mmMinValue + firstStepMm;

		// The cast to float avoids integer division, e.g. 266 / 2000 * 400 px = 53.2 px.
		firstStepPx = screenRange * fixNegativeZero((float) firstStepMm / modelRange);

		calculateLineSteps(rulerSteps, firstStepPx, screenStep, screenRange, firstStepValueMm,
				mmMinValue > mmMaxValue ? -modelStep : modelStep);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void calculateLineSteps(final RulerSteps rulerSteps, final float startFirstStepPx, final float stepWidthPx, final float maxPixel,
			final float startFirstStepMm, final float stepMm) {
		float currentPx = startFirstStepPx;
		float currentLabelValue = startFirstStepMm;

		while (currentPx < maxPixel) {
			rulerSteps.largeScreenSteps.add(currentPx);
			rulerSteps.labelSteps.add(currentPx - labelVerticalOffset);
			rulerSteps.labelValues.add(currentLabelValue);

			// must be the last step!
			currentPx += stepWidthPx;
			currentLabelValue += stepMm;
		}

		// medium screen steps (halfway between large steps)
		currentPx = startFirstStepPx - stepWidthPx / 2;
		while (currentPx < maxPixel) {

			rulerSteps.mediumScreenSteps.add(currentPx);
			currentPx += stepWidthPx;
		}

		// small screen steps (1/10 of the large step width), skipping positions taken by large or medium steps
		final float partialStep = stepWidthPx / 10;
		currentPx = startFirstStepPx % partialStep;

		while (currentPx < maxPixel) {
			// Positions within 0.001 px of a large or medium tick are skipped.
			if ((!rulerSteps.hasLargeScreenStep(Float.valueOf(currentPx))) && (!rulerSteps.hasMediumScreenStep(Float.valueOf(currentPx))))
				rulerSteps.smallScreenSteps.add(currentPx);

			currentPx += partialStep;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected float calculateModelStep(final int mmRange, final float screenRange) {
		// Chooses the step in meters, aiming at about a tenth of the range, e.g. 2000 mm becomes
		// 0.2 m.
		float modelStep = MeasureUnitHelper.mmToMeters(mmRange) / 10;
		final float targetDegenerator;

		if (modelStep < 1)
			targetDegenerator = 0.1f;
		else
			targetDegenerator = 10f;

		// scale the step into the range [1, 10], counting the divisions
		int divisions = 0;
		// A zero range gives modelStep 0, which no division changes, so it is left as is. 0.2
		// becomes 2 after one division by 0.1.
		while (modelStep > 0 && !((modelStep >= 1) && (modelStep <= 10))) {
			modelStep /= targetDegenerator;
			divisions++;
		}

		float multiply;

		if (modelStep <= 1)
			multiply = 1;
		else if (modelStep <= 2)
			multiply = 2;
		else if (modelStep <= 5)
			multiply = 5;
		else
			multiply = 10;

		// 2 stays 2, so the step is 0.1 * 2 = 0.2 m, returned as 200 mm.
		return MeasureUnitHelper.metersToMm((float) Math.pow(targetDegenerator, divisions) * multiply);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RulerSteps calculateSteps(final int mmMinValue, final int mmMaxValue, final float absScale, final float screenWidth) {
		final RulerSteps rulerSteps = new RulerSteps();

		// Equal min and max give 0, which reaches calculateModelStep and the divisions below.
		final int initialModelUnitRange = Math.abs(mmMinValue - mmMaxValue);
		final float currentModelUnitStep = calculateModelStep(initialModelUnitRange, screenWidth);
		// Pixel width of one step, e.g. 200 mm / 2000 mm * 400 px = 40 px.
		final float currentScreenUnitStep = (currentModelUnitStep / initialModelUnitRange) * screenWidth;

		calculateInit(rulerSteps, mmMinValue, mmMaxValue, initialModelUnitRange, currentModelUnitStep, currentScreenUnitStep, screenWidth);

		return rulerSteps;
	}

}
