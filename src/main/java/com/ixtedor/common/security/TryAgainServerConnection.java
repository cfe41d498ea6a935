package com.ixtedor.common.security;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helper for informing 'can't connect to server retry again' messages.
 *
 */
public class TryAgainServerConnection {
	/**
	 * Bundle for related resources.
	 */
	private static ResourceBundle rsbMsgs = 
		I18NProviderCommon.getInstance().getBundle();
		
	/**
	 * Shows the try again pane, which is blocking in nature.
	 * 
	 * @return 0 if the user chose yes (do try again for communicating with server), 
	 *   another value otherwise.
	 */
	public static int showTryAgainPane() {
		return JOptionPane.showConfirmDialog(
			null, 
			rsbMsgs.getString("Server_not_available_try_again"), 
			rsbMsgs.getString("Error"), 
			JOptionPane.YES_NO_OPTION
		);
	}
	
	/**
	 * Shows the try again pane merging it with the event dispatching thread of 
	 * the application if a calling is made from a external thread.
	 * 
	 * @return 0 if the user chose yes (do try again for communicating with server), 
	 *   another value otherwise.
	 */
	public static int showTryAgainPaneWait() {
		TryAgainRunnable runner = new TryAgainRunnable();
		
		try {
			SwingUtilities.invokeAndWait(runner);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return runner.getResult();
	}
	
	/**
	 * Runnable to be executed in the AWT thread when it is the case,
	 * encapsulation the result of this task.
	 *
	 */
	private static class TryAgainRunnable implements Runnable {
		/**
		 * Result of showing the try again message.
		 */
		int tryAgainResult = -1;
	
		/**
		 * Gets the result with -1 being the original value 
		 * and changed to any if the value returned by the 
		 * called the try again message.
		 * 
		 * @return The result as described above.
		 */
		public int getResult() {
			return this.tryAgainResult;
		}
		
		/**
		 * Executes the process showing the try pane and setting the 
		 * result if the case.
		 */
		@Override
		public void run() {
			tryAgainResult = JOptionPane.showConfirmDialog(
				null,
                rsbMsgs.getString("Server_not_available_try_again"), 
                rsbMsgs.getString("Error"), 
                JOptionPane.YES_NO_OPTION);			
		}	
	}
}
