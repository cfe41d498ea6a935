/*
 * Opens Derby JDBC connections with auto-commit on and maps a failed attempt to the package's
 * connection exceptions by SQL state. Construction first copies derby.properties into system
 * properties and then loads the driver through the subclass. setConnectionParameters must be
 * called before newConnection, as the parameters start as null.
 */
package com.ixtedor.common.db.javadb;

import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBSimultaneousConnectionException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public abstract class AbstractJavaDBConnector implements DBConnector {

	protected abstract void loadDriver() throws DBDriverException;

	private DBParametersStruct dbpsParams = null;

	// Messages bundle
	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle");

	public AbstractJavaDBConnector() throws DBDriverException {
		try {
			Properties properties = new Properties();
			// System properties are JVM-wide, so these entries apply to all Derby use in the
			// process and are set before the driver loads. Any failure reading them is only
			// printed, and construction still reaches loadDriver.
			try (InputStream in = getClass().getResource("/com/ixtedor/common/db/javadb/derby.properties").openStream()) {
				properties.load(in);
			}
			Enumeration<?> enumeration = properties.propertyNames();

			while (enumeration.hasMoreElements()) {
				String key = enumeration.nextElement().toString();
				System.setProperty(key, properties.getProperty(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		loadDriver();
	}

	@Override
	public Connection newConnection() throws DBHostException, DBPortException,
			DBUnknowException, DBWrongDBNameException, DBWrongUserPassException, DBSimultaneousConnectionException {
		Connection dbConn = null;
		String strURL = getURL(dbpsParams);
		String strSQLState = "";

		try {
			dbConn = DriverManager.getConnection(strURL, dbpsParams.getUser(),
					dbpsParams.getPassword());
			dbConn.setAutoCommit(true);
		} catch (SQLException sqle) {
			// Suffix checks run in order: no state, XJ004, 08001 and 08004 map to unknown,
			// wrong-name, host and credential errors. Unlike the H2 connector, unknown errors here
			// omit the state.
			strSQLState = sqle.getSQLState();

			if (strSQLState == null) {
				throw new DBUnknowException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataUnknownError"));
			} else if (strSQLState.endsWith("XJ004")) {
				throw new DBWrongDBNameException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataWrongDBName"));
			} else if (strSQLState.endsWith("08001")) {
				throw new DBHostException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataWrongPortHost"));
			} else if (strSQLState.endsWith("08004")) {
				throw new DBWrongUserPassException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataWrongUserPass"));
			} else if (strSQLState.endsWith("XJ040")) {
				// For XJ040 the state of the chained exception decides: XSDB6 there is reported as
				// DBSimultaneousConnectionException, and anything else falls through to an unknown
				// error.
				SQLException sqle2 = sqle.getNextException();

				if (sqle2 != null) {
					strSQLState = sqle2.getSQLState();

					if (strSQLState.endsWith("XSDB6")) {
						throw new DBSimultaneousConnectionException(rsbMsgs.getString(
								"IntMsgConnection_ServerConn_AnotherInstanceBooted"));
					}
				}

				throw new DBUnknowException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataUnknownError"));
			} else {
				throw new DBUnknowException(rsbMsgs.getString(
						"IntMsgConnection_ServerConn_DataUnknownError"));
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
