/*
 * Feeds single typed-key events, each on a fresh text field, to NumberValidator and TextValidator
 * and reads isConsumed or the thrown InvalidCharTypedException to see whether a key was eaten. The
 * number checks compare the integer and floating forms, and the text checks cover file-name, quote
 * and non-ASCII characters.
 */
package com.ixtedor.common.validator.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

/** The key rules that the text and number fields rest on: what is let through and what is eaten. */
public class KeyValidatorsTest {

	/**
	 * A KEY_TYPED event carries the character with an undefined key code, as a typed character
	 * arrives from the keyboard.
	 */
	private static KeyEvent typed(char c) {
		return new KeyEvent(new JTextField(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
	}

	/**
	 * The constructor acts on the event itself; the form with the extra 0 is the one that refuses
	 * the point, the plain form allows it.
	 */
	private static boolean consumedAsInteger(char c) {
		KeyEvent e = typed(c);
		new NumberValidator(e, 0);
		return e.isConsumed();
	}

	private static boolean consumedAsFloat(char c) {
		KeyEvent e = typed(c);
		new NumberValidator(e);
		return e.isConsumed();
	}

	@Test
	public void numbersLetDigitsThroughAndThePointOnlyForFloats() {
		assertFalse(consumedAsInteger('7'));
		// Backspace must pass so a digit can still be deleted.
		assertFalse(consumedAsInteger('\b'));
		assertTrue(consumedAsInteger('.'));
		assertTrue(consumedAsInteger('-'));
		assertFalse(consumedAsFloat('.'));
		// In the floating form 'e' is still eaten, so exponent notation cannot be typed.
		assertTrue(consumedAsFloat('e'));
	}

	@Test
	public void textRefusesFileNameAndQuoteCharacters() throws Exception {
		TextValidator text = new TextValidator();
		KeyEvent star = typed('*');
		try {
			text.testInvalidFileNameChar(star);
			fail("* is no file name character");
		} catch (InvalidCharTypedException expected) {
			// A refused character is both reported by the exception and consumed, so it never
			// reaches the field.
			assertTrue(star.isConsumed());
		}
		text.testInvalidFileNameChar(typed('a'));
		try {
			text.testQuoting(typed('\u2019'));
			fail("a typographic quote");
		} catch (InvalidCharTypedException expected) {
		}
		try {
			text.test(typed('\u00e9'));
			fail("only ASCII letters are typed");
		} catch (InvalidCharTypedException expected) {
		}
		// Underscore passes where é was refused.
		text.test(typed('_'));
		// Single and double quotes are stripped: it's "x" becomes its x.
		assertEquals("its x", new DenyQuotes().removeQuotes("it's \"x\""));
	}
}
