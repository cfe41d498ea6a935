/*
 * Message-only checked exception; ExceptionHandler detects property-file problems by message text,
 * not by this type.
 */
package com.ixtedor.common.exception;

public class PropertyFileMissingException extends Exception {

	public PropertyFileMissingException(String message) {
		super(message);
	}

}
