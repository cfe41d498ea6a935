package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando el nombre de usuario y/o la contraseña no son correctos
 */
public class DBWrongUserPassException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBWrongUserPassException(String message) {
		// Raised for H2 states ending in 28000 and Derby states ending in 08004.
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBWrongUserPassException(String message, Throwable cause) {
		super(message, cause);
	}

}
