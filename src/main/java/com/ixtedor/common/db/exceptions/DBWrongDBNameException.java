package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando se ha especificado un nombre de base de datos incorrecto
 */
public class DBWrongDBNameException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBWrongDBNameException(String message) {
		// Raised for H2 states ending in 90146 and Derby states ending in XJ004.
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBWrongDBNameException(String message, Throwable cause) {
		super(message, cause);
	}

}
