/*
 * Opens H2 JDBC connections with auto-commit on and turns a failed attempt into one of the
 * package's connection exceptions, chosen from the SQL state. Subclasses supply the URL and the
 * driver loading, which runs from this constructor. setConnectionParameters must be called before
 * newConnection, since the parameters start as null.
 */
package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

public abstract class AbstractH2DBConnector implements DBConnector {

	protected abstract void loadDriver() throws DBDriverException;

	private DBParametersStruct dbpsParams = null;

	// Messages bundle
	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle");

	/**
	 * loadDriver runs before any subclass constructor body, so an override must not rely on
	 * subclass fields.
	 */
	public AbstractH2DBConnector() throws DBDriverException {
		loadDriver();
	}

	@Override
	public Connection newConnection() throws DBHostException, DBPortException,
			DBUnknowException, DBWrongDBNameException,
			DBWrongUserPassException {
		Connection dbConn = null;
		String strURL = getURL(dbpsParams);
		String strSQLState = "";

		try {
			dbConn = DriverManager.getConnection(strURL, dbpsParams.getUser(),
					dbpsParams.getPassword());
			dbConn.setAutoCommit(true);
		} catch (SQLException sqle) {
			// States are matched by suffix in this order: no state gives an unknown error, 90146 a
			// wrong database name, 90067 a bad host or port, and 28000 bad credentials. Any other
			// state, such as 42000, gives an unknown error with the state appended after a
			// newline.
			strSQLState = sqle.getSQLState();
			if (strSQLState == null) {
				throw new DBUnknowException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataUnknownError"));
			} else if (strSQLState.endsWith("90146")) {
				throw new DBWrongDBNameException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataWrongDBName"));
			} else if (strSQLState.endsWith("90067")) {
				throw new DBHostException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataWrongPortHost"));
			} else if (strSQLState.endsWith("28000")) {
				throw new DBWrongUserPassException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataWrongUserPass"));
			} else {
				throw new DBUnknowException(
						rsbMsgs.getString("IntMsgConnection_ServerConn_DataUnknownError")
								+ "\n" + rsbMsgs.getString("Native_error") + ": "
								+ strSQLState);
			}
		}

		return dbConn;
	}

	@Override
	public void setConnectionParameters(DBParametersStruct dbpsParams) {
		this.dbpsParams = dbpsParams;
	}

	abstract protected String getURL(DBParametersStruct dbParams);

}
