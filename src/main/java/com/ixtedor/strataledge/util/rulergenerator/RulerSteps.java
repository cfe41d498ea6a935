package com.ixtedor.strataledge.util.rulergenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of one generation. Lists are public and mutable. largeScreenSteps, labelSteps and
 * labelValues share indexes, one entry per large step.
 */
public class RulerSteps {
	/**
	 * Tolerance in pixels for treating two tick positions as the same.
	 */
	private static final float DEFAULT_ERROR = 0.001f;

	/**
	 * Steps (in pixels).
	 */
	public final List<Float> smallScreenSteps;
	public final List<Float> mediumScreenSteps;
	public final List<Float> largeScreenSteps;

	/**
	 * Label positions (in pixels) and values.
	 */
	public final List<Float> labelSteps;
	/**
	 * Values in the generator's unit, feet or millimeters.
	 */
	public final List<Float> labelValues;

	public RulerSteps() {
		smallScreenSteps = new ArrayList<Float>(0);
		mediumScreenSteps = new ArrayList<Float>(0);
		largeScreenSteps = new ArrayList<Float>(0);

		labelSteps = new ArrayList<Float>(0);
		labelValues = new ArrayList<Float>(0);
	}

	/**
	 * @param floatsList
	 *            list of (float) steps for which we must check
	 * @param value
	 *            value to check
	 * @param delta
	 *            acceptable error
	 * @return If value is in floatsList within specified delta
	 */
	private boolean hasScreenStep(final List<Float> floatsList, final Float value, final float delta) {
		boolean found = false;

		for (final Float x : floatsList) {
			// Linear scan, so each lookup costs the list length; the small-tick loops call this
			// once per position.
			if (Math.abs(x - value) < delta) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * @param value
	 *            floating point value to check if it is large screen step
	 * @return If value is in largeScreenSteps within specified default delta
	 */
	public boolean hasLargeScreenStep(final Float value) {
		return hasScreenStep(largeScreenSteps, value, DEFAULT_ERROR);
	}

	/**
	 * @param value
	 *            floating point value to check if it is medium screen step
	 * @return If value is in mediumScreenSteps within specified default delta
	 */
	public boolean hasMediumScreenStep(final Float value) {
		return hasScreenStep(mediumScreenSteps, value, DEFAULT_ERROR);
	}

	/**
	 * @param value
	 *            floating point value to check if it is small screen step
	 * @return If value is in smallScreenSteps within specified default delta
	 */
	@SuppressWarnings("unused")
	public boolean hasSmallScreenStep(final Float value) {
		return hasScreenStep(smallScreenSteps, value, DEFAULT_ERROR);
	}
}
