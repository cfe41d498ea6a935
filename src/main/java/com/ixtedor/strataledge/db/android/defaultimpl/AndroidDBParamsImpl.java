/*
 * Mutable holder for a database name and version. The setters replace either value, and the helper
 * reads both once, when it is first built.
 */
package com.ixtedor.strataledge.db.android.defaultimpl;

import com.ixtedor.strataledge.db.android.IAndroidDBParams;

/**
 *  This class is for storing the value temporally.
 */
public class AndroidDBParamsImpl implements IAndroidDBParams {
	private String mStrDBName;
	private Integer mIntDBVersion;
	
    /**
     * Defaults are a null name and version 0; the helper passes both to SQLiteOpenHelper, which
     * rejects a version below 1.
     */
    public AndroidDBParamsImpl(){
    	mStrDBName =null;
    	mIntDBVersion = 0;
    }	

	/**
	 * @param strDBName database name
	 * @param intDBVersion database version
	 */
	public AndroidDBParamsImpl(String strDBName, Integer intDBVersion){
		mStrDBName = strDBName;
		mIntDBVersion = intDBVersion;
	}

	@Override
	public String getDBName() {
		return mStrDBName;
	}

	@Override
	public Integer getDBVersion() {
		return mIntDBVersion;
	}

	@Override
	public void setDBName(String strDBName) {
		mStrDBName = strDBName;
		
	}

	@Override
	public void setDBVersion(Integer intDBVersion) {
		mIntDBVersion = intDBVersion;
		
	}

}
