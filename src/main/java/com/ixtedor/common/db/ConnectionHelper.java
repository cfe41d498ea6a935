/*
 * Hands out data and knowledge database connections for a session identified by a UUID, and takes
 * them back. When the session's configuration has a data source server, the first request of a
 * kind looks up a JNDI data source and caches its connection per UUID with a use counter. Later
 * requests for that UUID reuse the cached connection and increment the counter. Without such a
 * server, connections come from DataSourceManager. requestClose decrements the counter and closes
 * and drops the cached connection at zero, so it stays open until every request has been matched
 * by a requestClose.
 */
package com.ixtedor.common.db;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Manages access to the data and knowledge database connections, sharing them per session.
 */
public class ConnectionHelper
{
	/**
	 * Keyed by session UUID. An entry is added on the first data request under a data source
	 * server and removed when its count drops to zero.
	 */
	private static Map<UUID, SessionDatabaseConnection> mapDataConnections = new ConcurrentHashMap<UUID, SessionDatabaseConnection>();
	/**
	 * Same scheme for knowledge connections, kept separate so a session can hold one of each.
	 */
	private static Map<UUID, SessionDatabaseConnection> mapKnowConnections = new ConcurrentHashMap<UUID, SessionDatabaseConnection>();

	public static void closePreparedStatement(PreparedStatement stmt) throws SQLException
	{
		if (stmt != null)
			stmt.close();
	}

	public static void closeResultSet(ResultSet rs) throws SQLException
	{
		if (rs != null)
			rs.close();
	}

	/**
	 * Synchronized on the class, together with getKnowConnection and requestClose, so cache
	 * lookups, inserts and counter changes never interleave.
	 */
	private static synchronized Connection getDataConnection(DBAlternativeConnection oDbAltCond, UUID uId) throws SQLException, NamingException
	{
		
		Connection conn;
		
		// A null alternative and one using the service take the same path; only an alternative not
		// using the service is routed by its database key.
		if (oDbAltCond == null) 
			if (SystemConfigImpl.getInstance(uId).hasDataSourceServer()) {
				if (!mapDataConnections.containsKey(uId)) {
					InitialContext initialContext = new InitialContext();
					// The JNDI name is the fixed prefix plus the session's configured data source
					// key. A failed lookup throws NamingException and nothing is cached.
					DataSource datasource = (DataSource)initialContext.lookup("java:jboss/datasources/"+SystemConfigImpl.getInstance(uId).getDataSourceKey());
					SessionDatabaseConnection sdc = new SessionDatabaseConnection(datasource.getConnection());
					mapDataConnections.put(uId, sdc);

					// getConnection counts this first use, so the new entry starts at 1.
					conn = sdc.getConnection();
				} else
					conn = mapDataConnections.get(uId).getConnection();
				
			} else
				conn = DataSourceManager.getPetroDataDS().getConnection();
		else if (oDbAltCond.isUsingService())
			if (SystemConfigImpl.getInstance(uId).hasDataSourceServer()) {
				if (!mapDataConnections.containsKey(uId)) {
					InitialContext initialContext = new InitialContext();
					DataSource datasource = (DataSource)initialContext.lookup("java:jboss/datasources/"+SystemConfigImpl.getInstance(uId).getDataSourceKey());
					SessionDatabaseConnection sdc = new SessionDatabaseConnection(datasource.getConnection());
					mapDataConnections.put(uId, sdc);

					conn = sdc.getConnection();
				} else
					conn = mapDataConnections.get(uId).getConnection();
				
			} else
				conn = DataSourceManager.getPetroDataDS().getConnection();
		else 
			conn = DataSourceManager.getDataSource(oDbAltCond.getDBKey()).getConnection();
		
		return conn;
	}

	/**
	 * Non-null alternatives are never looked up as knowledge sources: they are handed to
	 * getDataConnection and count against the data cache.
	 */
	private static synchronized Connection getKnowConnection(DBAlternativeConnection oDbAltCond, UUID uId) throws SQLException, NamingException {
		
		Connection conn;
		
		if (oDbAltCond == null) 
			if (SystemConfigImpl.getInstance(uId).hasDataSourceServer()) {
				if (!mapKnowConnections.containsKey(uId)) {
					InitialContext initialContext = new InitialContext();
					DataSource datasource = (DataSource)initialContext.lookup("java:jboss/datasources/"+SystemConfigImpl.getInstance(uId).getKnowDataSourceKey());
					SessionDatabaseConnection sdc = new SessionDatabaseConnection(datasource.getConnection());
					mapKnowConnections.put(uId, sdc);

					conn = sdc.getConnection();
				} else
					conn = mapKnowConnections.get(uId).getConnection();
			} else
				conn = DataSourceManager.getPetroKnowDS().getConnection();
		else
			conn = getDataConnection(oDbAltCond, uId);
		
		return conn;
	}

	/**
	 * Returns true for null, or when c is this session's cached data or knowledge connection,
	 * whether or not it was actually closed. Returns false when the platform is neither web nor
	 * data-source-server, when c is already closed, or when c is not cached for uId.
	 */
	public static synchronized boolean requestClose(Connection c, UUID uId){
		if (c == null)
			return true;
		
		if (SystemConfigImpl.getInstance(uId).isWebPlatform() || SystemConfigImpl.getInstance(uId).hasDataSourceServer())
			try {
				if (!c.isClosed()) {
					SessionDatabaseConnection mapping = mapDataConnections.get(uId);
					
					// Identity comparison: only the exact cached instance is released. Two data
					// requests make the count 2; the first requestClose lowers it to 1 and returns
					// true with the connection still open. The second lowers it to 0, closes it
					// and removes the entry.
					if (mapping != null && mapping.conn == c){
						if (mapping.releaseConnection()) {
							mapDataConnections.remove(uId);
						}
						return true;
					}
					
					mapping = mapKnowConnections.get(uId);
					
					if (mapping != null && mapping.conn == c){
						if (mapping.releaseConnection()) {
							mapKnowConnections.remove(uId);
						}
						return true;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
				removeReleased(mapDataConnections, uId, c);
				removeReleased(mapKnowConnections, uId, c);
			}

		return false;	
	}
	
	private static void removeReleased(Map<UUID, SessionDatabaseConnection> map, UUID uId, Connection c) {
		SessionDatabaseConnection m = map.get(uId);
		if (m != null && m.conn == c && m.openedInstances <= 0)
			map.remove(uId);
	}

	public static Connection requestDataConnection(DBAlternativeConnection oDbAltCond, UUID uId) throws SQLException, NamingException
	{
		return getDataConnection(oDbAltCond, uId);
	}

	public static Connection requestKnowConnection(DBAlternativeConnection oDbAltCond, UUID uId) throws SQLException, NamingException
	{
		return getKnowConnection(oDbAltCond, uId);
	}

	public static void rollbackTransaction(Connection c) throws SQLException
	{
		if (c != null)
			c.rollback();
	}
	
	/**
	 * Pairs a connection with how many times it was handed out. It has no locking of its own and
	 * relies on the callers' class-level synchronization.
	 */
	private static class SessionDatabaseConnection {
		private Connection conn = null;
		private int openedInstances = 0;
		
		public SessionDatabaseConnection(Connection c){
			conn = c;
		}
		
		public Connection getConnection(){
			openedInstances++;
			
			return conn;
		}
		
		public boolean releaseConnection() throws SQLException{
			// The count is lowered before closing, so if close throws, the entry is left at zero
			// and removeReleased can discard it.
			openedInstances--;
			
			if (openedInstances > 0)
				return false;
			
			conn.close();
			
			return true;
		}
	}
}
