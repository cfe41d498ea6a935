/*
 * Static JavaDB helpers: a liveness query, the database's current date, and a next value for a
 * numeric column. The SQL selects from sysibm.sysdummy1, the one-row table JavaDB provides for
 * selects without a user table.
 */
package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class JavaDBHelper {

	private JavaDBHelper() {

	}

	public static void executeNeutralQuery(final Connection conn) throws SQLException {
		Statement cmd = null;

		cmd = conn.createStatement();
		// Any SQLException from this query reaches the caller, and that exception is how a failed
		// check shows up.
		cmd.executeQuery("SELECT 1 FROM sysibm.sysdummy1");
		cmd.close();
	}

	public static Double getNextIdentityValue(String table, String field) throws SQLException {
		return getNextIdentityValue(table, field, null);
	}

	/**
	 * Takes a connection from the DataSource registered in DataSourceManager under the alternative
	 * key, or from the KEY_PETRO_DATA source when altConnection is null; table and field are put
	 * into the SQL text as given.
	 */
	public static Double getNextIdentityValue(String table, String field, DBAlternativeConnection altConnection) throws SQLException {
		Connection connDB = null;
		if (altConnection != null) {
			connDB = DataSourceManager.getDataSource(altConnection.getDBKey()).getConnection();
		} else {
			connDB = DataSourceManager.getPetroDataDS().getConnection();
		}

		// Next value is MAX+1, e.g. max 41 gives 42. On an empty table MAX is NULL, and the 1.0
		// default stays.
		String strCMD = "SELECT MAX(" + field + ")+1 FROM " + table;
		try (Statement cmd = connDB.createStatement()) {
			ResultSet rs = cmd.executeQuery(strCMD);
			Double ret = 1.0D;
			if (rs.next() && rs.getObject(1) != null) {
				ret = rs.getDouble(1);
			}
			return ret;
		}
	}

	public static Date getSystemDate(Connection connection) throws SQLException {
		java.sql.Date currentDate = null;
		try (Statement command = connection.createStatement()) {
			// Errors are printed and rethrown to the caller.
			ResultSet rs = command.executeQuery("SELECT " + "current_date as CUR_DATE FROM sysibm.sysdummy1");
			while (rs.next()) {
				currentDate = rs.getDate(1);
			}
			command.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

		return currentDate;
	}

}
