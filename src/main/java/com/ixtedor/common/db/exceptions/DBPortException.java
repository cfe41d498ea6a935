package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando no se ha especificado ningún puerto o el especificado no es válido o no se encuentra activo
 */
public class DBPortException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBPortException(String message) {
		// Both connectors declare it, but report host or port failures as DBHostException.
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBPortException(String message, Throwable cause) {
		super(message, cause);
	}

}
