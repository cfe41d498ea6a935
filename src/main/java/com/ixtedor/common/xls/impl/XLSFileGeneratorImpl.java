/*
 * Writes rows to an Excel workbook with the jxl library. Each element of rows is an ArrayList
 * whose cells go to column j, row i of a single sheet: Integer and Float become numbers, and
 * String becomes a label that is bold when it starts with '&'. Column widths follow the longest
 * string in each column and are applied after every cell is placed; then the workbook is written,
 * and it is closed whether or not the write succeeds. jxl write errors reach the caller as
 * IOException.
 */
package com.ixtedor.common.xls.impl;

import com.ixtedor.common.xls.XLSFileGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class XLSFileGeneratorImpl implements XLSFileGenerator {

    /**
     * Each row must be an ArrayList, or the cast throws ClassCastException; cells of any other
     * type, null included, are skipped and stay empty. An empty rows list gives a sheet with no
     * cells.
     */
    public void export(File f, List rows, String sheetname) throws IOException {
        // An IOException here is thrown before the try block, so the finally close is not reached
        // in that case.
        WritableWorkbook workbook = Workbook.createWorkbook(f);
        WritableSheet sheet = workbook.createSheet(sheetname, 0);
        try {
            WritableFont arial10BoldFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            WritableCellFormat hdr = new WritableCellFormat(arial10BoldFont);
            WritableFont arial10Font = new WritableFont(WritableFont.ARIAL, 10);
            WritableCellFormat data = new WritableCellFormat(arial10Font);
            WritableCellFormat integerFormat = new WritableCellFormat(NumberFormats.INTEGER);
            WritableCellFormat floatFormat = new WritableCellFormat(NumberFormats.FLOAT);
            // Holds one Integer per column index; the list grows only as string cells are met.
            ArrayList colWidths = new ArrayList();
            for (int i = 0; i < rows.size(); i++) {
                ArrayList row = (ArrayList) rows.get(i);
                for (int j = 0; j < row.size(); j++) {
                    Object o = row.get(j);
                    if (o instanceof Integer) {
                        sheet.addCell(new jxl.write.Number(j, i, ((Integer) o).intValue(), integerFormat));
                    } else if (o instanceof Float) {
                        // The float is widened to double for the jxl Number cell.
                        sheet.addCell(new jxl.write.Number(j, i, ((Float) o).floatValue(), floatFormat));
                    } else if (o instanceof String) {
                        String value = (String) o;
                        // Widths come from strings only, and the leading '&' is counted, so
                        // "&Total" counts as 6. Columns before j that have no string yet get 0.
                        while (colWidths.size() <= j) {
                            colWidths.add(new Integer(0));
                        }
                        if (((Integer) colWidths.get(j)).intValue() < value.length()) {
                            colWidths.set(j, new Integer(value.length()));
                        }
                        // a leading '&' marks a bold cell
                        if (value.startsWith("&")) {
                            sheet.addCell(new Label(j, i, value.substring(1), hdr));
                        } else {
                            sheet.addCell(new Label(j, i, value, data));
                        }
                    }
                }
            }
            // Example: a longest string of 20 gives 20 * 0.9 = 18.0, so width 18; a length of 5
            // gives 4.5, truncated to 4.
            for (int i = 0; i < colWidths.size(); i++) {
                // size each column from the longest string seen in it; a column without strings
                // keeps the default width
                if (((Integer) colWidths.get(i)).intValue() > 0)
                    sheet.setColumnView(i, new Float(((Integer) colWidths.get(i)).intValue() * 0.9).intValue());
            }
            // Must run before close; the finally block below closes the workbook on both success
            // and failure.
            workbook.write();
        } catch (WriteException wrtEx) {
            // The failure is passed to the caller as an IOException. The workbook is still
            // closed.
            throw new IOException(wrtEx.getMessage(), wrtEx);
        } finally {
            try {
                workbook.close();
            } catch (WriteException wrtEx) {
                // A failure while closing is only printed and never reaches the caller.
                wrtEx.printStackTrace();
            }
        }
    }

}
