package com.ixtedor.strataledge.db.android.defaultimpl;

import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtedor.strataledge.config.ISystemConfiguration.EnumDatabaseVersion;
import com.ixtedor.strataledge.db.android.IAndroidDBParams;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Singleton open helper that builds and upgrades the database from the
 * raw SQL scripts of each database version.
 */
class AndroidDBConnectionHelper extends SQLiteOpenHelper {

	//Seperating SQL statement per line by break or return lines
	private static final Pattern DELIMITER = Pattern.compile(";[\r\n|\r|\n]+");

	private static SQLiteOpenHelper INSTANCE = null;

	private final Resources mResources;

	private AndroidDBConnectionHelper(Context context, IAndroidDBParams dbParams) {
		// getDBVersion must be non-null. Its value decides whether onCreate or onUpgrade runs.
		super(context, dbParams.getDBName(), null, dbParams.getDBVersion().intValue());
		mResources = context.getResources();
	}

	private static void applySqlScript(SQLiteDatabase db, InputStream is){

		final Scanner scanner = new Scanner(is);

		// A statement ends at a semicolon followed by line-break characters. A semicolon inside a
		// line does not split.
		scanner.useDelimiter(DELIMITER);
		// A failing statement stops this script. The exception is printed and passed on to the
		// caller, so later scripts do not run.
		try {
			while (scanner.hasNext()) {
				String statement = scanner.next();
				db.execSQL(statement.trim());
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} finally {
			scanner.close();
		}

		
	}

	private void compileDatabase(SQLiteDatabase db, EnumDatabaseVersion dbVersion) {
			applySqlScript(db, mResources.openRawResource(dbVersion.getRawResource()));
	}

	public static SQLiteOpenHelper getInstance(Context context,
			IAndroidDBParams dbParams) {
		// The first call's context and params are kept, and later arguments are ignored.
		if (INSTANCE == null)
			INSTANCE = new AndroidDBConnectionHelper(context, dbParams);
		
		return INSTANCE;
	}

	/**
	 * "In case anyone missed it, ForeignKeys are disabled by default in SQLite!
	 * you must explicitly enable them each time you open a database connection:
	 * PRAGMA foreign_keys = ON. The foreign keys pragma is the only pragma that
	 * cannot be changed within a transaction. It can be turned on and off, as
	 * necessary, except when a transaction is open.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("PRAGMA foreign_keys = ON;");
		database.beginTransaction();
		// A new database runs every version's script in enum order inside one transaction.
		EnumDatabaseVersion[] dbVersions = EnumDatabaseVersion.values();

		try {
			for(int i=0; i < dbVersions.length; ++i){
				compileDatabase(database, dbVersions[i]);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		db.execSQL("PRAGMA foreign_keys = ON;");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only versions after the one matching oldVersion run, in enum order, and newVersion is
		// unused. For example, an old version second of four runs scripts 3 and 4.
		boolean bUpdate = false;
		EnumDatabaseVersion dbVersion = EnumDatabaseVersion.fromIntVersion(oldVersion);

		for(int i=0; i < EnumDatabaseVersion.values().length; ++i){
			if(bUpdate){
				dbVersion = EnumDatabaseVersion.values()[i];
				compileDatabase(db, dbVersion);
			}else{
				if(EnumDatabaseVersion.values()[i].equals(dbVersion)){
					bUpdate = true;
				}
			}			
		}
	}
}
