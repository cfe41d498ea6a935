/*
 * Exposes one fixed session UUID and, when init is called, hands that same UUID to the
 * SessionManagement singleton as the client's current session.
 */
package com.ixtedor.strataledge.common.security;

import com.ixtedor.common.security.SessionManagement;

import java.util.UUID;

public class SessionManager {
	
private static final UUID DEFAULT_SESSION_ID		= new UUID (0,1);
	
	private SessionManager () {}
	
	public static UUID getDefaultSessionID () {
		
		return DEFAULT_SESSION_ID;
	}
	
	public static void init () {

		SessionManagement.getInstance().setClientCurrentSessionUUID(DEFAULT_SESSION_ID);
	}

}
