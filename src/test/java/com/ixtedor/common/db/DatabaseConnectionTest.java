/*
 * Tests the connectors against the hosts that LocalServers starts: each database type connects,
 * and a wrong password, host or database name comes back as the exception class name that
 * CommonLibraryExample.connect returns. A second test wraps an embedded H2 connection in a
 * counting watchdog to check how often liveness is tested and that a closed connection is
 * replaced.
 */
package com.ixtedor.common.db;

import static com.ixtedor.common.example.CommonLibraryExample.connect;
import static com.ixtedor.common.example.CommonLibraryExample.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.db.h2.H2DBConnectorEmbedded;
import com.ixtedor.common.db.h2.H2DBWatchdogConnection;
import com.ixtedor.common.example.LocalServers;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseConnectionTest {
	private static LocalServers servers;

	@BeforeClass
	public static void hosts() throws Exception {
		servers = LocalServers.get();
	}

	@Test
	public void eachDatabaseConnectsAndNamesAWrongPasswordHostOrDatabase() {
		int[] network = { DBType.H2_SERVER, DBType.JAVADB10_SERVER, DBType.ORACLE9I };
		int[] embedded = { DBType.H2_EMBEDDED, DBType.JAVADB10_EMBEDDED };
		for (int dbms : network) {
			DBParametersStruct params = servers.params(dbms);
			assertTrue(DBType.getDatabaseName(dbms), connect(params).startsWith("connected"));
			assertEquals("DBWrongUserPassException", connect(wrong(params, null, "wrong")));
			assertEquals("DBHostException", connect(wrong(params, "nohost.invalid", null)));
		}
		for (int dbms : embedded) {
			DBParametersStruct params = servers.params(dbms);
			assertTrue(DBType.getDatabaseName(dbms), connect(params).startsWith("connected"));
			assertEquals("DBWrongUserPassException", connect(wrong(params, null, "wrong")));
			// On embedded types wrong() keeps the null host and appends "-missing" to the database
			// name instead, so the failure is a wrong database name rather than a wrong host.
			assertEquals("DBWrongDBNameException", connect(wrong(params, "nohost.invalid", null)));
		}
		// Only the database name changes here, so the Oracle host itself is reachable and reports
		// that the SID does not exist.
		DBParametersStruct noSuchSid = servers.params(DBType.ORACLE9I);
		noSuchSid.setDBName("NOSID");
		assertEquals("DBWrongDBNameException", connect(noSuchSid));
	}

	/** Counts the liveness checks of an H2 watchdog connection. */
	private static class CountingWatchdog extends H2DBWatchdogConnection {
		int checks;

		CountingWatchdog(Connection conn, DBConnector connector) {
			super(conn, connector);
		}

		@Override
		protected boolean isConnectionAlive(Connection conn) {
			checks++;
			return super.isConnectionAlive(conn);
		}
	}

	@Test
	public void watchdogChecksAtMostOnceASecondAndReplacesADeadConnection() throws Exception {
		DBConnector connector = new H2DBConnectorEmbedded();
		connector.setConnectionParameters(servers.params(DBType.H2_EMBEDDED));
		Connection raw = connector.newConnection();
		CountingWatchdog watched = new CountingWatchdog(raw, connector);
		// Two calls straight after one another fall within one second, so the watchdog tests the
		// connection only once.
		watched.getAutoCommit();
		watched.getAutoCommit();
		assertEquals(1, watched.checks);

		raw.close();
		// Closing the raw connection under the watchdog and waiting past one second makes the next
		// call test again, find it dead and run the statement on a new connection.
		Thread.sleep(1100);
		try (Statement st = watched.createStatement()) {
			assertTrue(st.execute("SELECT 1"));
		}
		assertEquals(2, watched.checks);
		watched.close();
	}
}
