package com.ixtedor.strataledge.util.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;

import java.util.HashSet;
import java.util.Set;

/**
 * Base for unit-specific ruler generators. Subclasses compute the steps and this class hands each
 * result to the registered listeners.
 */
abstract class AbstractRulerGenerator implements IRulerGenerator {
	private final Set<IRulerGeneratorListener> listeners;

	/**
	 * Measurement unit used.
	 */
	protected EnumMeasurementUnit measurementUnit;

	/**
	 * Labels vertical screen offset (in pixels, this is not in model!).
	 */
	protected float labelVerticalOffset;

	protected AbstractRulerGenerator(final EnumMeasurementUnit measureUnit) {
		measurementUnit = measureUnit;

		// A HashSet keeps a listener added twice only once, and the order in which listeners are
		// notified is not defined.
		listeners = new HashSet<IRulerGeneratorListener>(0);
		labelVerticalOffset = 0f;
	}

	private void fireOnRulerGenerated(final RulerSteps rulerSteps) {
		for (final IRulerGeneratorListener listener : listeners)
			listener.onRulerGenerated(rulerSteps);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addRulerGeneratorListener(final IRulerGeneratorListener listener) {
		// Null listeners are ignored, so fireOnRulerGenerated never meets a null.
		if (listener != null)
			listeners.add(listener);
	}

	/**
	 * Do initialization of initial step size etc. values.
	 * 
	 * @param rulerSteps
	 *            place for results
	 * @param mmMinValue
	 *            minimal value in ruler (in millimeters)
	 * @param mmMaxValue
	 *            maximum value in ruler (in millimeters)
	 * @param modelRange
	 *            width of whole ruler (in model units)
	 * @param modelStep
	 *            step in model
	 * @param screenStep
	 *            step in screen
	 * @param screenRange
	 *            width in screen
	 */
	protected abstract void calculateInit(final RulerSteps rulerSteps, final int mmMinValue, final int mmMaxValue, final int modelRange,
			final float modelStep, final float screenStep, final float screenRange);

	/**
	 * Calculate positions of large steps and appropriate positions of values on labels.
	 * 
	 * @param rulerSteps
	 *            place for results
	 * @param startFirstStepPx
	 *            position of first step
	 * @param stepWidthPx
	 *            step width (in pixels)
	 * @param maxPixel
	 *            maximum horizontal coordinate of value
	 * @param startFirstStepMeasureUnits
	 *            start value for labels (of measurementUnit measurement) (exact value of first step)
	 * @param stepMeasureUnits
	 *            step value for labels (exact step width)
	 */
	protected abstract void calculateLineSteps(final RulerSteps rulerSteps, final float startFirstStepPx, final float stepWidthPx,
			final float maxPixel, final float startFirstStepMeasureUnits, final float stepMeasureUnits);

	/**
	 * Calculates an appropriate model step.
	 * 
	 * @param mmRange
	 *            ruler range
	 * @param screenRange
	 *            horizontal screen width
	 */
	protected abstract float calculateModelStep(final int mmRange, final float screenRange);

	/**
	 * Calculate new screen step size so that it is large enough, but not greater than screen width.
	 * 
	 * @param minValue
	 *            minimal value in ruler (in millimeters)
	 * @param maxValue
	 *            maximum value in ruler (in millimeters)
	 * @param absScale
	 *            scale of displayed view
	 * @param screenWidth
	 *            screen width in pixels
	 */
	protected abstract RulerSteps calculateSteps(final int minValue, final int maxValue, final float absScale, final float screenWidth);

	/**
	 * @param x
	 *            value
	 * @return 0 if x is within 0.001 of zero; otherwise x
	 */
	protected float fixNegativeZero(final float x) {
		// Snaps -0.0 and tiny rounding leftovers to positive 0, e.g. -0.0004f becomes 0, so the
		// first step lands exactly on the ruler edge.
		return (Math.abs(x) < 0.001f) ? 0 : x;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void generateRuler(final int minValue, final int maxValue, final float absScale, final float screenWidth) {
		// Results are not returned; with no listeners registered the computed steps are discarded.
		// Every listener receives the same RulerSteps instance.
		fireOnRulerGenerated(calculateSteps(minValue, maxValue, absScale, screenWidth));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeRulerGeneratorListener(final IRulerGeneratorListener listener) {
		// Removing a listener that was never added does nothing.
		listeners.remove(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLabelsVerticalOffset(final float verticalOffset) {
		labelVerticalOffset = verticalOffset;
	}

}
