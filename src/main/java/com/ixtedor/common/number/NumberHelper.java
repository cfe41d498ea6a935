/*
 * Static helpers that treat null numbers as zero and copy a number into a Swing text field.
 */
package com.ixtedor.common.number;

import java.math.BigDecimal;

import javax.swing.JTextField;

public class NumberHelper {

	/**
	 * Compares through doubleValue, so 0, 0L and 0.0f all count as zero.
	 */
	public static <T extends Number> boolean isNullOrZero(final T value) {
		return ((value == null) || (value.doubleValue() == 0.0));
	} // isNullOrZero

	public static void loadNumberFieldGUI(JTextField numberField, Number value) {
		if (value == null) {
			return;
		}
		// Converting through BigDecimal gives plain digits where possible: a Double 1.0E-5 is
		// shown as "0.000010". A null value leaves the field text unchanged.
		numberField.setText(new BigDecimal(value.toString()).toString());
	} // loadNumberFieldGUI

	public static Float nullFloatToZero(Float value) {
		if (value != null) {
			return value;
		} else {
			return new Float(0);
		} // if
	} // nullFloatToZero

	public static Integer nullIntegerToZero(Integer value) {
		if (value != null) {
			return value;
		} else {
			return new Integer(0);
		} // if
	} // nullIntegerToZero

} // class
