/*
 * Oracle form of the watchdog connection, in which a connection counts as alive when
 * OracleDBHelper's neutral query runs on it without a SQLException.
 */
package com.ixtedor.common.db.oracle;

import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.OracleDBHelper;

import java.sql.Connection;
import java.sql.SQLException;

public class OracleWatchdogConnection extends AbstractWatchdogConnection {

	public OracleWatchdogConnection(Connection connection, DBConnector connector) {
		super(connection, connector);
	}

	@Override
	protected boolean isConnectionAlive(Connection connection) {
		// Only SQLException marks the connection dead; other exceptions from the probe propagate
		// to the caller.
		try {
			OracleDBHelper.executeNeutralQuery(connection);
			return true;
		} catch (SQLException sqle) {
			return false;
		}
	}

}
