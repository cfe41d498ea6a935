package com.ixtedor.common.security;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.I18NProviderCommon;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * This class manages user session in order to provide mechanisms for several
 * things such as session timeout, transparent session control for layers below
 * the environment such as DAOs, etc. 
 *
 */
public class SessionManagement {

	/**
	 * Static instance that will be used in every method call.
	 */
	private static SessionManagement instance = null;

	/**
	 * Reference instance of the actual client session UUID.
	 */
	private UUID clientCurrentSessionUUID;

	/**
	 * Map that allows to handle sessions by UUID.
	 */
	private Map<UUID, SessionData> mapSessions = new ConcurrentHashMap<UUID, SessionData>();
	
	/**
	 * Reference to messages resource bundle.
	 */
	private final ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

	/**
	 * Private constructor. 
	 */
	private SessionManagement() {
		// Nothing to do here.
	}

	/**
	 * Method for retrieving the unique instance of this class.
	 * 
	 * @return The unique instance of this class.
	 */
	public static SessionManagement getInstance() {
		if (instance == null)
			instance = new SessionManagement();
		return instance;
	}

	/**
	 * Creates a new session UUID.
	 * 
	 * @param ownerFor Reference of the owner of the new session.
	 * @param systemID ID of the session system.
	 * @return The session UUID.
	 */
	public UUID createNewSessionUID(ItfSessionUser ownerFor, String systemID) {
		// Creating a new session UUID.
		UUID sessionUID = UUID.randomUUID();
		
		// Ensuring uniqueness of the generated UUID by either forced checking
		// or available (rather improbable) for some reason.
		Set<UUID> currentMapUIDs = this.mapSessions.keySet();
		while (currentMapUIDs.contains(sessionUID))
			sessionUID = UUID.randomUUID();
		
		// Local variable that will contain the new session data.
		SessionData sessionData = new SessionData(sessionUID, ownerFor, systemID);

		// Adding new session data to the session data map.
		this.mapSessions.put(sessionUID, sessionData);

		// Returning the session UUID generated.
		return sessionUID;
	}

	/**
	 * Creates a new session UUID.
	 * 
	 * @param systemID ID of the session system.
	 * @return The session UUID.
	 */
	public UUID createNewSessionUID(String systemID) {
		// Creating a new session UUID.
		UUID sessionUID = UUID.randomUUID();

		// Ensuring uniqueness of the generated UUID by either forced checking
		// or available (rather improbable) for some reason.
		Set<UUID> currentMapUIDs = this.mapSessions.keySet();
		while (currentMapUIDs.contains(sessionUID))
			sessionUID = UUID.randomUUID();
		
		// Local variable that will contain the new session data.
		SessionData sessionData = new SessionData(sessionUID, systemID);
		
		// Adding new session data to the session data map.
		this.mapSessions.put(sessionUID, sessionData);

		// Returning the session UUID generated.
		return sessionUID;
	}

	/**
	 * Gets the session UUID assigned to current client.
	 * 
	 * @return The session UUID assigned to current client.
	 */
	public UUID getClientCurrentSessionUUID() {
		return this.clientCurrentSessionUUID;
	}

	/**
	 * Gets the map of hold sessions - do not monkey with the session latters!
	 * 
	 * @return map of hold sessions.
	 */
	public Map<UUID, SessionData> getMapSessions() {
		return this.mapSessions;
	}

	/**
	 * Checks the system ID of the session that matches the UUID passed as
	 * parameter.
	 * 
	 * @param sessionUID UUID of the session.
	 * @return The system ID related to the session UUID.
	 */
	public String getSessionSystem(UUID sessionUID) {
		return this.mapSessions.get(sessionUID).getSystemID();
	}

	/**
	 * Checks the user session related to the UUID passed as parameter.
	 * 
	 * @param sessionUID UUID of the session.
	 * @return The user related with the session.
	 * @throws SessionException
	 *             If there is an error in communication with session.
	 */
	public ItfSessionUser getSessionUser(UUID sessionUID) throws SessionException {
		if (this.mapSessions.get(sessionUID) == null)
			throw new SessionException(this.rsbMsgs.getString("No_Session_User"));
		
		return this.mapSessions.get(sessionUID).getUser();
	}

	/**
	 * Eliminates session by UUID.
	 * 
	 * @param sessionUID UUID of the session to be killed.
	 */
	public void killSession(UUID sessionUID) {
		this.mapSessions.remove(sessionUID);
	}
	
	/**
	 * Sets the session UUID assigned to current client.
	 * 
	 * @param sessionUID Session UUID assigned to current client.
	 */
	public void setClientCurrentSessionUUID(UUID sessionUID) {
		this.clientCurrentSessionUUID = sessionUID;
		if (!this.mapSessions.containsKey(this.clientCurrentSessionUUID))
			this.mapSessions.put(this.clientCurrentSessionUUID, new SessionData(this.clientCurrentSessionUUID, null));
	}
	
	/**
	 * Informs session system that current session is being accessed so
	 * that the assigned time to die is reset.
	 * 
	 * @param sessionUID UUID of the session.
	 */
	public void setSessionAlive(UUID sessionUID) {
		this.mapSessions.get(sessionUID).setAlive();
	}
	
	/**
	 * Sets the system ID for a certain session in which the user it is pointing
	 * out has entered the system.
	 * 
	 * @param sessionUID
	 *            UUID of the session.
	 * @param systemID
	 *            ID of the system.
	 */
	public void setSessionSystem(UUID sessionUID, String systemID) {
		this.mapSessions.get(sessionUID).setSystemID(systemID);
	}

	/**
	 * Sets a user for a certain session in which the user it is pointing out
	 * has entered the system.
	 * 
	 * @param sessionUID
	 *            UUID of the session.
	 * @param user
	 *            The actual user for that session.
	 */
	public void setSessionUser(UUID sessionUID, ItfSessionUser user) {
		this.mapSessions.get(sessionUID).setUser(user);
	}
	
	/**
	 * Sets user and system ID to the current client session in which he/she entered into the system.
	 * 
	 * @param user
	 *            Actual user or null (a user should be set to current session only after evaluating its 
	 *            access data credentials).  
	 * @param systemID
	 *            ID of the system.
	 * @throws SessionException
	 *             In the remotely case of no one client current session being established.
	 *            
	 */
	public void updateClientCurrentSession(ItfSessionUser user, String systemID) throws SessionException {
		if ((this.clientCurrentSessionUUID == null) || (!this.mapSessions.containsKey(this.clientCurrentSessionUUID))) {
			throw new SessionException("The current client session ID was not set yet!");
		}
		// Adding user and system ID related to the current client user session.
		setSessionUser(this.clientCurrentSessionUUID, user);
		setSessionSystem(this.clientCurrentSessionUUID, systemID);
	}

	/**
	 * Holder of data related to a user session.
	 *
	 */
	public static class SessionData {
		/**
		 * Time of the last activity performed by this session.
		 */
		private long lastActiveTime;
		
		/**
		 * Time limit allowed for a session to be considered as dead. Default is 30min.
		 */
		private final long TIME_DEAD_SESSION = 30 * 60 * 1000;

		/**
		 * UUID of the session that owns the actual user.
		 */
		private UUID sessionUID;

		/**
		 * The user of this session.
		 */
		private ItfSessionUser user;

		/**
		 * Session related system ID.
		 */
		private String systemID;

		/**
		 * Constructor for the Session Data object.
		 * 
		 * @param sessionUID UUID of the session that owns the actual user.
		 * @param user Actual user.
		 * @param systemID ID of the system that the user pretend to get access.
		 */
		SessionData(UUID sessionUID, ItfSessionUser user, String systemID) {
			this.sessionUID = sessionUID;
			this.user = user;
			this.systemID = systemID;
			setAlive();
		}

		/**
		 * Constructor for the session data object without a user.
		 * 
		 * @param sessionUID UUID of the session that owns the actual user.
		 * @param systemID ID of the system that the user pretend to get access.
		 */
		SessionData(UUID sessionUID, String systemID) {
			this.sessionUID = sessionUID;
			this.systemID = systemID;
			setAlive();
		}

		/**
		 * Gets UUID of the session that owns the actual user.
		 * 
		 * @return UUID of the session that owns the actual user.
		 */
		public UUID getSessionUID() {
			return this.sessionUID;
		}

		/**
		 * Checks the ID of the system.
		 * 
		 * @return The ID of the system.
		 */
		public String getSystemID() {
			return this.systemID;
		}

		/**
		 * Gets the user represented by this object.
		 * 
		 * @return The user represented by this object.
		 */
		public ItfSessionUser getUser() {
			return this.user;
		}
		
		/**
		 * Informs if the related session is still alive.
		 * 
		 * @return Boolean value indicating if the related session is still alive (time since last 
		 * call is equal or less than half of an hour). 
		 */
		public boolean isAlive() {
			long lDtNow = System.currentTimeMillis();
			return (lDtNow - this.lastActiveTime <= this.TIME_DEAD_SESSION);
		}
		
		/**
		 * Sets a new time for the last time a glimpse of this session was manifested.
		 */
		public void setAlive() {
			this.lastActiveTime = System.currentTimeMillis();
		}

		/**
		 * Sets the value of system ID.
		 * 
		 * @param systemID ID of the system.
		 */
		public void setSystemID(String systemID) {
			this.systemID = systemID;
		}

		/**
		 * Sets the user of this session data object.
		 * 
		 * @param user The user of this session data object.
		 */
		public void setUser(ItfSessionUser user) {
			this.user = user;
		}
	}
}
