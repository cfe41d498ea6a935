package com.ixtedor.strataledge.util.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;

import java.util.HashSet;
import java.util.Set;

/**
 * Ruler generator which checks measurement unit set and delegates to proper
 * ruler generator impl.
 * 
 * Example usage:
 * 
 * <code>
 * IRulerGeneratorManager manager = RulerGeneratorManager.getInstance(unit);<br>
 * manager.addRulerGeneratorListener(<b>this</b>);<br>
 * manager.generateRuler(startTmp, stopTmp, absScale, screenWidth);<br>
 * </code>
 * 
 */
public class RulerGeneratorManager implements IRulerGeneratorManager {
	/**
	 * Correct ruler generator, dependent upon measurement unit.
	 */
	private IRulerGenerator currentRulerGenerator;

	/**
	 * Ruler generator for meters.
	 */
	private final IRulerGenerator meterRulerGenerator = new MeterRulerGenerator();

	/**
	 * Ruler generator for feet.
	 */
	private final IRulerGenerator feetRulerGenerator = new FeetRulerGenerator();

	/**
	 * Ruler generators.
	 */
	private final Set<IRulerGenerator> rulerGenerators;

	/**
	 * Private; every getInstance call builds a new manager with its own generators.
	 */
	private RulerGeneratorManager() {
		// Both generators are kept so that listeners and the label offset apply to each, and
		// switching units keeps them.
		rulerGenerators = new HashSet<IRulerGenerator>(2);

		rulerGenerators.add(meterRulerGenerator);
		rulerGenerators.add(feetRulerGenerator);
	}

	/**
	 * @param unit
	 *            measurement unit
	 * @return new instance of ruler generator manager with proper measurement unit
	 */
	public static final IRulerGeneratorManager getInstance(final EnumMeasurementUnit unit) {
		IRulerGeneratorManager rulerGenerator = new RulerGeneratorManager();

		// An unsupported unit leaves no current generator, so generateRuler then fails.
		rulerGenerator.setMeasurementUnit(unit);

		return rulerGenerator;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addRulerGeneratorListener(final IRulerGeneratorListener listener) {
		// Registering on both generators means the listener hears rulers whichever unit is active.
		for (final IRulerGenerator generator : rulerGenerators)
			generator.addRulerGeneratorListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void generateRuler(final int mmMinValue, final int mmMaxValue, final float absScale, final float screenWidth) {
		// Throws NullPointerException if the last unit set was neither METER nor FOOT.
		currentRulerGenerator.generateRuler(mmMinValue, mmMaxValue, absScale, screenWidth);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeRulerGeneratorListener(final IRulerGeneratorListener listener) {
		for (final IRulerGenerator generator : rulerGenerators)
			generator.removeRulerGeneratorListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLabelsVerticalOffset(final float verticalOffset) {
		for (final IRulerGenerator generator : rulerGenerators)
			generator.setLabelsVerticalOffset(verticalOffset);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setMeasurementUnit(final EnumMeasurementUnit unit) {
		IRulerGenerator generator = null;
		// A null unit makes this switch throw NullPointerException.
		switch (unit) {
		case METER:
			generator = meterRulerGenerator;
			break;
		case FOOT:
			generator = feetRulerGenerator;
			break;
		// Any other unit clears the current generator.
		default:
			break;
		}

		currentRulerGenerator = generator;
	}

}
