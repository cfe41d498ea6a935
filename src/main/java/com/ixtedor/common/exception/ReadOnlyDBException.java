/*
 * Checked exception with neither message nor cause, identified by its type alone.
 */
package com.ixtedor.common.exception;

public class ReadOnlyDBException extends Exception {

	public ReadOnlyDBException() {
		super();
	}
	
}
