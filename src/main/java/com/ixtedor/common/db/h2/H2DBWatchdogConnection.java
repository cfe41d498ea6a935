/*
 * Liveness check for H2 connections used by the watchdog: a connection counts as alive only if
 * H2DBHelper's neutral query completes without a SQLException.
 */
package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.H2DBHelper;

import java.sql.Connection;
import java.sql.SQLException;

public class H2DBWatchdogConnection extends AbstractWatchdogConnection {

	public H2DBWatchdogConnection(Connection conn, DBConnector dbConn) {
		super(conn, dbConn);
	}

	@Override
	protected boolean isConnectionAlive(Connection dbConn) {
		try {
			H2DBHelper.executeNeutralQuery(dbConn);
		} catch (SQLException sqle) {
			return false;
		}

		return true;
	}
}
