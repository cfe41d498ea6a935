/*
 * Drives LoginManager against local embedded database servers shared by every test in the class.
 * The tests log in through the example dialog and check which DBMS each base opens, and they check
 * that a wrong password is refused. They show that the system version code decides whether saved
 * connection settings are read or replaced by defaults. With a JNDI datasource bound, the last
 * test shows that one session shares a single counted connection.
 */
package com.ixtedor.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.config.ItfSystemVersion;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.db.jndi.AppServerNaming;
import com.ixtedor.common.example.CommonLibraryExample;
import com.ixtedor.common.example.CommonLibraryExample.ConnectionParams;
import com.ixtedor.common.example.CommonLibraryExample.Users;
import com.ixtedor.common.example.LocalServers;
import com.ixtedor.common.security.EncryptSHA;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Collections;
import java.util.UUID;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginException;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginManagerTest {
	/**
	 * Set once before any test runs and shared by all of them, along with the user list below.
	 */
	private static LocalServers servers;
	private static Users users;

	@BeforeClass
	public static void hosts() throws Exception {
		servers = LocalServers.get();
		// Holds one user, whose stored password is the EncryptSHA form of "rock".
		users = new Users(Collections.singletonMap("geologist", EncryptSHA.encript("rock")));
	}

	@Test
	public void loginOpensTheDataAndKnowledgeBasesChosenInTheDialog() throws Exception {
		UUID session = CommonLibraryExample.openSession(false);
		assertTrue(CommonLibraryExample.login(servers, session, "geologist", "rock"));
		// Per the dialog's choices, the data base runs on embedded H2 and the knowledge base on
		// embedded Derby, and the product name below confirms that the knowledge connection is
		// Derby.
		assertEquals(DBType.H2_EMBEDDED, RunningDBType.getInstance().getDataDBType());
		assertEquals(DBType.JAVADB10_EMBEDDED, RunningDBType.getInstance().getKnowDBType());
		assertEquals("Apache Derby", DataSourceManager.getPetroKnowDS().getConnection().getMetaData().getDatabaseProductName());
		// The settings written at login record the knowledge DBMS but must not contain the
		// database password in plain text.
		String saved = new String(Files.readAllBytes(new File(servers.getFolder(), "login.properties").toPath()));
		assertTrue(saved.contains("know.dbms=" + DBType.JAVADB10_EMBEDDED));
		assertFalse(saved.contains(LocalServers.PASSWORD));
	}

	@Test(expected = LoginException.class)
	public void wrongPasswordIsRefused() throws Exception {
		// "stone" does not match the stored "rock", so login must throw LoginException.
		CommonLibraryExample.login(servers, CommonLibraryExample.openSession(false), "geologist", "stone");
	}

	@Test
	public void versionCodeSaysWhetherTheSavedSettingsAreRead() throws Exception {
		UUID session = CommonLibraryExample.openSession(false);
		File file = new File(servers.getFolder(), "saved-oracle.properties");
		// The Oracle 9i defaults are written to a file first, so that a later ConnectionParams on
		// the same file has something to read.
		ConnectionParams stored = new ConnectionParams(servers, file, session);
		stored.setToDefault(DBType.ORACLE9I);
		stored.saveToFile();

		ConnectionParams read = new ConnectionParams(servers, file, session);
		// Constructing the manager alone fills read from the saved file, so the Oracle DBMS and
		// password appear without any login call.
		new LoginManager(session, SystemConfigImpl.getInstance(session), read, DBType.H2_EMBEDDED, users);
		assertEquals(DBType.ORACLE9I, read.getDataParam().getDBMS());
		assertEquals(LocalServers.PASSWORD, read.getDataParam().getPassword());

		// With version.code set to WS, the next manager ignores the saved file and uses the H2
		// default passed to it.
		SystemConfigImpl.getInstance(session).getPropertiesFile().setProperty("version.code", String.valueOf(ItfSystemVersion.WS));
		ConnectionParams defaults = new ConnectionParams(servers, file, session);
		new LoginManager(session, SystemConfigImpl.getInstance(session), defaults, DBType.H2_EMBEDDED, users);
		assertEquals(DBType.H2_EMBEDDED, defaults.getDataParam().getDBMS());
	}

	@Test
	public void withADatasourceServerTheSessionSharesTheServersDatasource() throws Exception {
		// AppServerNaming becomes the JNDI factory, so the H2 datasource bound under the
		// PetroDataDS name can be looked up like a server datasource.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, AppServerNaming.class.getName());
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:" + servers.h2File());
		dataSource.setUser(LocalServers.USER);
		dataSource.setPassword(LocalServers.PASSWORD);
		new InitialContext().rebind("java:jboss/datasources/PetroDataDS", dataSource);

		UUID session = CommonLibraryExample.openSession(true);
		LoginManager manager = new LoginManager(session, SystemConfigImpl.getInstance(session),
				new ConnectionParams(servers, new File(servers.getFolder(), "server.properties"), session), DBType.H2_EMBEDDED, users);
		// Every dialog field is null and only the user and password are given, so the settings
		// come from the bound datasource.
		assertTrue(manager.login(null, null, null, null, null, null, null, null, null, null, "geologist", "rock"));

		Connection first = ConnectionHelper.requestDataConnection(null, session);
		Connection second = ConnectionHelper.requestDataConnection(null, session);
		// Both requests within the session return the same Connection object.
		assertSame(first, second);
		// The first close request only releases one use and leaves the connection open; the second
		// releases the last use and really closes it.
		assertTrue(ConnectionHelper.requestClose(first, session));
		assertFalse(first.isClosed());
		assertTrue(ConnectionHelper.requestClose(second, session));
		assertTrue(first.isClosed());
	}
}
