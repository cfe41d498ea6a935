/*
 * Message-only checked exception that ExceptionHandler treats as fatal, whether thrown directly or
 * as a cause.
 */
package com.ixtedor.common.exception;

@SuppressWarnings("serial")
public class SessionException extends Exception {

	public SessionException(String message) {
		super(message);
	}
	
}
