/*
 * Static Oracle helpers: a liveness query against dual, reading a LONG column as text, the
 * database date, and a next ID taken from a sequence. getNextID and getSystemDate get their
 * connection from ConnectionHelper.requestDataConnection with the caller's user UUID. They hand it
 * back through ConnectionHelper.requestClose in a finally block.
 */
package com.ixtedor.common.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

public class OracleDBHelper {

	private OracleDBHelper() {

	}

	public static void executeNeutralQuery(Connection conn) throws SQLException {
		Statement cmd = null;

		cmd = conn.createStatement();
		cmd.executeQuery("SELECT dummy FROM dual").close();
		cmd.close();
	}

	/**
	 * Reads the column as an ASCII stream one byte at a time and casts each byte to a char. A null
	 * stream (SQL NULL) gives an empty string, and an IOException is printed and returns the text
	 * read so far.
	 */
	public static String getLong(ResultSet rs, String fieldName) throws SQLException {
		int c;
		StringBuffer ret = new StringBuffer();

		InputStream is = rs.getAsciiStream(fieldName);

		if (is != null) {
			try {
				while ((c = is.read()) != -1) {
					ret.append((char) c);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret.toString();
	}

	public static Double getNextID(String sequence, String tabela, String column,
			DBAlternativeConnection altConn, UUID user) throws SQLException, NamingException {
		Connection conn = null;
		Statement cmd = null;
		ResultSet rs = null;

		PreparedStatement cmd2 = null;
		ResultSet rs2 = null;
		try {
			conn = ConnectionHelper.requestDataConnection(altConn, user);
			String strCMD1 = "SELECT " + sequence + ".NEXTVAL FROM dual";
			String strCMD2 = "SELECT " + column + " FROM " + tabela + " WHERE " + column + " = ?";
			Double value = null;

			// Draws sequence values until one is not already present in column of tabela. For
			// example, if NEXTVAL gives 17 and a row holding 17 exists, value goes back to null
			// and the next NEXTVAL is tried. The loop also repeats while the sequence query
			// returns no row.
			while (value == null) {
				cmd = conn.createStatement();
				rs = cmd.executeQuery(strCMD1);
				if (rs.next()) {
					value = rs.getDouble(1);

					cmd2 = conn.prepareStatement(strCMD2);
					cmd2.setDouble(1, value);
					rs2 = cmd2.executeQuery();
					if (rs2.next()) {
						value = null; //Value already exists in the table. Try again
					}
					rs2.close();
					cmd2.close();
				}
				rs.close();
				cmd.close();
			}

			return value;
		} finally {
			if (rs2 != null) {
				rs2.close();
			}
			if (cmd2 != null) {
				cmd2.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (cmd != null) {
				cmd.close();
			}
			// Runs on success and on exception, so the connection requested above is always handed
			// back.
			ConnectionHelper.requestClose(conn, user);
		}
	}

	public static Double getNextID(String sequence, String tabela, String column, UUID user) throws SQLException, NamingException {
		return getNextID(sequence, tabela, column, null, user);
	}


	public static Date getSystemDate(DBAlternativeConnection altConn, UUID user) throws SQLException, NamingException {
		java.sql.Date currentDate = null;
		Connection connection = null;

		Statement command = null;
		ResultSet rs = null;
		try {
			connection = ConnectionHelper.requestDataConnection(altConn, user);
			command = connection.createStatement();
			rs = command.executeQuery("SELECT " + "sysdate as CUR_DATE FROM dual");
			while (rs.next()) {
				currentDate = rs.getDate(1);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (command != null) {
				command.close();
			}
			ConnectionHelper.requestClose(connection, user);
		}

		return currentDate;
	}

}
