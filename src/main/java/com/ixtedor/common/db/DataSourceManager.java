/*
 * Keeps process-wide static registrations: one DataSource per DatabaseKeyEnum key in a shared map,
 * and one DBBackupManager. Lookups return the last value registered for a key, or null if none
 * was, so registration must come before reads.
 */
package com.ixtedor.common.db;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Class that centralize control of the DataSource
 *
 */
public class DataSourceManager {

	protected static DBBackupManager dbManager = null;

	/**
	 * Plain HashMap with no synchronization; registering the same key again replaces the earlier
	 * DataSource.
	 */
	protected static Map<DatabaseKeyEnum,DataSource> mapDataSources = new HashMap<DatabaseKeyEnum,DataSource>();

	private DataSourceManager() {
	}

	public static DataSource getDataSource(DatabaseKeyEnum dbKey) {
		return mapDataSources.get(dbKey);
	}

	public static DBBackupManager getManager() {
		return dbManager;
	}

	/**
	 * Shortcut for the KEY_PETRO_DATA entry of the map.
	 */
	public static DataSource getPetroDataDS() {
		return getDataSource(DatabaseKeyEnum.KEY_PETRO_DATA);
	}

	public static DataSource getPetroKnowDS() {
		return getDataSource(DatabaseKeyEnum.KEY_PETRO_KNOW);
	}

	public static void registerDataSource(DatabaseKeyEnum dbKey, DataSource dsDB) {
		mapDataSources.put(dbKey, dsDB);
	}

	/**
	 * Register the database manager statically
	 * @param managerDB
	 */
	public static void registerManager(DBBackupManager managerDB) {
		DataSourceManager.dbManager = managerDB;
	}

	public static void registerPetroDataDS(DataSource dsPetroData) {
		registerDataSource(DatabaseKeyEnum.KEY_PETRO_DATA, dsPetroData);
	}

	public static void registerPetroKnowDS(DataSource dsPetroKnow) {
		registerDataSource(DatabaseKeyEnum.KEY_PETRO_KNOW, dsPetroKnow);
	}

}
