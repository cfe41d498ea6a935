/*
 * Provides a lazily created single IStorageManager whose directory, log file and storage-state
 * queries all throw UnsupportedOperationException. Only the two scan methods return normally, and
 * both end in a method with an empty body, so a scan request has no effect. Because
 * isStorageWriteable throws rather than returning false, any caller that checks writeability
 * before writing stops at that check with an exception.
 */
package com.ixtedor.strataledge.descriptive.storemanager.defaultimpl;

import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;

import java.io.File;

public class UserStorageManager implements IStorageManager {
	private static UserStorageManager INSTANCE;

	private UserStorageManager() {}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static UserStorageManager getInstance() {
		if ( INSTANCE == null ) {
			INSTANCE = new UserStorageManager();
		}
		return INSTANCE;
	}

	@Override
	public File getApplicationCSVExportationDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationHelpDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationLASExportationDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationLogFile() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationReportsDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationSystemDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public File getApplicationXMLExportationDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getAssetHelpDirectory() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isStorageAvailable() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isStorageWriteable() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Accepts any file and returns without doing anything.
	 */
	@Override
	public void startFileScan(File file) {
	}

	/**
	 * Converts the path to a File and delegates, so both overloads behave the same.
	 */
	@Override
	public void startFileScan(String filepath) {
		startFileScan( new File(filepath) );
	}

}
