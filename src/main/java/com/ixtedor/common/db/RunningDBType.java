/*
 * Holds one process-wide instance that maps DatabaseKeyEnum keys to DBType codes. createInstance
 * replaces it with codes for the data and know keys. A getInstance call before that creates an
 * instance with both codes set to UNDEFINED.
 */
package com.ixtedor.common.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton to provide the current database type.
 * @see DBType
 */
public class RunningDBType {

	public static final int UNDEFINED = -1;

	private static RunningDBType instance = null;

	private Map<DatabaseKeyEnum, Integer> mapDBTypes = null;

	/**
	 *
	 * @param dataDatabaseType
	 * @param knowDatabaseType
	 */
	private RunningDBType(final int dataDatabaseType, final int knowDatabaseType) {
		mapDBTypes = new HashMap<DatabaseKeyEnum, Integer>();
		addDatabaseType(DatabaseKeyEnum.KEY_PETRO_DATA, dataDatabaseType);
		addDatabaseType(DatabaseKeyEnum.KEY_PETRO_KNOW, knowDatabaseType);
	}

	public static void createInstance(final int dataDatabaseType, final int knowDatabaseType) {
		instance = new RunningDBType(dataDatabaseType, knowDatabaseType);
	}

	public static RunningDBType getInstance() {
		if (instance == null) {
			instance = new RunningDBType(UNDEFINED, UNDEFINED);
		}
		return instance;
	}

	public void addDatabaseType(final DatabaseKeyEnum key, final int dbCode) {
		mapDBTypes.put(key, dbCode);
	}

	public int getDataDBType() {
		return getDatabaseType(DatabaseKeyEnum.KEY_PETRO_DATA);
	}

	public int getDatabaseType(final DatabaseKeyEnum key) {
		// The key must already have an entry, as the constructor adds for data and know; other
		// keys such as KEY_PETRO_DATA_TO_EXPORT need addDatabaseType first, because a missing
		// entry makes the unboxing throw NullPointerException.
		return mapDBTypes.get(key).intValue();
	}

	public int getKnowDBType() {
		return getDatabaseType(DatabaseKeyEnum.KEY_PETRO_KNOW);
	}

}
