package com.ixtedor.common.db.exceptions;

/**
 * Excepción producida cuando se establecen dos o más conexiones simultaneas sobre JavaDB desde diferentes procesos
 */
public class DBSimultaneousConnectionException extends Exception {

	/**
	 * @see Exception#Exception(String)
	 */
	public DBSimultaneousConnectionException(String message) {
		// Raised by the Derby connector when XJ040 is chained with a state ending in XSDB6.
		super(message);
	}

	/**
	 * @see Exception#Exception(String,Throwable)
	 */
	public DBSimultaneousConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

}
