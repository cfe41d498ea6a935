/*
 * Checks JFormattedTextFieldDate's validate against a reference date, with the field built and its
 * text set on the event thread. An empty field passes, and 31 February reads as no date and fails.
 * A date equal to the reference passes, while one before it fails.
 */
package com.ixtedor.common.swing;

import static com.ixtedor.common.swing.SwingDriver.edt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Dates are read strictly and must not lie before the reference date. */
public class JFormattedTextFieldDateTest {

	@Test
	public void impossibleOrEarlierDatesFail() throws Exception {
		JFormattedTextFieldDate date = edt(() -> new JFormattedTextFieldDate("##/##/####", "dd/MM/yyyy"));
		assertTrue(date.isEmpty());
		assertTrue(edt(() -> date.validate("01/03/2024")));

		edt(() -> date.setText("31/02/2024"));
		assertNull(date.getDate());
		assertFalse(edt(() -> date.validate("01/01/2024")));

		edt(() -> {
			date.installMask();
			date.setText("15/03/2024");
		});
		assertTrue(edt(() -> date.validate("15/03/2024")));
		edt(() -> {
			date.installMask();
			date.setText("15/03/2024");
		});
		assertFalse(edt(() -> date.validate("16/03/2024")));
	}
}
