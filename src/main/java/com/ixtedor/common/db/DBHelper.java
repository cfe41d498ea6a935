package com.ixtedor.common.db;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Helper for basic database operations (SQL support)
 *
 */
public class DBHelper {

	/**
	 * Static helpers only; the class cannot be instantiated.
	 */
	private DBHelper() {
	}
	
	/**
	 * Obtains a Float object from the result set
	 * @param rs
	 * @param columnName
	 * @return Float or null (if nothing is returned or if the result is null)  
	 * @throws SQLException
	 */
	public static Float getFloat(ResultSet rs, String columnName) throws SQLException {
		// getFloat returns 0 for SQL NULL, so wasNull must be checked right after this read and
		// before any other column is read from rs.
		float value = rs.getFloat(columnName);
		return rs.wasNull() == false ? new Float(value) : null;
	}

	/**
	 * Gets the string "where" for queries.
	 * Condition is where (filed = ? or null or '') when fieldValue is empty or fieldValue equals emptyString
	 * Condition is where (filed = ?) otherwise
	 * @param fieldName
	 * @param fieldValue
	 * @param emptyString
	 * @return
	 */
	public static String getNullWhere(String fieldName, String fieldValue, String emptyString){
		StringBuffer where = new StringBuffer();
		// fieldValue must not be null, because fieldValue.equals would throw. For "" or
		// emptyString the clause also matches NULL and empty columns, e.g. field X gives " (X = ?
		// OR X is null OR X = '') ".
		if ("".equals(fieldValue) || fieldValue.equals(emptyString)){
			where.append(" (");
			where.append(fieldName + " = ? OR ");
			where.append(fieldName + " is null OR ");
			where.append(fieldName + " = '') ");
		} else {
			where.append(" " + fieldName + " = ? ");
		}
		// Both forms hold exactly one placeholder, so the caller binds one parameter either way.
		return where.toString();
	}
	
	/**
	 * Sets a Double object using NULL when appropriated
	 * @param ps
	 * @param paramIdx
	 * @param value
	 * @throws SQLException
	 */
	public static void setDouble(PreparedStatement ps, int paramIdx, Double value)
			throws SQLException {
		if (value != null) {
			ps.setDouble(paramIdx, value.doubleValue());
		} else {
			// Null goes in as a typed SQL NULL rather than a primitive default such as 0.
			ps.setNull(paramIdx, Types.DOUBLE);
		}
	}
	
	/**
	 * Sets a Float object using NULL when appropriated
	 * @param ps
	 * @param paramIdx
	 * @param value
	 * @throws SQLException
	 */
	public static void setFloat(PreparedStatement ps, int paramIdx, Float value)
			throws SQLException {
		if (value != null) {
			ps.setFloat(paramIdx, value.floatValue());
		} else {
			ps.setNull(paramIdx, Types.FLOAT);
		}
	}
	
	/**
	 * Sets a IdObject object using NULL when appropriated
	 * @param ps
	 * @param paramIdx
	 * @param value
	 * @throws SQLException
	 */
	public static void setIDObject(PreparedStatement ps, int paramIdx, IDObject value)
			throws SQLException {
		if (value != null) {
			ps.setDouble(paramIdx, value.getCode());
		} else {
			ps.setNull(paramIdx, Types.INTEGER);
		}
	}

	/**
	 * Sets a Integer object using NULL when appropriated
	 * @param ps
	 * @param paramIdx
	 * @param value
	 * @throws SQLException
	 */
	public static void setInteger(PreparedStatement ps, int paramIdx, Integer value)
			throws SQLException {
		if (value != null) {
			ps.setInt(paramIdx, value.intValue());
		} else {
			ps.setNull(paramIdx, Types.INTEGER);
		}
	}

	/**
	 * Sets a OntologyDefinedValue object using NULL when appropriated
	 * @param ps
	 * @param paramIdx
	 * @param value
	 * @throws SQLException
	 */
	public static void setOntologyIndex(PreparedStatement ps, int paramIdx, OntologyDefinedValue value)
			throws SQLException {
		if (value != null) {
			// The value must be an OntologyDefinedValueIndex; any other implementation fails the
			// cast with ClassCastException.
			ps.setInt(paramIdx, ((OntologyDefinedValueIndex) value).getIndex());
		} else {
			ps.setNull(paramIdx, Types.INTEGER);
		}
	}
	
	/**
	 * Sets a String object using NULL when appropriated
	 * @param ps
	 * @param paramIdx
	 * @param value
	 * @throws SQLException
	 */
	public static void setString(PreparedStatement ps, int paramIdx, String value)
			throws SQLException {
		if (value != null) {
			ps.setString(paramIdx, value);
		} else {
			ps.setNull(paramIdx, Types.VARCHAR);
		}
	}	

}
