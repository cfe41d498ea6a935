/*
 * Lays out the application's folders on Android external storage and hands them out through
 * IStorageManager. setContext and setMediaState must both be called before the first getInstance,
 * because the constructor reads folder names from the context's string resources and turns the
 * stored media state into the available and writeable flags. The constructor then runs init, which
 * creates the application folder under the external storage root and the system, reports, XML,
 * LAS, CSV and help folders inside it, and sets a log file path in the system folder. Each folder
 * getter remakes its folder on demand when the field is null or the folder has been deleted since.
 */
package com.ixtedor.strataledge.storagemanager.defaultimpl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;
import com.ixtedor.strataledge.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserStorageManager implements IStorageManager {
	/**
	 * Names read from string resources in the constructor; the File fields below are built from
	 * them.
	 */
	private final String DEFAULT_APPLICATION_DIRECTORY;
	private final String DEFAULT_APPLICATION_SYSTEM_DIRECTORY;
	private final String DEFAULT_APPLICATION_LOGFILE;
	private final String DEFAULT_APPLICATION_REPORTS_DIRECTORY;
	private final String DEFAULT_APPLICATION_XML_DIRECTORY;
	private final String DEFAULT_APPLICATION_LAS_DIRECTORY;
	private final String DEFAULT_APPLICATION_CSV_DIRECTORY;
	private final String DEFAULT_APPLICATION_HELP_DIRECTORY;
	private final String DEFAULT_ASSET_HELP_DIRECTORY;
	private static UserStorageManager INSTANCE;
	/**
	 * Used for resources and broadcasts. It must be set through setContext before getInstance, or
	 * the constructor throws a NullPointerException.
	 */
	private static Context CONTEXT;
	// EXTERNAL STORAGE INFORMATION:
	private static String MEDIA_STATE;
	/**
	 * Set only by checkMedia, which runs once in the constructor, so a later setMediaState call
	 * does not change these flags on an existing instance.
	 */
	private boolean externalStorageAvailable = false;
	private boolean externalStorageWriteable = false;
	/**
	 * Number of bytes that copyAsset reads per pass.
	 */
	private static final int MAX_COPY_BUFFER_LENGTH = 1024;
	// APPLICATION INFORMATION (DISK)
	private File applicationDirectory;
	private File applicationSystemDirectory;
	private File applicationLogFile;
	private File applicationReportsDirectory;
	private File applicationXMLExportationDirectory;
	private File applicationLASExportationDirectory;
	private File applicationCSVExportationDirectory;
	private File applicationHelpDirectory;

	/**
	 * Order matters here: the names must be loaded before init builds paths from them, and
	 * checkMedia must run before init because createApplicationDirectory refuses to proceed unless
	 * the writeable flag is set.
	 */
	private UserStorageManager() {
		Resources resources = CONTEXT.getResources();

		DEFAULT_APPLICATION_DIRECTORY = resources
				.getString(R.string.application_directory);
		DEFAULT_APPLICATION_SYSTEM_DIRECTORY = resources
				.getString(R.string.application_system_directory);
		DEFAULT_APPLICATION_LOGFILE = resources
				.getString(R.string.application_logfile);
		DEFAULT_APPLICATION_REPORTS_DIRECTORY = resources
				.getString(R.string.application_reports_directory);
		DEFAULT_APPLICATION_XML_DIRECTORY = resources
				.getString(R.string.application_xml_directory);
		DEFAULT_APPLICATION_LAS_DIRECTORY = resources
				.getString(R.string.application_las_directory);
		DEFAULT_APPLICATION_CSV_DIRECTORY = resources
				.getString(R.string.application_csv_directory);
		DEFAULT_APPLICATION_HELP_DIRECTORY = resources
				.getString(R.string.application_help_directory);
		DEFAULT_ASSET_HELP_DIRECTORY = resources
				.getString(R.string.asset_help_directory);

		checkMedia();
		init();
	}

	private void checkMedia() {
		// MEDIA_MOUNTED gives read and write, MEDIA_MOUNTED_READ_ONLY gives read only, and any
		// other state gives neither, including null when setMediaState was never called.
		if (Environment.MEDIA_MOUNTED.equals(MEDIA_STATE)) {
			// We can read and write the media
			externalStorageAvailable = externalStorageWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(MEDIA_STATE)) {
			// We can only read the media
			externalStorageAvailable = true;
			externalStorageWriteable = false;
		}
		else {
			// Something else is wrong. It may be one of many other states, but
			// all we need to know is we can neither read nor write
			externalStorageAvailable = externalStorageWriteable = false;
		}

	}

	private void createApplicationCsvDirectory() {

		if (getApplicationDirectory() == null) {
			return;
		}

		applicationCSVExportationDirectory = new File(applicationDirectory,
				DEFAULT_APPLICATION_CSV_DIRECTORY);
		if (!applicationCSVExportationDirectory.exists()) {

			applicationCSVExportationDirectory.mkdir();
		}

	}

	private void createApplicationDirectory() {
		// Without writeable media the singleton cannot be built: the exception leaves the
		// constructor, so getInstance throws and INSTANCE stays null. Getters that need to
		// recreate this folder throw the same way.
		if (!externalStorageWriteable) {
			Log.e(getClass(), "device output media is NOT writeable");
			throw new IllegalStateException(
					"Application does not support devices without writeable media. Check your storage device.");
		}

		File applicationPath = Environment.getExternalStorageDirectory();

		applicationDirectory = new File(applicationPath,
				DEFAULT_APPLICATION_DIRECTORY);
		// mkdir creates only the last path level, so this relies on the external storage root
		// existing. A failure is only logged, and the File is kept anyway.
		if (!applicationDirectory.exists()) {
			if (applicationDirectory.mkdir()) {
				Log.v(getClass(), "created file output folder");
			}
			else {
				Log.v(getClass(), "DID NOT created file output folder");
			}
		}

		// Hide the folder from the Android media scanner
		if (applicationDirectory.exists()) {
			try {
				// createNewFile leaves an existing marker untouched, so repeating this on every
				// call is harmless.
				new File(applicationDirectory, ".nomedia").createNewFile();
			}
			catch (IOException ioe) {
				Log.wtf("FILE IO ERROR!", ioe);
			}
		}

	}

	private void createApplicationHelpDirectory() {

		if (getApplicationDirectory() == null) {
			return;
		}

		applicationHelpDirectory = new File(applicationDirectory,
				DEFAULT_APPLICATION_HELP_DIRECTORY);
		if (!applicationHelpDirectory.exists()) {

			applicationHelpDirectory.mkdir();
		}
	}

	private void createApplicationLasDirectory() {

		if (getApplicationDirectory() == null) {
			return;
		}

		applicationLASExportationDirectory = new File(applicationDirectory,
				DEFAULT_APPLICATION_LAS_DIRECTORY);
		if (!applicationLASExportationDirectory.exists()) {

			applicationLASExportationDirectory.mkdir();
		}

	}

	private void createApplicationLogFile() {
		if (getApplicationSystemDirectory() == null) {
			return;
		}

		// Only builds the path inside the system folder; no file is created here.
		applicationLogFile = new File(applicationSystemDirectory,
				DEFAULT_APPLICATION_LOGFILE);

	}

	private void createApplicationReportsDirectory() {
		if (getApplicationDirectory() == null) {
			return;
		}

		applicationReportsDirectory = new File(applicationDirectory,
				DEFAULT_APPLICATION_REPORTS_DIRECTORY);
		if (!applicationReportsDirectory.exists()) {

			applicationReportsDirectory.mkdir();
		}

	}

	private void createApplicationSystemDirectory() {
		if (getApplicationDirectory() == null) {
			return;
		}

		applicationSystemDirectory = new File(applicationDirectory,
				DEFAULT_APPLICATION_SYSTEM_DIRECTORY);
		if (!applicationSystemDirectory.exists()) {

			applicationSystemDirectory.mkdir();
		}

	}

	private void createApplicationXmlDirectory() {

		if (getApplicationDirectory() == null) {
			return;
		}

		applicationXMLExportationDirectory = new File(applicationDirectory,
				DEFAULT_APPLICATION_XML_DIRECTORY);
		if (!applicationXMLExportationDirectory.exists()) {

			applicationXMLExportationDirectory.mkdir();
		}

	}

	/**
	 * Later calls return the same object, even if the media state has changed since.
	 */
	public static UserStorageManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserStorageManager();
		}
		return INSTANCE;
	}

	private void init() {
		// The application folder comes first because every later step resolves its path inside it,
		// and the log file comes after the system folder that holds it.
		createApplicationDirectory();
		createApplicationSystemDirectory();
		createApplicationLogFile();
		createApplicationReportsDirectory();
		createApplicationXmlDirectory();
		createApplicationLasDirectory();
		createApplicationCsvDirectory();
		createApplicationHelpDirectory();
	}

	public static void setContext(Context context) {
		CONTEXT = context;
	}

	public static void setMediaState(String state) {
		MEDIA_STATE = state;
	}

	/**
	 * Copies an asset from assets folder to the file.
	 */
	public void copyAsset(InputStream input, File targetFile) {
		// Errors are printed rather than rethrown, so the caller gets no signal that the copy
		// failed.
		// The caller's input stream is closed here and cannot be reused.
		try (input; OutputStream output = new FileOutputStream(targetFile)) {
			// Copies in 1024-byte chunks and writes only the bytes actually read, so a 2500-byte
			// asset goes out as 1024, 1024 and 452.
			byte[] buffer = new byte[MAX_COPY_BUFFER_LENGTH];
			int length;
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			output.flush();
		}
		catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		catch (IOException e) {

			e.printStackTrace();
		}

	}

	// ////////////////////////////////////////////////////////////////////
	// Overridden methods
	// ////////////////////////////////////////////////////////////////////

	@Override
	public File getApplicationCSVExportationDirectory() {
		// Recreates the folder if it was never made or has been deleted since. The other folder
		// getters follow the same pattern.
		if (applicationCSVExportationDirectory == null
				|| !applicationCSVExportationDirectory.exists()) {
			createApplicationCsvDirectory();
		}
		return applicationCSVExportationDirectory;
	}

	@Override
	public File getApplicationDirectory() {
		if (applicationDirectory == null || !applicationDirectory.exists()) {
			createApplicationDirectory();
		}
		return applicationDirectory;
	}

	@Override
	public File getApplicationHelpDirectory() {
		if (applicationHelpDirectory == null
				|| !applicationHelpDirectory.exists()) {
			createApplicationHelpDirectory();
		}
		return applicationHelpDirectory;
	}

	@Override
	public File getApplicationLASExportationDirectory() {
		if (applicationLASExportationDirectory == null
				|| !applicationLASExportationDirectory.exists()) {
			createApplicationLasDirectory();
		}
		return applicationLASExportationDirectory;
	}

	@Override
	public File getApplicationLogFile() {
		// Checks only for null, so the log file path is computed once and then returned as is,
		// whether or not the file exists.
		if (applicationLogFile == null) {
			createApplicationLogFile();
		}
		return applicationLogFile;
	}

	@Override
	public File getApplicationReportsDirectory() {
		if (applicationReportsDirectory == null
				|| !applicationReportsDirectory.exists()) {

			createApplicationReportsDirectory();
		}
		return applicationReportsDirectory;
	}

	@Override
	public File getApplicationSystemDirectory() {
		if (applicationSystemDirectory == null
				|| !applicationSystemDirectory.exists()) {
			createApplicationSystemDirectory();
		}
		return applicationSystemDirectory;
	}

	@Override
	public File getApplicationXMLExportationDirectory() {
		if (applicationXMLExportationDirectory == null
				|| !applicationXMLExportationDirectory.exists()) {

			createApplicationXmlDirectory();
		}
		return applicationXMLExportationDirectory;
	}

	@Override
	public String getAssetHelpDirectory() {
		// Returned as the resource string itself, not as a File like the other getters.
		return DEFAULT_ASSET_HELP_DIRECTORY;
	}

	@Override
	public boolean isStorageAvailable() {
		// Reflects the media state seen when the instance was built, not the current one.
		return externalStorageAvailable;
	}

	@Override
	public boolean isStorageWriteable() {
		return externalStorageWriteable;
	}

	@Override
	public void startFileScan(File fileToScan) {
		// Asks the media scanner to index the file by broadcasting its file URI through the static
		// context.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

		Uri contentUri = Uri.fromFile(fileToScan);
		mediaScanIntent.setData(contentUri);
		CONTEXT.sendBroadcast(mediaScanIntent);
	}

	@Override
	public void startFileScan(String path) {
		// Wraps the path in a File and delegates, so both overloads send the same broadcast.
		startFileScan(new File(path));
	}

}
