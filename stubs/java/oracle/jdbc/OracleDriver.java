package oracle.jdbc;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.api.ErrorCode;

/**
 * STAND-IN for the Oracle JDBC thin driver and server, which can't be had here (see README). It
 * takes the URLs that OracleDBConnector and ConnectionManager build: jdbc:oracle:thin:@host:port:SID,
 * and jdbc:oracle:thin:@alias with -Doracle.net.tns_admin naming the folder of a tnsnames.ora that
 * gives the alias's HOST, PORT and SID (or SERVICE_NAME). It hands on to an H2 TCP server on
 * host:port whose database SID plays the Oracle instance, in H2's Oracle mode, with a DUAL view
 * holding Oracle's one-row DUMMY column. Connection failures come back in the form the callers
 * read: a server that can't be reached ends with "could not establish the connection", a SID that
 * the server does not hold ends with "Connection refused", a wrong user or password has error code
 * 1017. The v$session.program property is not passed on.
 */
public class OracleDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle:thin:@";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] hostPortSid = url.substring(PREFIX.length()).split(":");
		if (hostPortSid.length != 3) {
			hostPortSid = resolveAlias(hostPortSid[0]);
		}
		Properties h2Info = new Properties();
		h2Info.setProperty("user", info.getProperty("user", ""));
		h2Info.setProperty("password", info.getProperty("password", ""));
		String h2Url = "jdbc:h2:tcp://" + hostPortSid[0] + ":" + hostPortSid[1] + "/" + hostPortSid[2]
				+ ";MODE=Oracle;IFEXISTS=TRUE;INIT=CREATE VIEW IF NOT EXISTS DUAL AS SELECT 'X' AS DUMMY";
		try {
			return new org.h2.Driver().connect(h2Url, h2Info);
		} catch (SQLException e) {
			switch (e.getErrorCode()) {
			case ErrorCode.CONNECTION_BROKEN_1:
				throw new SQLException("IO error: the network adapter could not establish the connection", "08006", 17002, e);
			case ErrorCode.DATABASE_NOT_FOUND_WITH_IF_EXISTS_1:
			case ErrorCode.REMOTE_DATABASE_NOT_FOUND_1:
				throw new SQLException("The listener does not know the SID " + hostPortSid[2] + ": Connection refused", "08006", 12505, e);
			case ErrorCode.WRONG_USER_OR_PASSWORD:
				throw new SQLException("ORA-01017: invalid user name or password", "72000", 1017, e);
			default:
				throw e;
			}
		}
	}

	/**
	 * Host, port and SID of a tnsnames.ora entry in the folder that oracle.net.tns_admin names.
	 */
	private static String[] resolveAlias(String alias) throws SQLException {
		String folder = System.getProperty("oracle.net.tns_admin");
		try {
			String names = Files.readString(Paths.get(folder, "tnsnames.ora"));
			Matcher m = Pattern.compile("(?is)(?:^|\\s)" + Pattern.quote(alias)
					+ "\\s*=.*?HOST\\s*=\\s*([^)\\s]+).*?PORT\\s*=\\s*(\\d+).*?(?:SID|SERVICE_NAME)\\s*=\\s*([^)\\s]+)").matcher(names);
			if (m.find()) {
				return new String[] { m.group(1), m.group(2), m.group(3) };
			}
		} catch (IOException | RuntimeException e) {
			throw new SQLException("TNS: cannot read tnsnames.ora in " + folder, "08006", 12154, e);
		}
		throw new SQLException("TNS: could not resolve the connect identifier " + alias, "08006", 12154);
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
