/*
 * Checked exception holding only a detail message, with no added behaviour.
 */
package com.ixtedor.common.exception;

public class PreDefinedValueException extends Exception {

	public PreDefinedValueException(String msg) {
		super(msg);
	}

}
