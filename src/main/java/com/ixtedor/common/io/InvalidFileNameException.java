/*
 * A checked exception that carries only a message.
 */
package com.ixtedor.common.io;

public class InvalidFileNameException extends Exception {
	
	public InvalidFileNameException(String message) {
		super(message);
	}

}
