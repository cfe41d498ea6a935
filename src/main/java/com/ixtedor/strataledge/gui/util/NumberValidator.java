package com.ixtedor.strataledge.gui.util;

import java.util.regex.Pattern;

/**
 * Checks the text of number fields before it is parsed with Float.valueOf or Integer.valueOf:
 * plain decimal numbers with '.' as the separator, no exponent, no group separators.
 */
public final class NumberValidator {

	private static final Pattern UNSIGNED_FLOAT = Pattern.compile("\\d+(\\.\\d*)?|\\.\\d+");

	private static final Pattern SIGNED_FLOAT = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

	private NumberValidator() {
	}

	/** "12", "12.5", ".5" and "12." are numbers; "-1", "1e3" and "" are not. */
	public static boolean isUnsignedFloat(final String text) {
		return text != null && UNSIGNED_FLOAT.matcher(text).matches();
	}

	/** An unsigned float with an optional leading '-' or '+'. */
	public static boolean isSignedFloat(final String text) {
		return text != null && SIGNED_FLOAT.matcher(text).matches();
	}

	/** A whole number that fits an int, with an optional sign. */
	public static boolean isInt(final String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (final NumberFormatException e) {
			return false;
		}
	}
}
