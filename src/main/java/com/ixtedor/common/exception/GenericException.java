/*
 * A checked exception that wraps another exception and classifies it on demand. getType tests the
 * cause's runtime class against a fixed chain and returns one of the int codes declared here. Only
 * message and cause are stored, so the code is recomputed on each call. ExceptionHandler.process
 * uses the code to pick its dialog and to decide whether to exit.
 */
package com.ixtedor.common.exception;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.nio.BufferOverflowException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.xml.rpc.ServiceException;

import org.apache.commons.httpclient.HttpException;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.remoting.RemoteConnectFailureException;

public class GenericException extends Exception {
	
	/**
	 * Both arguments go straight to Exception; the cause is what getType inspects later.
	 */
	public GenericException(String mensagemUsuario, Exception exception) {
		super(mensagemUsuario, exception);
	}
	
	/**
	 * Codes returned by getType; EXCEPTION means there is no cause or an unrecognised one.
	 */
	public final static int EXCEPTION = 0;
	public final static int EXCEPTION_SQL = 1;
	public final static int EXCEPTION_BUFFER_OVERFLOW = 2;
	public final static int EXCEPTION_FILE_NOT_FOUND = 3;
	public final static int EXCEPTION_REMOTE = 4;
	public final static int EXCEPTION_HTTP = 5;
	public final static int EXCEPTION_IO = 6;
	public final static int EXCEPTION_INTERRUPTED = 7;
	public final static int EXCEPTION_SERVICE = 8;
	public final static int EXCEPTION_SERVICE_FAILURE = 9;
	public final static int EXCEPTION_SERVICE_OPERATION = 10;
	public final static int EXCEPTION_INVALID_CLASS = 11;
	public final static int EXCEPTION_ILLEGAL_STATE = 12;
	public final static int EXCEPTION_CONNECT = 13;
	
	/**
	 * The first matching branch wins, so subtypes must be tested before supertypes:
	 * FileNotFoundException and InvalidClassException would otherwise map to EXCEPTION_IO.
	 */
	public int getType() {
		// A null cause skips every test and yields EXCEPTION.
		if (getCause() != null) {
			if (getCause() instanceof SQLException) {
				return EXCEPTION_SQL;
			} else if (getCause() instanceof BufferOverflowException) {
				return EXCEPTION_BUFFER_OVERFLOW;
			} else if (getCause() instanceof FileNotFoundException) {
				return EXCEPTION_FILE_NOT_FOUND;
			} else if (getCause() instanceof RemoteException) {
				return EXCEPTION_REMOTE;
			} else if (getCause() instanceof HttpException) {
				return EXCEPTION_HTTP;
			} else if (getCause() instanceof InvalidClassException) {
				return EXCEPTION_INVALID_CLASS;
			} else if (getCause() instanceof IOException) {
				// Example: a SocketTimeoutException cause is an IOException subclass that no
				// earlier test matches, so it yields EXCEPTION_IO.
				return EXCEPTION_IO;
			} else if (getCause() instanceof InterruptedException) {
				return EXCEPTION_INTERRUPTED;
			} else if (getCause() instanceof ServiceException) {
				return EXCEPTION_SERVICE;
			} else if (getCause().getClass().getName().contains("ServiceFailureException")) {
				return EXCEPTION_SERVICE_FAILURE;
			} else if (getCause() instanceof WebServiceOperationException) {
				return EXCEPTION_SERVICE_OPERATION;
			} else if (getCause() instanceof IllegalStateException) {
				return EXCEPTION_ILLEGAL_STATE;
			} else if ((getCause() instanceof RemoteException) || (getCause() instanceof RemoteConnectFailureException) || (getCause() instanceof RemoteAccessException)) {
				return EXCEPTION_CONNECT;
			}
				
		}
		// Also reached when the cause matches none of the tests above.
		return EXCEPTION;
	}

}
