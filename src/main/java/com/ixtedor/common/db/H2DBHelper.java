package com.ixtedor.common.db;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Helper to manage H2 database interactions 
 *
 */
public class H2DBHelper {

	/**
	 * Private constructor; only static methods
	 */
	private H2DBHelper() {
	}

	/**
	 * Executes a neutral query to verify if the database is running or not.
	 * @param conn Connection to the server/engine
	 * @throws SQLException
	 */
	public static void executeNeutralQuery(Connection conn) throws SQLException {
		Statement cmd = null;

		cmd = conn.createStatement();
		// A normal return means the engine answered; any failure surfaces as SQLException.
		cmd.executeQuery("SELECT 1");
		cmd.close();
	}

	/**
	 * H2 2.x opens a path relative to the working folder only in the explicit "./" form, so a plain
	 * relative name gets that prefix. Absolute paths, "~/" and "./" paths and names with a prefix
	 * such as "mem:" or "file:" stay as they are.
	 */
	public static String getExplicitPath(String dbName) {
		if (dbName == null || dbName.startsWith("~") || dbName.startsWith(".") || dbName.contains(":")
				|| new File(dbName).isAbsolute()) {
			return dbName;
		}
		return "./" + dbName;
	}

	public static Date getSystemDate(Connection conn) throws SQLException {
		// SQL errors are printed and rethrown to the caller.
		java.sql.Date currentDate = null;
		try (Statement comando = conn.createStatement()) {
			ResultSet rs = comando.executeQuery("SELECT " + "current_date as CUR_DATE");
			// The query yields one row; the loop keeps the last date read.
			while (rs.next()) {
				currentDate = rs.getDate(1);
			}
			comando.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

		return currentDate;
	}

}
