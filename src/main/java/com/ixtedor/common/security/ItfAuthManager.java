/*
 * Contract for testing user credentials, refusing a login through LoginException, and giving
 * access to the current session.
 */
package com.ixtedor.common.security;

import javax.security.auth.login.LoginException;

public interface ItfAuthManager
{

    public abstract boolean testUser(String user, String password);

    public abstract void canLogin(String user, String password)
        throws LoginException;

    public abstract ItfSession getSession();

}
