/*
 * Checks that FileHelper.getPrefix cuts a name only at its last dot and returns a name without a
 * dot unchanged.
 */
package com.ixtedor.common.io;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class FileHelperTest {

	@Test
	public void aNameWithoutADotIsItsOwnPrefix() {
		assertEquals("section.backup", FileHelper.getPrefix(new File("section.backup.xml")));
		assertEquals("README", FileHelper.getPrefix(new File("README")));
	}
}
