package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando no se ha especificado ningún nombre de dirección o el especificado no es válido
 */
public class DBHostException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBHostException(String message) {
		// Raised for H2 states ending in 90067 and Derby states ending in 08001.
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBHostException(String message, Throwable cause) {
		super(message, cause);
	}

}
