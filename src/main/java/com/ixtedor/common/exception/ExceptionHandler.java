/*
 * Turns an exception into a Swing error dialog, a printed stack trace, or both, and ends the JVM
 * with status 1 in fatal cases. process classifies in a fixed order. First come Spring remoting or
 * SessionException failures on the exception or its direct cause. Next is a message containing the
 * property-file phrase. Then a GenericException is sorted by its getType code. Anything else only
 * has its stack trace printed. Dialog text is wrapped in <html> so JOptionPane renders markup such
 * as <br>.
 */
package com.ixtedor.common.exception;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.axis.AxisFault;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.remoting.RemoteConnectFailureException;
import org.springframework.remoting.RemoteInvocationFailureException;
import org.springframework.remoting.RemoteLookupFailureException;
import org.springframework.remoting.RemoteProxyFailureException;

@Deprecated
public class ExceptionHandler {
	
	/**
	 * Loaded once at class initialisation, and every dialog title uses its Error key.
	 * ResourceBundle.getString throws MissingResourceException if a key is absent.
	 */
	private static ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

	private static boolean isApplicationGenericProblem(Exception exception) {
		if (!(exception instanceof GenericException))
			return false;
		else
			return true;
	}
	
	/**
	 * Only the exception and its immediate cause are checked. A GenericException wrapping
	 * RemoteConnectFailureException is therefore caught here and exits, never reaching the getType
	 * switch.
	 */
	private static boolean isApplicationServerProblem(Exception exception) {
		Throwable cause = exception.getCause();
		if ((exception instanceof RemoteConnectFailureException) || (exception instanceof RemoteAccessException)|| (exception instanceof RemoteInvocationFailureException)
				|| (exception instanceof RemoteLookupFailureException) || (exception instanceof RemoteProxyFailureException) || (exception instanceof SessionException)
				|| (cause instanceof RemoteConnectFailureException) || (cause instanceof RemoteAccessException)|| (cause instanceof RemoteInvocationFailureException)
				|| (cause instanceof RemoteLookupFailureException) || (cause instanceof RemoteProxyFailureException) || (cause instanceof SessionException))
			return true;
		else
			return false;
	}
	
	/**
	 * True only when the direct cause is an AxisFault whose fault string contains the text
	 * NullPointerException.
	 */
	public static boolean isAxisFaultNullPointerException(GenericException genericException) {
		return (genericException.getCause() instanceof AxisFault) && 
		   ((AxisFault) genericException.getCause()).getFaultString().contains("NullPointerException");
	}
	
	/**
	 * Matches on message text, not on exception type, so any exception carrying that phrase
	 * counts. A null message returns false.
	 */
	private static boolean isPropertyFileMissingProblem(Exception exception) {
		if (exception.getMessage() == null || !exception.getMessage().contains("Properties file is missing!"))
			return false;
		else
			return true;
	}
	
	/**
	 * Groups six getType codes: HTTP, interrupted, RMI remote, service, service failure and
	 * service operation. process shows the web-service dialog for each of them without exiting.
	 */
	public static boolean isWebServiceException(GenericException genericException) {
		return  (genericException.getType() == GenericException.EXCEPTION_HTTP) ||
				(genericException.getType() == GenericException.EXCEPTION_INTERRUPTED) ||
				(genericException.getType() == GenericException.EXCEPTION_REMOTE) ||
				(genericException.getType() == GenericException.EXCEPTION_SERVICE) ||
				(genericException.getType() == GenericException.EXCEPTION_SERVICE_FAILURE) ||
				(genericException.getType() == GenericException.EXCEPTION_SERVICE_OPERATION);
	}
	
	public static void process(Exception exception, JFrame frameFather) {
		process(exception, frameFather, null);
	}
		
	/**
	 * The caller's message is handled differently by branch. In the two top fatal branches a
	 * non-null message, even an empty one, replaces the bundle text. The GenericException branches
	 * show a caller message only when it is non-blank.
	 */
	public static void process(Exception exception, JFrame frameFather, String message) {
			if (isApplicationServerProblem(exception)) {
				// Mandatory error coming from RMI problem. It will be alerted in any case, besides without message.
				exception.printStackTrace();
				if (message != null) {
					JOptionPane.showMessageDialog( frameFather, "<html>" + message + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
				} else {
					JOptionPane.showMessageDialog( frameFather, "<html>" + rsbMsgs.getString("Application_Server_not_available") + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
				}
				// showMessageDialog is modal, so the exit runs only after the user dismisses the
				// dialog.
				System.exit(1);
			} else if (isPropertyFileMissingProblem(exception)) {
				// Mandatory error coming from property file problem. It will be alerted in any case.
				exception.printStackTrace();
				if (message != null) {
					JOptionPane.showMessageDialog( frameFather, "<html>" + message + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
				} else {
					JOptionPane.showMessageDialog( frameFather, "<html>" + rsbMsgs.getString("Property_file_lost") + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
				}
				System.exit(1);
			} else {
				// An exception that is neither a GenericException nor matched above gets no
				// dialog, only the stack trace.
				if (!isApplicationGenericProblem(exception)) {
					// Unknow error
					exception.printStackTrace();
				} else {
					// GenericException (my own exception to wrap more specific and known exceptions)
					GenericException genericException = (GenericException) exception;
					// Example: a GenericException wrapping an SQLException, with message Save
					// failed, shows Save failed and then the exception's own message in
					// parentheses on the next line. With a null or blank message, nothing is
					// shown.
					if ( (genericException.getType() == GenericException.EXCEPTION_BUFFER_OVERFLOW) ||
						 (genericException.getType() == GenericException.EXCEPTION_FILE_NOT_FOUND)  ||
						 (genericException.getType() == GenericException.EXCEPTION_IO)               ||
						 (genericException.getType() == GenericException.EXCEPTION_SQL) ) {
						// Application User will be alerted when an error occurs considering these Exceptions
						exception.printStackTrace();
						if ((message != null) && (message.trim().length() > 0)) {
							JOptionPane.showMessageDialog(frameFather, "<html>" + message + "<br>" + "(" + exception.getMessage() + ")" + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
						}
					} else if (ExceptionHandler.isWebServiceException(genericException)) {
						exception.printStackTrace();
						JOptionPane.showMessageDialog( frameFather, "<html>" + rsbMsgs.getString("Webservice_not_available") + "<br>" + exception.getMessage() + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
					} else {
						// These codes end the application with the fixed server-unavailable text,
						// and the caller's message is not used.
						if ( (genericException.getType() == GenericException.EXCEPTION_CONNECT) ||
								 (genericException.getType() == GenericException.EXCEPTION_INVALID_CLASS) ||
								 (genericException.getType() == GenericException.EXCEPTION_ILLEGAL_STATE) ){
							// The application server cannot be reached, so the application is closed.
							exception.printStackTrace();
							JOptionPane.showMessageDialog(frameFather, "<html>" + rsbMsgs.getString("Application_Server_not_available") + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
							System.exit(1);
						} else {
							// Default: print the stack trace and show the given message, if any.
							exception.printStackTrace();
							if ((message != null) && (message.trim().length() > 0)) {
								JOptionPane.showMessageDialog(frameFather, "<html>" + message + "<br>" + "(" + exception.getMessage() + ")" + "</html>", rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}
			}
	}

}
