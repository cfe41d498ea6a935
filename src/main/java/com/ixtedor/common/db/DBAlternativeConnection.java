/*
 * Plain mutable holder describing an alternative database choice. ConnectionHelper reads
 * isUsingService and getDBKey from it to pick between the session's default source and a source
 * named by key.
 */
package com.ixtedor.common.db;

import com.ixtedor.common.config.EnumExecutionEnvironment;

public class DBAlternativeConnection
{
	private DatabaseKeyEnum dbKey;
	private EnumExecutionEnvironment execEnvironment;
	private Integer intClient;
	/**
	 * Defaults to false, which makes ConnectionHelper route by dbKey.
	 */
	private boolean bolUsingService;
	
	public Integer getClient() {
		return intClient;
	}

	public DatabaseKeyEnum getDBKey()
	{
		return dbKey;
	}

	public EnumExecutionEnvironment getExecutionEnvironment()
	{
		return execEnvironment;
	}

	public boolean isUsingService() {
		return bolUsingService;
	}

	public void setClient(Integer intClientParam) {
		intClient = intClientParam;
	}

	public void setDBKey(DatabaseKeyEnum dbKeyParam)
	{
		dbKey = dbKeyParam;
	}

	public void setExecutionEnvironment(EnumExecutionEnvironment execEnvironmentParam)
	{
		execEnvironment = execEnvironmentParam;
	}
	
	public void setUsingService(boolean b){
		bolUsingService = b;
	}

}
