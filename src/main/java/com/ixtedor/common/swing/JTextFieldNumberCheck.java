/*
 * Accepts only trimmed text that Double.parseDouble reads, throwing BlankValueException both for
 * blank and for non-numeric text.
 */
package com.ixtedor.common.swing;

import javax.swing.JTextField;

public class JTextFieldNumberCheck extends JTextField {

	public boolean checkValue() throws NumberFormatException, BlankValueException {
		boolean isNumber=false;
		String text = this.getText().trim();
		if (text.equals("")){ //$NON-NLS-1$
			throw new BlankValueException("empty String");
		}
		try {
			Double.parseDouble(text);
			isNumber=true;
		} catch (NumberFormatException e) {
			isNumber=false;
		}
		if(!isNumber){
			throw new BlankValueException("");
		}
		return isNumber;
	}
}
