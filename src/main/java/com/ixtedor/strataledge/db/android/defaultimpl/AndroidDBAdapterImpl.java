/*
 * Implements the adapter by passing every database call to the shared open helper from
 * AndroidDBConnectionHelper.getInstance, and keeps the context and parameters it was built with.
 */
package com.ixtedor.strataledge.db.android.defaultimpl;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtedor.strataledge.db.android.IAndroidDBAdapter;
import com.ixtedor.strataledge.db.android.IAndroidDBParams;

public class AndroidDBAdapterImpl implements IAndroidDBAdapter {
	private final Context mContext;
	private final IAndroidDBParams mDBParams;
	private final SQLiteOpenHelper mDBConnectionHelper;

	public AndroidDBAdapterImpl(Context context, IAndroidDBParams dbParams) {

		mContext = context;
		mDBParams = dbParams;
		// getInstance keeps the first helper it builds, so a later adapter with other parameters
		// still opens the first name and version, while its getAndroidDBParams returns the new
		// ones.
		mDBConnectionHelper = AndroidDBConnectionHelper.getInstance(
				mContext, mDBParams);
	}

	@Override
	public void close() {

		// Closes the shared helper, which affects every adapter that uses it.
		mDBConnectionHelper.close();

	}

	@Override
	public IAndroidDBParams getAndroidDBParams() {
		return mDBParams;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() throws SQLException {
		return mDBConnectionHelper.getReadableDatabase();

	}

	@Override
	public SQLiteDatabase getWritableDatabase() throws SQLException {

		return mDBConnectionHelper.getWritableDatabase();

	}

}
