/*
 * Checked exception; as a GenericException cause, it makes getType return
 * EXCEPTION_SERVICE_OPERATION.
 */
package com.ixtedor.common.exception;

public class WebServiceOperationException extends Exception {
	
	public WebServiceOperationException() {
		super();
	}
	
	public WebServiceOperationException(String message) {
		super(message);
	}

}
