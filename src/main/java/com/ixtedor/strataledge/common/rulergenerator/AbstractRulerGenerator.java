package com.ixtedor.strataledge.common.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;

import java.util.HashSet;
import java.util.Set;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Implements a {@link IRulerGenerator}. This implementation is an abstract class that all measurement specific
 * ruler generators should derive from.
 * 
 */
abstract class AbstractRulerGenerator implements IRulerGenerator {

	protected EnumMeasurementUnit measurementUnit;
	/**
	 * Listeners live in a HashSet, so a listener added twice is notified once, and the
	 * notification order is unspecified.
	 */
	private final Set<IRulerGeneratorListener> listeners;

	protected float labelVerticalOffset;

	/**
	 * Constructor.
	 * 
	 * @param measurementUnit
	 */
	protected AbstractRulerGenerator(final EnumMeasurementUnit measurementUnit) {
		this.measurementUnit = measurementUnit;
		listeners = new HashSet<IRulerGenerator.IRulerGeneratorListener>(0);
		labelVerticalOffset = 0.0f;
	}

	/**
	 * Informs all listeners registered, that a new {@link RulerSteps} has been generated.
	 * 
	 * @param rulerSteps
	 *            the generated {@link RulerSteps}
	 */
	private void fireOnRulerGenerated(RulerSteps rulerSteps) {
		// Listeners run synchronously on the caller's thread. Adding or removing a listener from
		// inside a callback makes the fail-fast iterator throw ConcurrentModificationException.
		for (IRulerGeneratorListener currentListener : listeners) {
			currentListener.onRulerGenerated(rulerSteps);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.strataledge.common.rulergenerator.IRulerGenerator#addRulerGeneratorListener(com.ixtedor.strataledge
	 * .common.rulergenerator.IRulerGenerator.IRulerGeneratorListener)
	 */
	@Override
	public void addRulerGeneratorListener(IRulerGeneratorListener listener) {
		// Null listeners are ignored rather than stored.
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Call this method to fill a {@link RulerSteps} object the position of small screen lines.
	 * 
	 * @param rulerSteps
	 *            the {@link RulerSteps} object to fill.
	 * @param fromM
	 *            the top measure, in model units.
	 * @param toM
	 *            the bottom measure, in model units.
	 * @param middleStepM
	 *            the value of unit intervals between each medium line, in model units.
	 * @param middleStepPx
	 *            the value of unit intervals between each medium line, in screen units.
	 * @param pixelsPerMeter
	 *            the value of screen units per model unit to compute scroll units.
	 */
	protected abstract void calculateInit(RulerSteps rulerSteps, int fromM, int toM, int diffM, float middleStepM, float middleStepPx,
			float pixelsPerMeter);

	/**
	 * Subclasses should implement this method to calculate the position of the steps. Implementations may call
	 * {@link RulerSteps#hasLargeScreenStep(Float)} and {@link RulerSteps#hasMediumScreenStep(Float)} to make sure that a
	 * position has not already been added to a {@link RulerSteps} object.
	 * 
	 * @param rulerSteps
	 *            the {@link RulerSteps} object to fill.
	 * @param fromPx
	 *            the top measure, in screen units.
	 * @param middleStepPx
	 *            the value of unit intervals between each medium line, in screen units.
	 * @param toPx
	 *            the bottom measure, in screen units.
	 * @param fromM
	 *            the top measure, in model units.
	 * @param middleStepM
	 *            the value of unit intervals between each medium line, in model units.
	 */
	protected abstract void calculateLineSteps(RulerSteps rulerSteps, float fromPx, float middleStepPx, float toPx, float fromM,
			float middleStepM);

	/**
	 * Subclasses should implement this method to calculate the unit size for the medium lines.
	 * 
	 * @param lengthInM
	 *            the initial target length of the scale, in model units.
	 * @param pixelsPerMeter
	 *            the value of screen units per model unit to compute scroll units.
	 * @return the size of a unit.
	 */
	protected abstract float calculateModelStep(int lengthInM, float pixelsPerMeter);

	/**
	 * Subclasses should implement this method to calculate the position of the steps.
	 * 
	 * @param fromM
	 *            the top measure, in model units.
	 * @param toM
	 *            the bottom measure, in model units.
	 * @param yOriginPx
	 *            origin of repaint, in screen units.
	 * @param pixelsPerMeter
	 *            the value of screen units per model unit to compute scroll units.
	 * @return the {@link RulerSteps} object to fill.
	 */
	protected abstract RulerSteps calculateSteps(int fromM, int toM, float yOriginPx, float pixelsPerMeter);

	/**
	 * Fixes the -0.0f displaying problem.
	 * 
	 * @param number
	 *            the number being testerd for -0
	 * @return <code>number</code> if != -0, or 0 if the provided <code>number</code> == -0
	 */
	protected float fixNegativeZero(final float number) {
		// Every value within ±0.001 becomes 0, not just -0.0f. For example, 0.0005f returns 0. The
		// threshold equals the tolerance used by RulerSteps.
		return (Math.abs(number) < 0.001f) ? 0 : number;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.strataledge.common.rulergenerator.IRulerGenerator#generateRuler(int, int, float, float)
	 */
	@Override
	public final void generateRuler(int fromM, int toM, float yOriginPx, float pixelsPerMeter) {
		// This method is final, so subclasses customise only through calculateSteps. Listeners are
		// notified after every call, even when the range is unchanged.
		final RulerSteps rulerSteps = calculateSteps(fromM, toM, yOriginPx, pixelsPerMeter);
		fireOnRulerGenerated(rulerSteps);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.strataledge.common.rulergenerator.IRulerGenerator#removeRulerGeneratorListener(com.ixtedor.strataledge
	 * .common.rulergenerator.IRulerGenerator.IRulerGeneratorListener)
	 */
	@Override
	public void removeRulerGeneratorListener(IRulerGeneratorListener listener) {
		listeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.strataledge.common.rulergenerator.IRulerGenerator#setLabelsVerticalOffset(float)
	 */
	@Override
	public void setLabelsVerticalOffset(float labelVerticalOffset) {
		// The offset is read while label positions are computed, so a change applies from the next
		// generateRuler call.
		this.labelVerticalOffset = labelVerticalOffset;
	}
}
