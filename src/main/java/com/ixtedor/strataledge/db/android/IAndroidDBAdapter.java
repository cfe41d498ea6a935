/*
 * Gives callers such as the DAOs a readable or writable SQLiteDatabase, the parameters it was
 * opened with, and a way to close it.
 */
package com.ixtedor.strataledge.db.android;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public interface IAndroidDBAdapter {

	public abstract void close();

	public abstract IAndroidDBParams getAndroidDBParams();

	public abstract SQLiteDatabase getReadableDatabase() throws SQLException;

	public abstract SQLiteDatabase getWritableDatabase() throws SQLException;

}
