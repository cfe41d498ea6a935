package com.ixtedor.strataledge.util.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Rulers as the on-screen ruler asks for them: the visible top and base, the ruler's width and height. */
public class RulerGeneratorManagerTest {

	private static RulerSteps ruler(final EnumMeasurementUnit unit, final int top, final int base) {
		final RulerSteps[] steps = new RulerSteps[1];
		final IRulerGeneratorManager manager = RulerGeneratorManager.getInstance(unit);
		manager.addRulerGeneratorListener(s -> steps[0] = s);
		manager.generateRuler(top, base, 60, 500);
		return steps[0];
	}

	/** Zoomed to 2..7 m: a mark and its label at the top, 2 m. */
	@Test
	public void aMeterRulerStartingOnAStepHasItsFirstMarkAtTheTop() {
		final RulerSteps steps = ruler(EnumMeasurementUnit.METER, 2000, 7000);
		assertEquals(0f, steps.largeScreenSteps.get(0), 0.01f);
		assertEquals(2000f, steps.labelValues.get(0), 0.01f);
	}

	/** Zoomed in to 0.5 m (1.64 ft): each label at the height of its depth. */
	@Test
	public void aFeetRulerOfAFractionalRangePutsItsLabelsAtTheirDepths() {
		final RulerSteps steps = ruler(EnumMeasurementUnit.FOOT, 1000, 1500);
		final float top = MeasureUnitHelper.mmToFeet(1000), range = MeasureUnitHelper.mmToFeet(500);
		assertEquals((steps.labelValues.get(0) - top) / range * 500, steps.largeScreenSteps.get(0), 0.5f);
	}
}
