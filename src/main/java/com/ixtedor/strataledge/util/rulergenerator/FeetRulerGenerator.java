package com.ixtedor.strataledge.util.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;

/**
 * Works in feet: millimeter inputs go through mmToFeet, and label values are in feet.
 */
class FeetRulerGenerator extends AbstractRulerGenerator {

	/**
	 * Constructor, specifies measurement units used.
	 */
	public FeetRulerGenerator() {
		super(EnumMeasurementUnit.FOOT);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void calculateInit(final RulerSteps rulerSteps, final int mmMinValue, final int mmMaxValue, final int modelRange,
			final float modelStep, final float screenStep, final float screenRange) {
		float firstStepFeet;
		float firstStepValueFeet;
		float firstStepPx;

		final float currentMinValueFeet = MeasureUnitHelper.mmToFeet(mmMinValue);
		final float currentMaxValueFeet = MeasureUnitHelper.mmToFeet(mmMaxValue);

		// distance (in feet) from the first ruler value to the first step
		if (currentMinValueFeet > currentMaxValueFeet) {
			// Descending ruler. Java % keeps the sign of the dividend, so a negative minimum adds
			// modelStep to stay positive, e.g. min -3, step 2: -1 + 2 = 1.
			if (currentMinValueFeet > 0)
				firstStepFeet = currentMinValueFeet % modelStep;
			else
				firstStepFeet = (currentMinValueFeet % modelStep) + modelStep;
		} else {
			// Ascending ruler, e.g. min 3.5, step 2: 2 - 1.5 = 0.5, so the first value is 4.0.
			if (currentMinValueFeet > 0)
				firstStepFeet = (modelStep - (currentMinValueFeet % modelStep)) % modelStep;
			else
				firstStepFeet = -currentMinValueFeet % modelStep;
		}

		if (currentMinValueFeet > currentMaxValueFeet)
			// drawing from top to bottom...
			firstStepValueFeet = currentMinValueFeet - firstStepFeet;
		else
			firstStepValueFeet = currentMinValueFeet + firstStepFeet;

		// Distance as a fraction of the exact range times screen width, e.g. 0.5 ft / 20 ft *
		// 400 px = 10 px.
		firstStepPx = screenRange * fixNegativeZero(firstStepFeet / MeasureUnitHelper.mmToFeet(Math.abs(mmMinValue - mmMaxValue)));

		calculateLineSteps(rulerSteps, firstStepPx, screenStep, screenRange, firstStepValueFeet,
				currentMinValueFeet > currentMaxValueFeet ? -modelStep : modelStep);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void calculateLineSteps(final RulerSteps rulerSteps, final float startFirstStepPx, final float stepWidthPx, final float maxPixel,
			final float startFirstStepFeet, final float stepFeet) {
		float currentPx = startFirstStepPx;
		float currentLabelValue = startFirstStepFeet;

		// stepWidthPx must be positive or this loop never ends.
		while (currentPx < maxPixel) {
			// These three lists grow together, so index i of each describes the same step.
			rulerSteps.largeScreenSteps.add(currentPx);
			rulerSteps.labelSteps.add(currentPx - labelVerticalOffset);
			rulerSteps.labelValues.add(currentLabelValue);

			// must be the last step!
			currentPx += stepWidthPx;
			currentLabelValue += stepFeet;
		}

		// medium screen steps (halfway between large steps)
		currentPx = startFirstStepPx - stepWidthPx / 2;
		// Starts half a step before the first large step, so the first medium tick can be negative
		// and is still added.
		while (currentPx < maxPixel) {
			rulerSteps.mediumScreenSteps.add(currentPx);

			currentPx += stepWidthPx;
		}

		// small screen steps (1/10 of the large step width), skipping positions taken by large or medium steps
		final float partialStep = stepWidthPx / 10;
		// Starts at the remainder so small ticks line up with large ones, e.g. start 10, width 40:
		// partial 4, ticks at 2, 6, 10...
		currentPx = startFirstStepPx % partialStep;

		while (currentPx < maxPixel) {
			// Positions within 0.001 px of a large or medium tick are skipped.
			if (!rulerSteps.hasLargeScreenStep(currentPx) && !rulerSteps.hasMediumScreenStep(currentPx))
				rulerSteps.smallScreenSteps.add(currentPx);

			currentPx += partialStep;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected float calculateModelStep(final int feetRange, final float screenRange) {
		float modelStep = feetRange / 10f;
		final float targetDegenerator;

		if (modelStep < 1)
			targetDegenerator = 0.1f;
		else
			targetDegenerator = 10f;

		// scale the step into the range [1, 10], counting the divisions
		int divisions = 0;
		// A zero feetRange gives modelStep 0, which no division changes, so it is left as is.
		// Example: range 350 gives 35, then 3.5 after one division.
		while (modelStep > 0 && !((modelStep >= 1) && (modelStep <= 10))) {
			modelStep /= targetDegenerator;
			divisions++;
		}

		float multiply;

		// Rounds up to 1, 2, 5 or 10, so 3.5 becomes 5 and the result is 10^1 * 5 = 50 ft.
		if (modelStep <= 1)
			multiply = 1;
		else if (modelStep <= 2)
			multiply = 2;
		else if (modelStep <= 5)
			multiply = 5;
		else
			multiply = 10;

		return (float) Math.pow(targetDegenerator, divisions) * multiply;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RulerSteps calculateSteps(final int mmMinValue, final int mmMaxValue, final float absScale, final float screenWidth) {
		final RulerSteps rulerSteps = new RulerSteps();

		// The range is truncated to whole feet below, so ranges under 1 ft become 0.
		final float initialModelUnitRange = MeasureUnitHelper.mmToFeet(Math.abs(mmMinValue - mmMaxValue));
		final float currentModelUnitStep = calculateModelStep((int) initialModelUnitRange, screenWidth);
		// Pixel width of one step, e.g. 5 ft / 20 ft * 400 px = 100 px.
		final float currentScreenUnitStep = ((currentModelUnitStep / initialModelUnitRange) * screenWidth);

		calculateInit(rulerSteps, mmMinValue, mmMaxValue, (int) initialModelUnitRange, currentModelUnitStep, currentScreenUnitStep, screenWidth);

		return rulerSteps;
	}

}
