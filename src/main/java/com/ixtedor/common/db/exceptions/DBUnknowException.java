package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando ocurre algún error no determinado
 */
public class DBUnknowException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBUnknowException(String message) {
		// Also used when the SQL state is null or matches no known suffix.
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBUnknowException(String message, Throwable cause) {
		super(message, cause);
	}

}
