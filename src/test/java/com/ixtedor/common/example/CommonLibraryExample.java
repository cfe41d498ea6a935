/*
 * Runs the common library end to end as a desktop program would, and lends its helpers to the
 * tests. main opens a session whose configuration later calls find by its UUID, connects to each
 * database type and shows the exception names for wrong settings. It then logs in, runs the
 * script, copies and pages the table, hashes a password and asks for a serial. open picks a
 * connector and a watchdog by database type, and connect and wrong build on it. Users,
 * ConnectionParams and LoginDialog are the caller-side pieces LoginManager needs: the user check,
 * the stored connection settings and the dialog.
 */
package com.ixtedor.common.example;

import com.ixtedor.common.config.ItfSystemVersion;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBConnectionParams;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.DBTableConverter;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.DialogUserLogin;
import com.ixtedor.common.db.ScriptHelper;
import com.ixtedor.common.db.defaultimpl.DefaultPageByPageDataImpl;
import com.ixtedor.common.db.h2.H2DBConnectorEmbedded;
import com.ixtedor.common.db.h2.H2DBConnectorNetwork;
import com.ixtedor.common.db.h2.H2DBWatchdogConnection;
import com.ixtedor.common.db.javadb.JavaDBConnectorEmbedded;
import com.ixtedor.common.db.javadb.JavaDBConnectorNetwork;
import com.ixtedor.common.db.javadb.JavaDBWatchdogConnection;
import com.ixtedor.common.db.oracle.OracleDBConnector;
import com.ixtedor.common.db.oracle.OracleWatchdogConnection;
import com.ixtedor.common.login.LoginManager;
import com.ixtedor.common.security.AuthManagerFactory;
import com.ixtedor.common.security.EncryptBasic;
import com.ixtedor.common.security.EncryptSHA;
import com.ixtedor.common.security.ItfAuthManager;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.RemoteSerialValidator;
import com.ixtedor.common.security.SessionManagement;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.security.auth.login.LoginException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import javax.swing.SwingUtilities;

/**
 * The library's caller, as a desktop program uses it: the hosts start on this machine
 * (LocalServers), then a session with its configuration, a connection to each database, the login,
 * a script and a paged table, a password hashed and checked and a serial asked of the licence
 * server. The login dialog needs a display (Xvfb here); without one the login goes straight through
 * LoginManager. Run: mvn -Pexample process-test-classes
 */
public final class CommonLibraryExample {

	public static void main(String[] args) throws Exception {
		LocalServers servers = LocalServers.get();
		UUID session = openSession(false);
		// Each database type the example knows is reported as connected with the engine's name, or
		// with the failure's exception name.
		for (int dbms : new int[] { DBType.H2_EMBEDDED, DBType.H2_SERVER, DBType.JAVADB10_EMBEDDED, DBType.JAVADB10_SERVER, DBType.ORACLE9I }) {
			say(DBType.getDatabaseName(dbms) + ": " + connect(servers.params(dbms)));
		}
		DBParametersStruct network = servers.params(DBType.H2_SERVER);
		// The embedded H2 settings are used for the wrong database name, because wrong() changes
		// the name, not the host, when the settings have no host.
		say("wrong password: " + connect(wrong(network, null, "wrong")) + ", wrong host: " + connect(wrong(network, "nohost.invalid", null))
				+ ", wrong database name: " + connect(wrong(servers.params(DBType.H2_EMBEDDED), "nohost.invalid", null)));
		// The only user Users knows is geologist, stored with the hash of rock, so these
		// credentials pass the user check.
		say("logged in: " + login(servers, session, "geologist", "rock"));
		runScriptAndPage();
		say("password hashed: " + EncryptSHA.encript("rock") + ", checked: " + EncryptSHA.isEqual("rock", EncryptSHA.encript("rock")));
		say("serial valid: " + RemoteSerialValidator.isSerialValid("EX-0001", null, null, null, null, "geologist", "Example", "geo@example.org", "1.0"));
		SwingExample.run();
		ExportExample.run();
		// Ends the JVM whatever threads are still running after the last example.
		System.exit(0);
	}

	private static void say(String line) {
		System.out.println("CommonLibraryExample: " + line);
	}

	/**
	 * A client session with the configuration a desktop program hands in; with dataSourceServer the
	 * databases are the application server's datasources.
	 */
	public static UUID openSession(boolean dataSourceServer) {
		// The new session is made the client's current one before its configuration is created
		// under the same UUID, which SystemConfigImpl.getInstance later looks up.
		UUID session = SessionManagement.getInstance().createNewSessionUID("example");
		SessionManagement.getInstance().setClientCurrentSessionUUID(session);
		Properties config = new Properties();
		config.setProperty("ixtedor.client", "general");
		config.setProperty("ixtedor.auth", "ixtedor");
		config.setProperty("version.code", String.valueOf(ItfSystemVersion.SR));
		config.setProperty("datasource.server.based", String.valueOf(dataSourceServer));
		config.setProperty("datasource.key", "PetroDataDS");
		config.setProperty("know.datasource.key", "PetroKnowDS");
		SystemConfigImpl.createInstance(session, config);
		return session;
	}

	/** Copy of the settings with another host (or, embedded, database name) or password. */
	public static DBParametersStruct wrong(DBParametersStruct p, String host, String password) {
		// Settings with no host count as embedded. Example: embedded settings with database name x
		// and host nohost.invalid give host null and name x-missing, while network settings get
		// host nohost.invalid and keep the name. A null host or password keeps the original value.
		boolean embedded = p.getHost() == null;
		return new DBParametersStruct(p.getDBMS(), host == null || embedded ? p.getHost() : host, p.getPort(),
				host != null && embedded ? p.getDBName() + "-missing" : p.getDBName(), p.getUser(),
				password == null ? p.getPassword() : password, p.getSoftware());
	}

	/** "connected" and the engine's name, or the name of the connector's exception. */
	public static String connect(DBParametersStruct params) {
		// The connection is closed as soon as its product name is read. Any exception becomes its
		// simple class name, which the tests compare against.
		try (Connection conn = open(params)) {
			return "connected to " + conn.getMetaData().getDatabaseProductName();
		} catch (Exception e) {
			return e.getClass().getSimpleName();
		}
	}

	/** A connection to the database that params name, watched by the engine's watchdog. */
	public static AbstractWatchdogConnection open(DBParametersStruct params) throws Exception {
		DBConnector connector;
		switch (params.getDBMS()) {
		case DBType.H2_EMBEDDED:
			connector = new H2DBConnectorEmbedded();
			break;
		case DBType.H2_SERVER:
			connector = new H2DBConnectorNetwork();
			break;
		case DBType.JAVADB10_EMBEDDED:
			connector = new JavaDBConnectorEmbedded();
			break;
		case DBType.JAVADB10_SERVER:
			connector = new JavaDBConnectorNetwork();
			break;
		// Any type not listed, ORACLE9I included, gets the Oracle connector.
		default:
			connector = new OracleDBConnector();
		}
		connector.setConnectionParameters(params);
		Connection conn = connector.newConnection();
		// The watchdog follows the type too: both H2 types get the H2 watchdog, ORACLE9I the
		// Oracle one, and every other type the JavaDB one.
		if (params.getDBMS() == DBType.H2_EMBEDDED || params.getDBMS() == DBType.H2_SERVER) {
			return new H2DBWatchdogConnection(conn, connector);
		}
		if (params.getDBMS() == DBType.ORACLE9I) {
			return new OracleWatchdogConnection(conn, connector);
		}
		return new JavaDBWatchdogConnection(conn, connector);
	}

	/**
	 * Logs in with the data base in H2 and the knowledge base in Derby, chosen and typed in the
	 * login dialog when there is a display.
	 */
	public static boolean login(LocalServers servers, UUID session, String user, String password) throws Exception {
		ConnectionParams params = new ConnectionParams(servers, new File(servers.getFolder(), "login.properties"), session);
		Map<String, String> users = new HashMap<String, String>();
		// Passwords are kept as SHA hashes, which Users compares with the typed password.
		users.put("geologist", EncryptSHA.encript("rock"));
		LoginManager manager = new LoginManager(session, SystemConfigImpl.getInstance(session), params, DBType.H2_EMBEDDED, new Users(users));
		// Without a display the dialog cannot open. Here the knowledge base is set to embedded
		// Derby, and both sets of settings go to LoginManager.login field by field.
		if (GraphicsEnvironment.isHeadless()) {
			params.setToDefaultKnow(DBType.JAVADB10_EMBEDDED);
			DBParametersStruct d = params.getDataParam(), k = params.getKnowParam();
			return manager.login(d.getHost(), d.getPort(), d.getDBName(), d.getUser(), d.getPassword(),
					k.getHost(), k.getPort(), k.getDBName(), k.getUser(), k.getPassword(), user, password);
		}
		// A one-element array lets the lambda hand the dialog back. invokeAndWait builds and
		// drives the dialog on the Swing event thread and returns only when that is done.
		LoginDialog[] dialog = new LoginDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new LoginDialog(manager);
			dialog[0].enter(DBType.JAVADB10_EMBEDDED_NAME, user, password);
		});
		// An exception caught in the dialog's OK action is rethrown on the calling thread instead
		// of staying on the event thread.
		if (dialog[0].failure != null) {
			throw dialog[0].failure;
		}
		// Success needs both the dialog's own login result and LoginManager reporting that it is
		// logged in.
		return dialog[0].loggedIn() && manager.isLogged();
	}

	/**
	 * After login: a script on the data base, its table copied to the knowledge base and paged
	 * through two rows at a time.
	 */
	public static void runScriptAndPage() throws Exception {
		// Both connections come from DataSourceManager's registered datasources, not from any
		// settings held here.
		Connection data = DataSourceManager.getPetroDataDS().getConnection();
		Connection know = DataSourceManager.getPetroKnowDS().getConnection();
		List<String> commands;
		try (InputStream script = CommonLibraryExample.class.getResourceAsStream("samples.sql")) {
			commands = ScriptHelper.extractCommands(script, ";");
		}
		try (Statement st = data.createStatement(); Statement kst = know.createStatement()) {
			for (String command : commands) {
				st.execute(command);
			}
			// Every command runs on the data base, but only the first, which creates SAMPLE, runs
			// on the knowledge base, giving the copy an empty table to fill.
			kst.execute(commands.get(0));
		}
		new DBTableConverter(data, know).convertTable("SAMPLE");
		say("script: " + commands.size() + " commands run, SAMPLE copied to the knowledge base");
		// The row count is read first because the pager takes the total to count its pages: five
		// rows at two a page make three.
		try (Statement st = know.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
			ResultSet count = st.executeQuery("SELECT COUNT(*) FROM SAMPLE");
			count.next();
			int total = count.getInt(1);
			CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
			rows.setPageSize(2);
			rows.populate(st.executeQuery("SELECT ID, NAME FROM SAMPLE ORDER BY ID"), 1);
			DefaultPageByPageDataImpl pages = new DefaultPageByPageDataImpl(rows, total);
			say("page " + pages.getCurrentPageIndex() + " of " + pages.getMaxPages() + ": " + pages.getCurrentPage());
			// The first page is current right after construction, so the loop prints from the
			// second page on.
			while (pages.hasNextPage()) {
				List<Map<String, String>> page = pages.getNextPage();
				say("page " + pages.getCurrentPageIndex() + " of " + pages.getMaxPages() + ": " + page);
			}
			pages.close();
		}
	}

	/** The caller's users: login name and the SHA hash of the password. */
	public static final class Users implements AuthManagerFactory, ItfAuthManager {
		private final Map<String, String> hashes;

		public Users(Map<String, String> hashes) {
			this.hashes = hashes;
		}

		@Override
		public ItfAuthManager newAuthManager(UUID uidUser) {
			// The same object serves every user id, so every login is checked against one map.
			return this;
		}

		@Override
		public boolean testUser(String user, String password) {
			// An unknown name fails before any hash is compared; isEqual takes the plain password
			// and the stored hash.
			return hashes.containsKey(user) && EncryptSHA.isEqual(password, hashes.get(user));
		}

		@Override
		public void canLogin(String user, String password) throws LoginException {
			// Runs the same check as testUser, with a failure turned into a LoginException.
			if (!testUser(user, password)) {
				throw new LoginException("Wrong user or password");
			}
		}

		@Override
		public ItfSession getSession() {
			return null;
		}
	}

	/**
	 * The caller's connection settings: this machine's databases as defaults, kept in a properties
	 * file whose passwords are encrypted when the configuration says so.
	 */
	public static final class ConnectionParams implements DBConnectionParams {
		private final LocalServers servers;
		private final File file;
		private final boolean encrypted;
		private DBParametersStruct data = new DBParametersStruct();
		private DBParametersStruct know = new DBParametersStruct();
		private boolean sameUser;

		public ConnectionParams(LocalServers servers, File file, UUID session) {
			this.servers = servers;
			this.file = file;
			// Whether the file's passwords are encrypted is read once, from the session's
			// configuration, when the object is made.
			this.encrypted = SystemConfigImpl.getInstance(session).hasEncryptedDBConfigFile();
		}

		@Override
		public void loadFromFile() throws Exception {
			Properties p = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				p.load(in);
			}
			// Both sets use the same key names, under the data. and know. prefixes.
			data = read(p, "data.");
			know = read(p, "know.");
			sameUser = Boolean.parseBoolean(p.getProperty("sameUser"));
		}

		private DBParametersStruct read(Properties p, String prefix) {
			// A missing password reads as empty and is decrypted from hex when encryption is on. A
			// missing dbms key makes Integer.parseInt throw NumberFormatException.
			String password = p.getProperty(prefix + "password", "");
			return new DBParametersStruct(Integer.parseInt(p.getProperty(prefix + "dbms")), p.getProperty(prefix + "host"),
					p.getProperty(prefix + "port"), p.getProperty(prefix + "dbname"), p.getProperty(prefix + "user"),
					encrypted ? new EncryptBasic().decryptHexString(password) : password, "example");
		}

		@Override
		public void saveToFile() throws IOException {
			Properties p = new Properties();
			write(p, "data.", data);
			write(p, "know.", know);
			p.setProperty("sameUser", String.valueOf(sameUser));
			try (OutputStream out = new FileOutputStream(file)) {
				p.store(out, "connection settings");
			}
		}

		private void write(Properties p, String prefix, DBParametersStruct s) {
			p.setProperty(prefix + "dbms", String.valueOf(s.getDBMS()));
			String[] keys = { "host", "port", "dbname", "user" };
			String[] values = { s.getHost(), s.getPort(), s.getDBName(), s.getUser() };
			for (int i = 0; i < keys.length; i++) {
				// Null fields are left out of the file, so read returns null for them again.
				if (values[i] != null) {
					p.setProperty(prefix + keys[i], values[i]);
				}
			}
			// A null password is written as empty, so it comes back as an empty string, not null.
			String password = s.getPassword() == null ? "" : s.getPassword();
			p.setProperty(prefix + "password", encrypted ? new EncryptBasic().encryptHexString(password) : password);
		}

		@Override
		public DBParametersStruct getDataParam() {
			return data;
		}

		@Override
		public DBParametersStruct getKnowParam() {
			return know;
		}

		@Override
		public boolean getSameUser() {
			return sameUser;
		}

		@Override
		public void setDataParam(DBParametersStruct data) {
			this.data = data;
		}

		@Override
		public void setKnowParam(DBParametersStruct know) {
			this.know = know;
		}

		@Override
		public void setSameUser(boolean b) {
			sameUser = b;
		}

		@Override
		public void setToDefault(int dbToLoad) {
			// Both sets take this machine's settings for the same database type.
			setToDefaultData(dbToLoad);
			setToDefaultKnow(dbToLoad);
		}

		@Override
		public void setToDefaultData(int dbToLoad) {
			data = servers.params(dbToLoad);
		}

		@Override
		public void setToDefaultKnow(int dbToLoad) {
			know = servers.params(dbToLoad);
		}
	}

	/** The caller's login dialog: its DBMS lists, and OK logs in through the LoginManager. */
	public static final class LoginDialog extends DialogUserLogin {
		private final LoginManager manager;
		Exception failure;

		public LoginDialog(LoginManager manager) {
			super(null, manager.getConnectionParameters());
			this.manager = manager;
			// Both DBMS lists get every name LoginManager offers, then each selects the name of
			// the type its current settings hold.
			for (Object name : manager.getBaseNameList()) {
				comboDBMSData.addItem(name);
				comboDBMSKnow.addItem(name);
			}
			comboDBMSData.setSelectedItem(DBType.getDatabaseName(connp.getDataParam().getDBMS()));
			comboDBMSKnow.setSelectedItem(DBType.getDatabaseName(connp.getKnowParam().getDBMS()));
			isLoading = false;
			customInit();
		}

		@Override
		protected void okAction() {
			try {
				// Every field of both connection panels and of the user login goes to
				// LoginManager.login, whose result is kept in bCanLogin.
				bCanLogin = manager.login(txtHostData.getText(), txtPortData.getText(), txtDBNameData.getText(),
						txtUserData.getText(), new String(passData.getPassword()), txtHostKnow.getText(), txtPortKnow.getText(),
						txtDBNameKnow.getText(), txtUserKnow.getText(), new String(passKnow.getPassword()), txtUser.getText(),
						new String(passPassword.getPassword()));
				failure = null;
				// On success the earlier failure is cleared and the dialog closes; on an exception
				// the failure is kept and the dialog stays open.
				dispose();
			} catch (Exception e) {
				failure = e;
			}
		}

		/** What the user does: picks the knowledge base's DBMS, types the login and presses OK. */
		public void enter(String knowDBMS, String user, String password) {
			comboDBMSKnow.setSelectedItem(knowDBMS);
			txtUser.setText(user);
			passPassword.setText(password);
			// OK is triggered by calling okAction directly, not by a click, so it runs on
			// whichever thread calls enter, which is the event thread in login.
			okAction();
		}

		public boolean loggedIn() {
			return login();
		}
	}
}
