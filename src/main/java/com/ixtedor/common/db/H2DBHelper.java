package com.ixtedor.common.db;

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

	public static Date getSystemDate(Connection conn) throws SQLException {
		// SQL errors are printed, not rethrown, and leave the result null.
		java.sql.Date currentDate = null;
		try {
			Statement comando = conn.createStatement();
			ResultSet rs = comando.executeQuery("SELECT " + "current_date as CUR_DATE");
			// The query yields one row; the loop keeps the last date read.
			while (rs.next()) {
				currentDate = rs.getDate(1);
			}
			comando.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return currentDate;
	}

}
