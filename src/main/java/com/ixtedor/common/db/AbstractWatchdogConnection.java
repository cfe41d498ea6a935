/*
 * Wraps a JDBC connection and checks whether the wrapped connection is still usable before
 * forwarding each Connection call, replacing it when it is not. Every override calls watch() and
 * then delegates to connWatched, so the call reaches whichever connection is current after that
 * check. watch() asks the subclass's isConnectionAlive at most once per TIME_TO_WATCH
 * milliseconds. A failed check makes tryNewConnection request a fresh connection from the
 * DBConnector. After each failure it shows CatastrophicErrorPanel, until an attempt succeeds or
 * the user picks exit, which ends the JVM.
 */
package com.ixtedor.common.db;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Connection that wraps another Connection object hence creating a "watchdog"
 * over the Connection object and checking whether it is still alive so as it
 * would be possible to recreate the Connection in case it can be.
 */
public abstract class AbstractWatchdogConnection implements Connection
{
	/**
	 * Minimum gap in milliseconds between two liveness checks; calls arriving sooner skip the
	 * check and go straight to the current connection.
	 */
	private static final long TIME_TO_WATCH = 1000;
	/**
	 * Source of replacement connections; never null after construction, since the constructor
	 * rejects null.
	 */
	private DBConnector dbctrReconnector = null;
	/**
	 * Target of every delegated call, reassigned only by tryNewConnection. Objects obtained
	 * earlier, such as statements or savepoints, stay bound to the connection that created them.
	 */
	private Connection connWatched = null;
	/**
	 * Time of the last liveness check. Starting at 0 makes the first call after construction
	 * always check, because the current time is far beyond 1000 ms.
	 */
	private long lastTime = 0;

	/**
	 * Both arguments are required; if either is null, IllegalArgumentException is thrown before
	 * any field is set.
	 */
	public AbstractWatchdogConnection(Connection cParam, DBConnector dbParam)
	{
		if ((cParam==null) || (dbParam==null))
			throw new IllegalArgumentException();

		connWatched = cParam;
		dbctrReconnector = dbParam;
	}

	/**
	 * Returns only after connWatched holds a new connection; otherwise the process ends with
	 * status 1.
	 */
	private void tryNewConnection()
	{
		// Keeps asking the user to retry until a new connection is made
		// or the user chooses to exit
		boolean retry = true;

		while (retry)
		{
			try
			{
				// Any exception from newConnection, checked or runtime, is caught below, so a
				// failed attempt never reaches the caller of the delegated method.
				connWatched = dbctrReconnector.newConnection();

				return;
			}
			catch (Exception ex)
			{
				// Option index 1 is the exit choice in CatastrophicErrorPanel. Index 0 (reconnect)
				// and -1 (dialog closed without a choice) both keep the loop going.
				int i = CatastrophicErrorPanel.showDialog(ex);

				if (i == 1)
					retry = false;
			}
		}

		// Finally, if nothing else works
		System.exit(1);
	}

	/**
	 * Throttled liveness check. For example, calls at 5000, 5400 and 6000 ms check at 5000, skip
	 * at 5400 (only 400 ms passed) and check again at 6000 (exactly 1000 ms).
	 */
	private void watch()
	{
		if ((System.currentTimeMillis() - lastTime >= TIME_TO_WATCH) == false)
			return;

		// The timestamp is taken before the check, so time spent in isConnectionAlive and in any
		// reconnect dialog counts toward the next interval.
		lastTime = System.currentTimeMillis();

		if (isConnectionAlive(connWatched))
			return;

		// Reached only when the subclass reports the connection dead; afterwards connWatched is
		// either a new connection or the JVM has exited.
		tryNewConnection();
	}

	@Override
	public void clearWarnings() throws SQLException
	{
		watch();
		connWatched.clearWarnings();
	}

	@Override
	public void close() throws SQLException
	{
		// The check runs even here, so a dead connection may be replaced first, and the fresh one
		// is then the one that gets closed.
		watch();

		connWatched.close();
	}

	@Override
	public void commit() throws SQLException
	{
		watch();
		connWatched.commit();
	}

	@Override
	public Array createArrayOf(String arg0, Object[] arg1) throws SQLException
	{
		watch();
		return (this.connWatched.createArrayOf(arg0, arg1));
	}

	@Override
	public Blob createBlob() throws SQLException
	{
		watch();
		return (this.connWatched.createBlob());
	}

	@Override
	public Clob createClob() throws SQLException
	{
		watch();
		return (this.connWatched.createClob());
	}

	@Override
	public NClob createNClob() throws SQLException
	{
		watch();
		return (this.connWatched.createNClob());
	}

	@Override
	public SQLXML createSQLXML() throws SQLException
	{
		watch();
		return (this.connWatched.createSQLXML());
	}

	@Override
	public Statement createStatement() throws SQLException
	{
		watch();
		return (this.connWatched.createStatement());
	}

	@Override
	public Statement createStatement(int arg0, int arg1) throws SQLException
	{
		watch();
		return (this.connWatched.createStatement(arg0, arg1));
	}

	@Override
	public Statement createStatement(int arg0, int arg1, int arg2) throws SQLException
	{
		watch();
		return (this.connWatched.createStatement(arg0, arg1, arg2));
	}

	@Override
	public Struct createStruct(String arg0, Object[] arg1) throws SQLException
	{
		watch();
		return (this.connWatched.createStruct(arg0, arg1));
	}

	@Override
	public boolean getAutoCommit() throws SQLException
	{
		watch();
		return (this.connWatched.getAutoCommit());
	}

	@Override
	public String getCatalog() throws SQLException
	{
		watch();
		return (this.connWatched.getCatalog());
	}

	@Override
	public String getClientInfo(String arg0) throws SQLException
	{
		watch();
		return (this.connWatched.getClientInfo(arg0));
	}

	@Override
	public Properties getClientInfo() throws SQLException
	{
		watch();
		return (this.connWatched.getClientInfo());
	}

	@Override
	public int getHoldability() throws SQLException
	{
		watch();
		return (this.connWatched.getHoldability());
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException
	{
		watch();
		return (this.connWatched.getMetaData());
	}

	@Override
	public int getTransactionIsolation() throws SQLException
	{
		watch();
		return (this.connWatched.getTransactionIsolation());
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		watch();
		return (this.connWatched.getTypeMap());
	}

	@Override
	public SQLWarning getWarnings() throws SQLException
	{
		watch();
		return (this.connWatched.getWarnings());
	}

	@Override
	public boolean isClosed() throws SQLException
	{
		watch();
		return (this.connWatched.isClosed());
	}

	/**
	 * Subclass hook that decides liveness. It is called with the current connection at most once
	 * per interval, and a false result triggers reconnection.
	 */
	protected abstract boolean isConnectionAlive(Connection c);

	@Override
	public boolean isReadOnly() throws SQLException
	{
		watch();
		return (this.connWatched.isReadOnly());
	}

	@Override
	public boolean isValid(int arg0) throws SQLException
	{
		watch();
		// The answer comes from the connection that is current after watch(), which may differ
		// from the one in place before the call.
		return (this.connWatched.isValid(arg0));
	}

	@Override
	public boolean isWrapperFor(Class<?> arg0) throws SQLException
	{
		watch();
		// Wrapper queries and unwrap go to the wrapped connection, so they report its types, not
		// this class.
		return (this.connWatched.isWrapperFor(arg0));
	}

	@Override
	public String nativeSQL(String arg0) throws SQLException
	{
		watch();
		return (this.connWatched.nativeSQL(arg0));
	}

	@Override
	public CallableStatement prepareCall(String arg0) throws SQLException
	{
		watch();
		return (this.connWatched.prepareCall(arg0));
	}

	@Override
	public CallableStatement prepareCall(String arg0, int arg1, int arg2) throws SQLException
	{
		watch();
		return (this.connWatched.prepareCall(arg0, arg1, arg2));
	}

	@Override
	public CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws SQLException
	{
		watch();
		return (this.connWatched.prepareCall(arg0, arg1, arg2, arg3));
	}

	@Override
	public PreparedStatement prepareStatement(String arg0) throws SQLException
	{
		watch();
		return (this.connWatched.prepareStatement(arg0));
	}

	@Override
	public PreparedStatement prepareStatement(String arg0, int arg1) throws SQLException
	{
		watch();
		return (this.connWatched.prepareStatement(arg0, arg1));
	}

	@Override
	public PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws SQLException
	{
		watch();
		return (this.connWatched.prepareStatement(arg0, arg1, arg2));
	}

	@Override
	public PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws SQLException
	{
		watch();
		return (this.connWatched.prepareStatement(arg0, arg1, arg2, arg3));
	}

	@Override
	public PreparedStatement prepareStatement(String arg0, int[] arg1) throws SQLException
	{
		watch();
		return (this.connWatched.prepareStatement(arg0, arg1));
	}

	@Override
	public PreparedStatement prepareStatement(String arg0, String[] arg1) throws SQLException
	{
		watch();
		return (this.connWatched.prepareStatement(arg0, arg1));
	}

	@Override
	public void releaseSavepoint(Savepoint arg0) throws SQLException
	{
		watch();
		connWatched.releaseSavepoint(arg0);
	}

	@Override
	public void rollback() throws SQLException
	{
		watch();
		connWatched.rollback();
	}

	@Override
	public void rollback(Savepoint arg0) throws SQLException
	{
		watch();
		connWatched.rollback(arg0);
	}

	@Override
	public void setAutoCommit(boolean arg0) throws SQLException
	{
		watch();
		connWatched.setAutoCommit(arg0);
	}

	@Override
	public void setCatalog(String arg0) throws SQLException
	{
		watch();
		connWatched.setCatalog(arg0);
	}

	@Override
	public void setClientInfo(String arg0, String arg1) throws SQLClientInfoException
	{
		// watch() throws no checked exception, so this override can keep the narrower
		// SQLClientInfoException that the interface declares.
		watch();
		connWatched.setClientInfo(arg0, arg1);
	}

	@Override
	public void setClientInfo(Properties arg0) throws SQLClientInfoException
	{
		watch();
		connWatched.setClientInfo(arg0);
	}

	@Override
	public void setHoldability(int arg0) throws SQLException
	{
		watch();
		connWatched.setHoldability(arg0);
	}

	@Override
	public void setReadOnly(boolean arg0) throws SQLException
	{
		watch();
		connWatched.setReadOnly(arg0);
	}

	@Override
	public Savepoint setSavepoint() throws SQLException
	{
		watch();
		return (connWatched.setSavepoint());
	}

	@Override
	public Savepoint setSavepoint(String arg0) throws SQLException
	{
		watch();
		return (connWatched.setSavepoint(arg0));
	}

	@Override
	public void setTransactionIsolation(int arg0) throws SQLException
	{
		watch();
		connWatched.setTransactionIsolation(arg0);
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> arg0) throws SQLException
	{
		watch();
		connWatched.setTypeMap(arg0);
	}

	@Override
	public void setSchema(String arg0) throws SQLException
	{
		watch();
		connWatched.setSchema(arg0);
	}

	@Override
	public String getSchema() throws SQLException
	{
		watch();
		return (connWatched.getSchema());
	}

	@Override
	public void abort(Executor arg0) throws SQLException
	{
		watch();
		connWatched.abort(arg0);
	}

	@Override
	public void setNetworkTimeout(Executor arg0, int arg1) throws SQLException
	{
		watch();
		connWatched.setNetworkTimeout(arg0, arg1);
	}

	@Override
	public int getNetworkTimeout() throws SQLException
	{
		watch();
		return (connWatched.getNetworkTimeout());
	}

	@Override
	public <T> T unwrap(Class<T> arg0) throws SQLException
	{
		watch();
		return (connWatched.unwrap(arg0));
	}

}
