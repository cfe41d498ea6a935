package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando la librería no es localizada
 */
public class DBDriverException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBDriverException(String message) {
		// The connectors here use only this form, with the fixed text "Driver Error".
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBDriverException(String message, Throwable cause) {
		super(message, cause);
	}

}
