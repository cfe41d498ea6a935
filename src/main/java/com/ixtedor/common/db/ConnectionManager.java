/*
 * Opens a direct JDBC connection of one of three types chosen by an int code, loading the driver
 * class by name each time. Any failure, and any unknown code, gives null instead of an exception,
 * with the error printed.
 */
package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

public class ConnectionManager {
	public final static int CONN_DERBY10 = 0;
	public final static int CONN_ORACLE9I = 1;
	public final static int CONN_H2 = 3;
	
	
	public static Connection createConnection(int intConnectionType, String strHost, String strPort, String strDbName, String strUser, String strPass) {
		switch (intConnectionType) {
		case CONN_DERBY10:
			return getDerbyConn(strHost, strPort, strDbName, strUser, strPass);
		case CONN_ORACLE9I:
			return getOracleConn(strHost, strPort, strDbName, strUser, strPass);
		case CONN_H2:
			return getH2Conn(strHost, strPort, strDbName, strUser, strPass);
		}

		// Codes other than 0, 1 and 3 fall through to here.
		return null;
	}
	
	/**
	 * Host and port are not used. The embedded URL names only the database, and create=true makes
	 * the driver create it if absent.
	 */
	private static Connection getDerbyConn(String strHost, String strPort, String strDbName, String strUser, String strPass) {
		Connection con = null;

		try {
        	Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
			con = DriverManager.getConnection("jdbc:derby:"+strDbName+";create=true", strUser, strPass);
			con.setAutoCommit(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return con;		
	}
	
	private static Connection getH2Conn(String strHost, String strPort, String strDbName, String strUser, String strPass) {
		Connection con = null;

		try {
        	Class.forName("org.h2.Driver").newInstance();
        	// Host and port are ignored here too; the database name is passed through
        	// H2DBHelper.getExplicitPath to build the URL.
        	con = DriverManager.getConnection("jdbc:h2:"+H2DBHelper.getExplicitPath(strDbName), strUser, strPass);
			con.setAutoCommit(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return con;		
	}
	
	private static Connection getOracleConn(String strHost, String strPort, String strDbName, String strUser, String strPass) {
		Connection con = null;

		try {
			Class.forName("oracle.jdbc.OracleDriver").newInstance();
			
			// Thin URL in host:port:name form: host dbsrv, port 1521 and name ORCL give
			// jdbc:oracle:thin:@dbsrv:1521:ORCL. Unlike the other two types, auto-commit is left
			// at the driver default.
			String connStr = "jdbc:oracle:thin:@"+strHost+":"+strPort+":"+strDbName;
			Properties props = new Properties();
			props.put("user", strUser);
			props.put("password", strPass);
		
			con = DriverManager.getConnection(connStr, props);
		} catch (Exception ex) {
			ex.printStackTrace();
			con = null;
		}

		return con;
	}
}
