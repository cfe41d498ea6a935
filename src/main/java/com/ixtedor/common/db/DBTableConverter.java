/*
 * Copies the rows of named tables from a source connection to a destination connection. getFields
 * reads the column names from the metadata of a prepared "SELECT * FROM" on the source.
 * convertTable builds a SELECT and a matching INSERT over those columns in the same order and
 * inserts each source row one at a time. convertTables runs convertTable for each table in list
 * order.
 */
package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBTableConverter {

	private Connection connSource;

	private Connection connDestiny;

	public DBTableConverter(Connection connSource, Connection connDestiny) {
		this.connSource = connSource;
		this.connDestiny = connDestiny;
	}

	// Retorna a lista de campos da tabela
	private List<String> getFields(String tableName) throws SQLException {
		String sql = "SELECT * FROM " + tableName;
		PreparedStatement pstmt = connSource.prepareStatement(sql);
		// Metadata comes from the prepared statement without running the query; a driver may
		// return null here, and then null is returned.
		ResultSetMetaData rsmd = pstmt.getMetaData();
		List<String> fields = null;
		if (rsmd != null) {
			fields = new ArrayList<String>(rsmd.getColumnCount());
			for (int idx = 1; idx <= rsmd.getColumnCount(); idx++) {
				fields.add(rsmd.getColumnName(idx));
			}
			pstmt.close();
		}
		return fields;
	}

	// Faz a conversão de todos os dados de uma tabela de um banco de dados para outro
	public void convertTable(String tableName) throws SQLException {
		List<String> fields = getFields(tableName);

		StringBuffer sql = new StringBuffer("SELECT ");
		for (String campo : fields) {
			sql.append(campo + ", ");
		}
		// Drops the trailing ", " left by the loop, e.g. "SELECT A, B, " becomes "SELECT A, B".
		sql.setLength(sql.length() - 2);
		sql.append(" FROM " + tableName);
		String sqlSelect = sql.toString();

		try (PreparedStatement pstmt = connSource.prepareStatement(sqlSelect)) {
		ResultSet rs = pstmt.executeQuery();

		StringBuffer sql2 = new StringBuffer("INSERT INTO " + tableName + " (");
		for (String campo : fields) {
			sql2.append(campo + ", ");
		}
		sql2.setLength(sql2.length() - 2);
		sql2.append(") VALUES (");

		for (int i = 0; i < fields.size(); i++) {
			sql2.append("?, ");
		}
		sql2.setLength(sql2.length() - 2);
		sql2.append(")");

		while (rs.next()) {
			String sqlInsert = sql2.toString();
			try (PreparedStatement pstmtInsert = connDestiny.prepareStatement(sqlInsert)) {
				for (int idx = 1; idx <= fields.size(); idx++) {
					// Both statements were built from the same column list, so column idx of the
					// row feeds placeholder idx of the insert.
					pstmtInsert.setObject(idx, rs.getObject(idx));
				}
				pstmtInsert.execute();
			}
		}
		rs.close();
		}
	}

	// Faz a conversão de todos os dados de uma lista de tabelas de um banco de dados para outro
	public void convertTables(List<String> tables) throws SQLException {
		for (String table : tables) {
			convertTable(table);
		}
	}

}
