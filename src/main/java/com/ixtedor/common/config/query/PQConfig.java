/*
 * Lazily creates one shared set of properties read from version.properties and returns the three
 * pq.* central entries as strings, or null when a key is absent.
 */
package com.ixtedor.common.config.query;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives access to the query settings loaded from "version.properties".
 */
public class PQConfig
{
	private static PQConfig instance;
	private Properties prpSystem = new Properties();
	
	private PQConfig()
	{
		// The resource name is resolved relative to this class's package; an IOException is only
		// printed, leaving whatever properties were loaded so far.
		try (InputStream in = this.getClass().getResourceAsStream("version.properties")) {
			prpSystem.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static PQConfig getInstance()
	{
		if (instance == null)
			instance = new PQConfig();
		
		return instance;
	}
	
	public String getCentralIdKey()
	{
		return prpSystem.getProperty("pq.centralidkey");
	}

	public String getCentralKey()
	{
		return prpSystem.getProperty("pq.centralkey");
	}

	public String getCentralTable()
	{
		return prpSystem.getProperty("pq.centraltable");		
	}

}
