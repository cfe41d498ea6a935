/*
 * Tests the database utilities on one in-memory H2 database, filled once by the example's
 * samples.sql script. The tests cover the script splitter, paging through a cached row set,
 * copying a table to Derby, next id values for H2 and Oracle, where a service connection comes
 * from, and H2's handling of a relative database name. All tests share the static connection and
 * its SAMPLE table, whose five rows have ids 1 to 5.
 */
package com.ixtedor.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.db.defaultimpl.DefaultPageByPageDataImpl;
import com.ixtedor.common.db.h2.H2DBConnectorEmbedded;
import com.ixtedor.common.example.CommonLibraryExample;
import com.ixtedor.common.example.LocalServers;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseUtilitiesTest {
	private static Connection samples;
	private static List<String> commands;

	/** The example's script run on an in-memory H2 database. */
	@BeforeClass
	public static void runScript() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database for as long as the JVM runs, not only
		// while a connection to it is open.
		samples = DriverManager.getConnection("jdbc:h2:mem:samples;DB_CLOSE_DELAY=-1");
		commands = ScriptHelper.extractCommands(CommonLibraryExample.class.getResourceAsStream("samples.sql"), ";");
		try (Statement st = samples.createStatement()) {
			for (String command : commands) {
				st.execute(command);
			}
		}
	}

	/**
	 * Loads the SAMPLE rows, ordered by id, into a cached row set of the given page size, starting
	 * at row 1. The 5 passed on is the row total, from which the pager works out the page count.
	 */
	private static DefaultPageByPageDataImpl pages(int pageSize) throws Exception {
		Statement st = samples.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
		rows.setPageSize(pageSize);
		rows.populate(st.executeQuery("SELECT ID, NAME FROM SAMPLE ORDER BY ID"), 1);
		return new DefaultPageByPageDataImpl(rows, 5);
	}

	/**
	 * Each row map is keyed by column name, so this picks out a page's ID strings in order.
	 */
	private static List<String> ids(List<Map<String, String>> page) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, String> row : page) {
			ids.add(row.get("ID"));
		}
		return ids;
	}

	@Test
	public void scriptRunsAndItsTablePagesThrough() throws Exception {
		// Pins how many commands the extractor splits samples.sql into at semicolons.
		assertEquals(6, commands.size());
		assertFalse(commands.get(2).contains("carbonate"));

		DefaultPageByPageDataImpl pages = pages(2);
		assertEquals(1, pages.getCurrentPageIndex());
		// Five rows at two per page give three pages, 1-2, 3-4 and 5, and page indices start at 1.
		assertEquals(3, pages.getMaxPages());
		assertEquals(Arrays.asList("1", "2"), ids(pages.getCurrentPage()));
		assertFalse(pages.hasPreviousPage());
		assertEquals(Arrays.asList("3", "4"), ids(pages.getNextPage()));
		assertEquals(Arrays.asList("5"), ids(pages.getAbsolutePage(3)));
		assertFalse(pages.hasNextPage());
		assertEquals(Arrays.asList("1", "2"), ids(pages.getAbsolutePage(1)));

		DefaultPageByPageDataImpl onePage = pages(10);
		// A page size above the row count leaves a single page with nothing after it.
		assertEquals(1, onePage.getMaxPages());
		assertFalse(onePage.hasNextPage());
	}

	@Test
	public void tableCopiesFromH2ToDerby() throws Exception {
		try (Connection derby = CommonLibraryExample.open(LocalServers.get().params(DBType.JAVADB10_EMBEDDED));
				Statement st = derby.createStatement()) {
			// The first script command creates SAMPLE, so running it on Derby gives the copy a
			// target table with the same columns.
			st.execute(commands.get(0));
			new DBTableConverter(samples, derby).convertTables(Arrays.asList("SAMPLE"));
			ResultSet rs = st.executeQuery("SELECT NAME FROM SAMPLE WHERE ID = 5");
			assertTrue(rs.next());
			assertEquals("Basalt", rs.getString(1));
		}
	}

	@Test
	public void nextIdsFollowTheTableOrTheSequence() throws Exception {
		// The helpers take their connection from the registered data datasource, here a wrapper
		// around the H2 connection. With ids up to 5 the next identity is 6, and an empty table
		// gives 1.
		DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(samples));
		assertEquals(6.0, JavaDBHelper.getNextIdentityValue("SAMPLE", "ID"), 0);
		try (Statement st = samples.createStatement()) {
			st.execute("CREATE TABLE EMPTY_SAMPLE (ID INT)");
		}
		assertEquals(1.0, JavaDBHelper.getNextIdentityValue("EMPTY_SAMPLE", "ID"), 0);

		// Oracle: a sequence value already in the table is skipped
		UUID session = CommonLibraryExample.openSession(false);
		Connection oracle = CommonLibraryExample.open(LocalServers.get().params(DBType.ORACLE9I));
		try (Statement st = oracle.createStatement()) {
			st.execute("CREATE SEQUENCE SQ_SAMPLE");
			st.execute("CREATE TABLE ORA_SAMPLE (ID NUMBER)");
			st.execute("INSERT INTO ORA_SAMPLE (ID) VALUES (1), (2)");
		}
		// The data datasource is switched to the Oracle connection, so getNextID works against the
		// new sequence and the two inserted rows there.
		DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(oracle));
		assertEquals(3.0, OracleDBHelper.getNextID("SQ_SAMPLE", "ORA_SAMPLE", "ID", session), 0);
		assertNotNull(OracleDBHelper.getSystemDate(null, session));
		oracle.close();
	}

	@Test
	public void aServiceConnectionWithoutADatasourceServerComesFromTheDefaultPool() throws Exception {
		UUID session = CommonLibraryExample.openSession(false);
		DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(samples));
		// The session was opened without a datasource server, so a request flagged as using a
		// service still gets the very connection registered as the data datasource.
		DBAlternativeConnection service = new DBAlternativeConnection();
		service.setUsingService(true);
		assertSame(samples, ConnectionHelper.requestDataConnection(service, session));
	}

	@Test
	public void h2TakesADatabaseNameRelativeToTheWorkingFolder() throws Exception {
		// Takes the folder above the test classes and builds the path from the working folder to a
		// new unique database under it, so the name passed on is relative.
		Path build = Paths.get(DatabaseUtilitiesTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		String name = Paths.get("").toAbsolutePath().relativize(build.resolve("h2-relative/" + UUID.randomUUID())).toString();
		Connection created = ConnectionManager.createConnection(ConnectionManager.CONN_H2, null, null, name, LocalServers.USER, LocalServers.PASSWORD);
		assertNotNull(created);
		DBConnector connector = new H2DBConnectorEmbedded();
		connector.setConnectionParameters(new DBParametersStruct(DBType.H2_EMBEDDED, null, null, name, LocalServers.USER, LocalServers.PASSWORD, null));
		// Checks that the embedded H2 connector accepts the same relative name.
		connector.newConnection().close();
		created.close();
		// H2 stores the database in a file named after it with the .mv.db suffix; deleting it
		// leaves no database behind between runs.
		new File(name + ".mv.db").delete();
	}
}
