/*
 * Contract for writing a list of rows into a named spreadsheet sheet.
 */
package com.ixtedor.common.xls;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface XLSFileGenerator {
    public void export(File f, List data, String sheetname) throws IOException;
}
