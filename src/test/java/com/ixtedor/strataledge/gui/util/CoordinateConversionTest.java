package com.ixtedor.strataledge.gui.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Depths and intervals inside others, for columns whose top is above or below their base. */
public class CoordinateConversionTest {

	@Test
	public void depthsAndIntervalsInsideOthers() {
		assertTrue(CoordinateConversion.isDepthInsideInterval(2000, 2000, 6000));
		assertTrue(CoordinateConversion.isDepthInsideInterval(6000, 6000, 2000));
		assertFalse(CoordinateConversion.isDepthInsideInterval(6001, 2000, 6000));
		// a part of the facies inside the box is enough; a shared limit alone is not
		assertTrue(CoordinateConversion.isIntervalInsideOther(4000, 8000, 2000, 6000));
		assertFalse(CoordinateConversion.isIntervalInsideOther(6000, 8000, 2000, 6000));
	}
}
