/*
 * Holds the settings for one database connection: a DBType code plus host, port, database name,
 * user, password and software strings, each read and written through a plain getter and setter.
 */
package com.ixtedor.common.db;

public class DBParametersStruct {

	/**
	 * DBType code such as DBType.JAVADB10_EMBEDDED (0); it is not checked against the known codes,
	 * so any int is kept.
	 */
	private int dbms;
	private String dbname;
	private String host;
	private String pass;
	private String port;
	private String software;
	private String user;

	public DBParametersStruct() {
		// The defaults are the embedded JavaDB type and null for every string field.
		setDBMS(DBType.JAVADB10_EMBEDDED);
		setHost(null);
		setPort(null);
		setDBName(null);
		setUser(null);
		setPassword(null);
		setSoftware(null);
	}

	/**
	 * Stores each argument through its setter, and nulls are kept as given.
	 */
	public DBParametersStruct(int dbms, String host, String port, String dbname,
			String user, String pass, String software) {
		setDBMS(dbms);
		setHost(host);
		setPort(port);
		setDBName(dbname);
		setUser(user);
		setPassword(pass);
		setSoftware(software);
	}

	public int getDBMS() {
		return dbms;
	}

	public String getDBName() {
		return dbname;
	}

	public String getHost() {
		return host;
	}

	public String getPassword() {
		return pass;
	}

	public String getPort() {
		return port;
	}

	public String getSoftware() {
		return software;
	}

	public String getUser() {
		return user;
	}

	public void setDBMS(int dbms) {
		this.dbms = dbms;
	}

	public void setDBName(String dbname) {
		this.dbname = dbname;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPassword(String pass) {
		this.pass = pass;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setSoftware(String software) {
		this.software = software;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
