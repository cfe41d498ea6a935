/*
 * Exercises the bounds of JTextFieldNumber and NumberFormatter with decimal values. Each test
 * enters a field to fix the value it falls back to, sets text on the event thread, and checks what
 * stays. The formatter cases then leave the field to trigger its check.
 */
package com.ixtedor.common.swing;

import static com.ixtedor.common.swing.SwingDriver.edt;
import static com.ixtedor.common.swing.SwingDriver.enter;
import static com.ixtedor.common.swing.SwingDriver.leave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.i18n.I18NProviderCommon;

import javax.swing.JTextField;

import org.junit.Test;

/** The bounds and fallbacks of the number field and of the number formatter, for decimals. */
public class NumberRulesTest {

	@Test
	public void decimalFieldExcludesOpenBoundsAndRestoresOrClearsAnEmptyField() throws Exception {
		JTextFieldNumber field = edt(() -> new JTextFieldNumber(JTextFieldNumber.NumberType.FLOAT,
				JTextFieldNumber.ComparisonType.OPEN_OPEN, 0, 1));
		// Entering the field while it holds 0.5 makes 0.5 the value restored on a refusal.
		edt(() -> field.setText("0.5"));
		enter(field);
		// With OPEN_OPEN the bound 1 is excluded, so the text snaps back to 0.5.
		edt(() -> field.setText("1"));
		assertFalse(field.isEditValid());
		assertEquals("0.5", field.getText());
		edt(() -> field.setText("0.25"));
		assertTrue(field.isEditValid());
		assertEquals("0.25", field.getText());

		edt(() -> field.setText(null));
		assertFalse(field.isEditValid());
		assertEquals("0.5", field.getText());
		// With null allowed, an empty text is kept as empty instead of restoring 0.5, though
		// isEditValid still reports false.
		field.setIsPossibleNullValue(true);
		edt(() -> field.setText(null));
		assertFalse(field.isEditValid());
		assertEquals("", field.getText());
	}

	@Test
	public void decimalBoundTypedAsItIsWrittenIsInRange() throws Exception {
		JTextFieldNumber field = edt(() -> new JTextFieldNumber(JTextFieldNumber.NumberType.FLOAT,
				JTextFieldNumber.ComparisonType.CLOSED_CLOSED, 0.1f, 1));
		edt(() -> field.setText("0.5"));
		enter(field);
		edt(() -> field.setText("0.1"));
		assertTrue(field.isEditValid());
		assertEquals("0.1", field.getText());

		JTextField text = edt(() -> new JTextField("0.5"));
		NumberFormatter formatter = new NumberFormatter(null, NumberFormatter.ComparisonType.CLOSED_CLOSED);
		edt(() -> formatter.addComponentToVerify(text, 0.1f, 1));
		enter(text);
		edt(() -> text.setText("0.1"));
		leave(text);
		assertEquals("0.1", text.getText());
	}

	@Test
	public void formatterKeepsDecimalBoundsAndRestoresUnreadableText() throws Exception {
		JTextField text = edt(() -> new JTextField("2.5"));
		JStatusBar status = edt(() -> new JStatusBar());
		NumberFormatter formatter = new NumberFormatter(null, NumberFormatter.ComparisonType.OPEN_OPEN);
		formatter.setStatusBar(status);
		edt(() -> formatter.addComponentToVerify(text, 0, 10));
		enter(text);
		edt(() -> text.setText("10"));
		leave(text);
		assertEquals("10", text.getText());
		// "10.5" lies above 10 and is replaced by 2.5, the text held when the field was entered.
		edt(() -> text.setText("10.5"));
		leave(text);
		assertEquals("2.5", text.getText());
		// Unreadable text is also restored, and the status bar shows the bundle's Format_Error
		// message.
		edt(() -> text.setText("abc"));
		leave(text);
		assertEquals("2.5", text.getText());
		assertEquals(I18NProviderCommon.getInstance().getBundle().getString("Format_Error"), status.getText());
	}
}
