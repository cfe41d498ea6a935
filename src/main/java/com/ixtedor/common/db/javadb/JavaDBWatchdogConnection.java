/*
 * Liveness check for Derby connections used by the watchdog: a connection counts as alive only
 * when JavaDBHelper's neutral query runs without a SQLException.
 */
package com.ixtedor.common.db.javadb;

import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.JavaDBHelper;

import java.sql.Connection;
import java.sql.SQLException;

public class JavaDBWatchdogConnection extends AbstractWatchdogConnection {

	public JavaDBWatchdogConnection(Connection conn, DBConnector dbConn) {
		super(conn, dbConn);
	}

	@Override
	protected boolean isConnectionAlive(Connection dbConn) {
		try {
			JavaDBHelper.executeNeutralQuery(dbConn);
		} catch (SQLException sqle) {
			return false;
		}

		return true;
	}
}
