/*
 * Checks that GenericException sets its type code from the class of the cause it wraps, picking
 * the most specific match, so that FileNotFoundException and InvalidClassException are not
 * reported as plain IO errors.
 */
package com.ixtedor.common.exception;

import static org.junit.Assert.assertEquals;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.sql.SQLException;

import org.junit.Test;

public class GenericExceptionTest {

	@Test
	public void causeIsClassifiedByItsMostSpecificType() {
		assertEquals(GenericException.EXCEPTION_SQL, new GenericException("", new SQLException()).getType());
		assertEquals(GenericException.EXCEPTION_FILE_NOT_FOUND, new GenericException("", new FileNotFoundException()).getType());
		assertEquals(GenericException.EXCEPTION_INVALID_CLASS, new GenericException("", new InvalidClassException("Old")).getType());
		assertEquals(GenericException.EXCEPTION_IO, new GenericException("", new IOException()).getType());
		// With a null cause the type falls back to the general EXCEPTION code.
		assertEquals(GenericException.EXCEPTION, new GenericException("", null).getType());
	}
}
