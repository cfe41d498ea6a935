/*
 * Holds the name and version that an adapter uses to open its database.
 */
package com.ixtedor.strataledge.db.android;

public interface IAndroidDBParams {

	public String getDBName();

	public Integer getDBVersion();

	public void setDBName(String dbName);

	public void setDBVersion(Integer dbVersion);

}
