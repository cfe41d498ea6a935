package com.ixtedor.common.example;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.security.licence.LicenceServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.derby.drda.NetworkServerControl;
import org.h2.tools.Server;

/**
 * The servers that the library talks to, run on this machine and started once per JVM from the served packages:
 * an H2 database with its TCP server over TLS, a Derby (JavaDB) database with its network server,
 * the Oracle stand-in's server (an H2 TCP server whose database ORCL is reached through
 * stubs/java/oracle/jdbc/OracleDriver) and the licence server stand-in, which the setting
 * licence.validator.url points at. Each database holds one user, USER / PASSWORD.
 */
public final class LocalServers {

	public static final String USER = "IXTEDOR";
	public static final String PASSWORD = "secret";
	public static final String NAME = "ixtedor";
	public static final String ORACLE_SID = "ORCL";

	private static LocalServers instance;

	private final File folder;
	private final Server h2;
	private final Server oracle;
	private final NetworkServerControl derby;
	private final int derbyPort;
	private final HttpServer licence;

	/**
	 * Starts the hosts in a fresh folder (system property example.folder, else a temporary one that
	 * is deleted at exit).
	 */
	public static synchronized LocalServers get() throws Exception {
		if (instance == null) {
			String given = System.getProperty("example.folder");
			instance = new LocalServers(given != null ? new File(given) : Files.createTempDirectory("common-library").toFile(), given == null);
		}
		return instance;
	}

	private LocalServers(File folder, boolean temporary) throws Exception {
		delete(folder.toPath());
		this.folder = folder.getAbsoluteFile();
		new File(this.folder, "derby").mkdirs();
		System.setProperty("derby.system.home", new File(this.folder, "derby").getPath());
		trustOwnCertificate(new File(this.folder, "tls.p12"));

		// H2: whoever creates the database is its administrator
		DriverManager.getConnection("jdbc:h2:" + h2File(), USER, PASSWORD).close();
		h2 = Server.createTcpServer("-tcpPort", "0", "-tcpSSL", "-baseDir", new File(this.folder, "h2").getPath()).start();

		// Derby: creating the first user turns NATIVE authentication on once the database restarts
		try (Connection conn = DriverManager.getConnection("jdbc:derby:" + NAME + ";create=true", USER, PASSWORD);
				PreparedStatement st = conn.prepareStatement("CALL SYSCS_UTIL.SYSCS_CREATE_USER(?, ?)")) {
			st.setString(1, USER);
			st.setString(2, PASSWORD);
			st.execute();
		}
		try {
			DriverManager.getConnection("jdbc:derby:" + NAME + ";shutdown=true", USER, PASSWORD);
		} catch (SQLException shutDown) {
			// Derby reports a shut-down database this way
		}
		try (ServerSocket free = new ServerSocket(0)) {
			derbyPort = free.getLocalPort();
		}
		derby = new NetworkServerControl(InetAddress.getByName("localhost"), derbyPort);
		derby.start(new PrintWriter(OutputStream.nullOutputStream()));
		for (int i = 0; ; i++) {
			try {
				derby.ping();
				break;
			} catch (Exception notYet) {
				if (i == 100) {
					throw notYet;
				}
				Thread.sleep(100);
			}
		}

		// the Oracle stand-in's instance
		DriverManager.getConnection("jdbc:h2:" + new File(this.folder, "oracle/" + ORACLE_SID), USER, PASSWORD).close();
		oracle = Server.createTcpServer("-tcpPort", "0", "-baseDir", new File(this.folder, "oracle").getPath()).start();

		licence = LicenceServer.start(0);
		System.setProperty("licence.validator.url", "http://localhost:" + licence.getAddress().getPort() + "/validate");

		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			stop();
			if (temporary) {
				delete(this.folder.toPath());
			}
		}));
	}

	/**
	 * The H2 network server speaks TLS: a self-signed certificate of this machine serves it and is
	 * trusted by its clients (javax.net.ssl settings, read when TLS is first used in the JVM).
	 */
	private static void trustOwnCertificate(File keyStore) throws IOException, InterruptedException {
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost", "-storetype", "PKCS12",
				"-keystore", keyStore.getPath(), "-storepass", PASSWORD + PASSWORD).redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		for (String store : new String[] { "keyStore", "trustStore" }) {
			if (System.getProperty("javax.net.ssl." + store) == null) {
				System.setProperty("javax.net.ssl." + store, keyStore.getPath());
				System.setProperty("javax.net.ssl." + store + "Password", PASSWORD + PASSWORD);
			}
		}
	}

	/** This machine's key and self-signed certificate (PKCS12, alias localhost, password PASSWORD + PASSWORD). */
	public File getKeyStore() {
		return new File(folder, "tls.p12");
	}

	public String h2File() {
		return new File(folder, "h2/" + NAME).getPath();
	}

	/**
	 * The connection settings of this machine's database for a DBType code, user and password
	 * included.
	 */
	public DBParametersStruct params(int dbms) {
		switch (dbms) {
		case DBType.H2_EMBEDDED:
			return new DBParametersStruct(dbms, null, null, h2File(), USER, PASSWORD, "example");
		case DBType.H2_SERVER:
			return new DBParametersStruct(dbms, "localhost", String.valueOf(h2.getPort()), NAME, USER, PASSWORD, "example");
		case DBType.JAVADB10_EMBEDDED:
			return new DBParametersStruct(dbms, null, null, NAME, USER, PASSWORD, "example");
		case DBType.JAVADB10_SERVER:
			return new DBParametersStruct(dbms, "localhost", String.valueOf(derbyPort), NAME, USER, PASSWORD, "example");
		default:
			return new DBParametersStruct(dbms, "localhost", String.valueOf(oracle.getPort()), ORACLE_SID, USER, PASSWORD, "example");
		}
	}

	public File getFolder() {
		return folder;
	}

	private void stop() {
		licence.stop(0);
		oracle.stop();
		h2.stop();
		try {
			derby.shutdown();
		} catch (Exception e) {
			// already down
		}
	}

	private static void delete(Path path) {
		if (Files.exists(path)) {
			try (Stream<Path> all = Files.walk(path)) {
				all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
