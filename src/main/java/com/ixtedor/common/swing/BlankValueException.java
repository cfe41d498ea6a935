package com.ixtedor.common.swing;

/**
 * Thrown by the text fields' checkValue when the text is blank or, in JTextFieldNumberCheck, not a
 * number.
 */
@SuppressWarnings("serial")
public class BlankValueException extends Exception {

	public BlankValueException() {
		super();
	}

	public BlankValueException(String message) {
		super(message);
	}
}
