package com.ixtedor.common.security;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * General helper for application date limit verification related to the
 * evaluation period.
 *
 */
public class LimitHelper {
	
	/**
	 * Private constructor.
	 */
	private LimitHelper() {
	}

	/**
	 * Shows a message alerting that the application cannot be used anymore 
	 * and consequently the application will be closed.
	 * 
	 * @param c
	 *            The component that will be used as the message window parent.
	 */
	public static void showDateLimit(Component c) {
		ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

		JOptionPane.showMessageDialog(c, rsbMsgs.getString("Evaluation_MaxDateLimit"), 
		    rsbMsgs.getString("Information"), JOptionPane.ERROR_MESSAGE);
		System.exit(0);
	}

	/**
	 * Shows a message warning that the evaluation date limit is near.
	 * 
	 * @param c
	 *            The component that will be used as the message window parent.
	 */
	public static void showDateWarning(Component c) {
		ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

		JOptionPane.showMessageDialog(c, rsbMsgs.getString("Evaluation_WarningDateLimit"), 
	       rsbMsgs.getString("Information"), JOptionPane.ERROR_MESSAGE);
	}
}
