/*
 * Declares where the application keeps its files, including base, system, help, reports,
 * per-format export directories and a log file. It also declares storage availability and
 * writeability checks, and a media scan request for a file or a path.
 */
package com.ixtedor.strataledge.descriptive.storemanager;

import java.io.File;

public interface IStorageManager {
	File getApplicationDirectory();
	File getApplicationLASExportationDirectory();
	File getApplicationCSVExportationDirectory();
	File getApplicationXMLExportationDirectory();
	File getApplicationReportsDirectory();
	String getAssetHelpDirectory();
	File getApplicationSystemDirectory();
	File getApplicationHelpDirectory();

	File getApplicationLogFile();
	void startFileScan(String filepath);
	void startFileScan(File file);

	boolean isStorageWriteable();
	boolean isStorageAvailable();
}
