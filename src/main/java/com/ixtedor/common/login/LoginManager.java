/*
 * Handles login: it prepares database connection parameters, opens the data and knowledge database
 * connections, and then checks the user's credentials. The constructor adjusts the parameters
 * according to the system version code. login copies the host, port, name, user and password
 * fields into both parameter sets. It opens each connection through createConnection and registers
 * it with DataSourceManager, and records the running database types. Only after that does it
 * authenticate through the auth manager and save the parameters. When a data source server is
 * configured, login skips the connection steps and only authenticates.
 */
package com.ixtedor.common.login;

import com.ixtedor.common.config.ItfSystemVersion;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBBackupManager;
import com.ixtedor.common.db.DBConnectionParams;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.ProvisoryDataSource;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBSimultaneousConnectionException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;
import com.ixtedor.common.db.h2.H2DBConnectorEmbedded;
import com.ixtedor.common.db.h2.H2DBConnectorNetwork;
import com.ixtedor.common.db.h2.H2DBWatchdogConnection;
import com.ixtedor.common.db.javadb.JavaDBConnectorEmbedded;
import com.ixtedor.common.db.javadb.JavaDBConnectorNetwork;
import com.ixtedor.common.db.javadb.JavaDBWatchdogConnection;
import com.ixtedor.common.db.oracle.OracleDBConnector;
import com.ixtedor.common.db.oracle.OracleWatchdogConnection;
import com.ixtedor.common.security.AuthManagerFactory;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;

public class LoginManager {
	public static final int DATABASE_ERROR = 2;
	public static final int LOGIN_FAIL = 1;
	public static final int LOGIN_SUCCESS = 0;

	/**
	 * Set to false at the start of every login call. It becomes true only after authentication
	 * returns without throwing.
	 */
	private boolean logged = false;

	private final UUID sessionId;
	private final SystemConfig systemConfig;
	private final DBConnectionParams connectionParameters;
	private final DBBackupManager dbBackupManager;
	private final AuthManagerFactory authManagerFactoryInstance;

	/**
	 * Display labels for database choices, filled once by the constructor in a fixed order. The
	 * getter returns this same mutable list.
	 */
	private List baseNameList;

	public LoginManager(UUID sessionId, SystemConfig systemConfig,
			DBConnectionParams connectionParameters, int dbTypeDefault,
			AuthManagerFactory authManagerFactoryInstance) {
		// No backup manager is passed, so embedded JavaDB connections made through this instance
		// register none.
		this(sessionId, systemConfig, connectionParameters, null,
				dbTypeDefault, authManagerFactoryInstance);
	}

	public LoginManager(UUID sessionId, SystemConfig systemConfig,
			DBConnectionParams connectionParameters,
			DBBackupManager dbBackupManager, int dbTypeDefault,
			AuthManagerFactory authManagerFactoryInstance) {
		this.sessionId = sessionId;
		this.systemConfig = systemConfig;
		this.connectionParameters = connectionParameters;
		this.dbBackupManager = dbBackupManager;
		this.authManagerFactoryInstance = authManagerFactoryInstance;
		// WS always uses defaults. SR reads the file unless a data source server exists, and
		// falls back to defaults on any read error. Other codes leave the parameters as passed.
		int client = Integer.parseInt(this.systemConfig.getVersionCode());
		if (client == ItfSystemVersion.WS) {
			this.connectionParameters.setToDefault(dbTypeDefault);
		} else if (client == ItfSystemVersion.SR) {
			if (this.systemConfig.hasDataSourceServer())
				this.connectionParameters.setToDefault(dbTypeDefault);
			else
				try {
					this.connectionParameters.loadFromFile();
				} catch (Exception e) {
					this.connectionParameters.setToDefault(dbTypeDefault);
					Logger.getLogger(LoginManager.class.getName()).log(
							Level.SEVERE,
							"Error reading configuration file. Default configuration will be used.",
							e);
				}

		}
		baseNameList = new ArrayList();
		baseNameList.add("Oracle 9i/10g/11g+");
		baseNameList.add("JavaDB Embedded 10.x+");
		baseNameList.add("H2 Embedded");
		baseNameList.add("H2 Server");
	}

	/**
	 * Chooses a connector class from the DBMS code, gives it the parameters and opens a raw
	 * connection. It returns that connection wrapped in a watchdog connection built from the same
	 * connector. A code matching none of the five cases leaves the wrapper null, and null is
	 * returned.
	 */
	private Connection createConnection(DBParametersStruct params)
			throws DBDriverException, DBHostException, DBPortException,
			DBWrongUserPassException, DBWrongDBNameException,
			DBUnknowException, DBSimultaneousConnectionException {
		Connection conn = null;
		AbstractWatchdogConnection wconn = null;
		switch (params.getDBMS()) {
		case DBType.JAVADB10_EMBEDDED:
			DBConnector javaDBEmbeddedConnector = new JavaDBConnectorEmbedded();
			javaDBEmbeddedConnector.setConnectionParameters(params);
			conn = javaDBEmbeddedConnector.newConnection();
			wconn = new JavaDBWatchdogConnection(conn, javaDBEmbeddedConnector);

			// The backup manager is registered only for embedded JavaDB, and again on every such
			// connection.
			if (this.dbBackupManager != null)
				DataSourceManager.registerManager(this.dbBackupManager);
			break;
		case DBType.ORACLE9I:
			DBConnector oracleConnector = new OracleDBConnector();
			oracleConnector.setConnectionParameters(params);
			conn = oracleConnector.newConnection();
			wconn = new OracleWatchdogConnection(conn, oracleConnector);
			break;
		case DBType.JAVADB10_SERVER:
			DBConnector javaDBNetworkConnector = new JavaDBConnectorNetwork();
			javaDBNetworkConnector.setConnectionParameters(params);
			conn = javaDBNetworkConnector.newConnection();
			wconn = new JavaDBWatchdogConnection(conn, javaDBNetworkConnector);
			break;
		case DBType.H2_EMBEDDED:
			DBConnector h2EmbeddedConnector = new H2DBConnectorEmbedded();
			h2EmbeddedConnector.setConnectionParameters(params);
			conn = h2EmbeddedConnector.newConnection();
			wconn = new H2DBWatchdogConnection(conn, h2EmbeddedConnector);
			break;
		case DBType.H2_SERVER:
			DBConnector h2NetworkConnector = new H2DBConnectorNetwork();
			h2NetworkConnector.setConnectionParameters(params);
			conn = h2NetworkConnector.newConnection();
			wconn = new H2DBWatchdogConnection(conn, h2NetworkConnector);
			break;
		}

		// Callers receive the watchdog wrapper, never the raw connection.
		return wconn;
	}

	public boolean areDatabaseOptionsEditable() {
		return systemConfig.areDatabaseOptionsEditable();
	}

	public List getBaseNameList() {
		return baseNameList;
	}

	public DBConnectionParams getConnectionParameters() {
		return connectionParameters;
	}

	public String getDefaultLogin() {
		// The system username is the default only for OS-based authentication; otherwise null.
		if (SystemConfigImpl.getInstance(sessionId).getAuthMethod() != SystemConfig.AUTH_OS_BASED) {
			return null;
		}
		return SystemConfigImpl.getInstance(sessionId).getSystemUsername();
	}

	public boolean isDebugMode() {
		return systemConfig.isDebugMode();
	}

	public boolean isLogged() {
		return logged;
	}

	public boolean login(String hostData, String portData, String dbNameData,
			String userData, String passwordData, String hostKnow,
			String portKnow, String dbNameKnow, String userKnow,
			String passwordKnow, String user, String password)
			throws DBDriverException, DBHostException, DBPortException,
			DBSimultaneousConnectionException, DBUnknowException,
			DBWrongDBNameException, DBWrongUserPassException, LoginException {
		// Reset first, so any exception thrown later in this method leaves the manager not logged
		// in.
		logged = false;
		// With a data source server, every database argument is ignored and no connection is
		// opened here.
		if (!systemConfig.hasDataSourceServer()) {
			DBParametersStruct data = connectionParameters.getDataParam();
			data.setHost(hostData);
			data.setPort(portData);
			data.setDBName(dbNameData);
			data.setUser(userData);
			data.setPassword(passwordData);

			DBParametersStruct know = connectionParameters.getKnowParam();
			know.setHost(hostKnow);
			know.setPort(portKnow);
			know.setDBName(dbNameKnow);
			know.setUser(userKnow);
			know.setPassword(passwordKnow);

			// The data connection is opened and registered first. If the knowledge connection then
			// throws, the data connection stays registered and the running types are not recorded.
			startDataBaseConnection();
			startKnowledgeBaseConnection();

			RunningDBType.createInstance(connectionParameters.getDataParam()
					.getDBMS(), connectionParameters.getKnowParam().getDBMS());
		}

		String username = user;
		// The petrobr client uppercases the user name; a null user throws NullPointerException here.
		if (systemConfig.getClient() == SystemConfig.CLIENT_PETROBR) {
			username = username.toUpperCase();
		}

		// Only an exception from canLogin stops the login. Nothing it returns is checked.
		authManagerFactoryInstance.newAuthManager(this.sessionId).canLogin(
				username, password);
		logged = true;
		try {
			// Parameters are saved only after successful authentication. A save failure is logged
			// and does not undo the login.
			connectionParameters.saveToFile();
		} catch (IOException ex) {
			Logger.getLogger(LoginManager.class.getName()).log(Level.SEVERE,
					null, ex);
		}

		return logged;
	}

	public void startDataBaseConnection() throws DBDriverException,
			DBHostException, DBPortException, DBWrongUserPassException,
			DBWrongDBNameException, DBUnknowException,
			DBSimultaneousConnectionException {
		Connection conn = createConnection(connectionParameters.getDataParam());
		// A null from createConnection (unknown DBMS code) is wrapped and registered like any
		// other connection.
		DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(conn));
	}

	public void startKnowledgeBaseConnection() throws DBDriverException,
			DBHostException, DBPortException, DBWrongUserPassException,
			DBWrongDBNameException, DBUnknowException,
			DBSimultaneousConnectionException {
		Connection conn = createConnection(connectionParameters.getKnowParam());
		DataSourceManager.registerPetroKnowDS(new ProvisoryDataSource(conn));
	}
}
