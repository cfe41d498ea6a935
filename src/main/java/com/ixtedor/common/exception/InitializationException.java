/*
 * A checked exception carrying a message plus an int error code. The constructor stores whatever
 * int it gets, one of the ERROR_ constants or any other.
 */
package com.ixtedor.common.exception;

public class InitializationException extends Exception {

	public static final int ERROR_CONSISTENCY = 0;
	
	public static final int ERROR_NOMENCLATURE = 1;
	
	public static final int ERROR_POINTCOUNTER = 2;
	
	/**
	 * The -1 default is always overwritten by the single constructor.
	 */
	private int errorCode = -1;
	
	public InitializationException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

}
