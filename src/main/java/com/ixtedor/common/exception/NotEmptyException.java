/*
 * Checked exception holding only a detail message, with no extra state.
 */
package com.ixtedor.common.exception;

public class NotEmptyException extends Exception {

	public NotEmptyException(String msg) {
		super(msg);
	}

}
