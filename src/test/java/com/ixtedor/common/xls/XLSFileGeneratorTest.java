/*
 * Writes lists of rows through the factory's generator into a temporary .xls file and reads the
 * named sheet back with jxl. A leading & marks a bold header cell and is dropped from its text,
 * and numbers become number cells. A column's width follows the strings in that column, and more
 * rows than a sheet holds are reported with IOException.
 */
package com.ixtedor.common.xls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.BoldStyle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XLSFileGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each row is copied into an ArrayList, the row type the generator takes.
	 */
	private Sheet export(List<?>... rows) throws Exception {
		File file = tmp.newFile();
		List<ArrayList<?>> data = new ArrayList<>();
		for (List<?> row : rows)
			data.add(new ArrayList<>(row));
		XLSFileGeneratorFactory.getFactory().newXLSFileGenerator().export(file, data, "Samples");
		return Workbook.getWorkbook(file).getSheet("Samples");
	}

	@Test
	public void rowsBecomeAnXlsFile() throws Exception {
		// The & strings become bold headers Sample, Depth and Porosity; S-1 stays normal, and the
		// int 1200 and float 12.5f are read back as numbers.
		Sheet sheet = export(Arrays.asList("&Sample", "&Depth", "&Porosity"), Arrays.asList("S-1", 1200, 12.5f));
		assertEquals("Sample", sheet.getCell(0, 0).getContents());
		assertEquals(BoldStyle.BOLD.getValue(), sheet.getCell(0, 0).getCellFormat().getFont().getBoldWeight());
		assertEquals("S-1", sheet.getCell(0, 1).getContents());
		assertEquals(BoldStyle.NORMAL.getValue(), sheet.getCell(0, 1).getCellFormat().getFont().getBoldWeight());
		assertEquals(1200, ((NumberCell) sheet.getCell(1, 1)).getValue(), 0);
		assertEquals(12.5, ((NumberCell) sheet.getCell(2, 1)).getValue(), 1e-6);
	}

	@Test
	public void aColumnIsSizedFromItsOwnStrings() throws Exception {
		// Column 1's longest string is the 19-character label, longer than short.
		Sheet sheet = export(Arrays.asList(1, "A rather long label"), Arrays.asList(2, "short"));
		// 19 characters at 0.9 give 17 characters, in 1/256 of a character
		assertEquals(17 * 256, sheet.getColumnView(1).getSize());
		// Column 0 holds only numbers, so it does not get the string-based width.
		assertNotEquals(17 * 256, sheet.getColumnView(0).getSize());
	}

	@Test
	public void rowsBeyondTheSheetsLastAreReported() throws Exception {
		List<ArrayList<?>> data = new ArrayList<>();
		// Rows 0 to 65536 make 65537, one more than a sheet holds.
		for (int i = 0; i <= 65536; i++)
			data.add(new ArrayList<>(Arrays.asList(i)));
		try {
			XLSFileGeneratorFactory.getFactory().newXLSFileGenerator().export(tmp.newFile(), data, "Samples");
			fail("a sheet holds 65536 rows");
		} catch (IOException expected) {
		}
	}
}
