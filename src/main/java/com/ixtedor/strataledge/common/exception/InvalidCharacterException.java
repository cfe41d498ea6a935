/*
 * Checked exception carrying the offending characters as one string; getCount gives how many there
 * are, and getChar reads one by index from 0 to getCount()-1.
 */
package com.ixtedor.strataledge.common.exception;

public class InvalidCharacterException extends Exception {
	
	private String strInvalidChars = "";

	public InvalidCharacterException( char invalidChar) {
		strInvalidChars = String.valueOf(invalidChar);
	}

	public InvalidCharacterException( String strInvalidChars) {
		this.strInvalidChars = strInvalidChars;
	}

	public char getChar(int index) {
		return strInvalidChars.charAt(index);
	}
	
	public int getCount() {
		return strInvalidChars.length();
	}
	
}
