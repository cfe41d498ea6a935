/*
 * Creates an ItfAuthManager for the user with the given UUID.
 */
package com.ixtedor.common.security;

import java.util.UUID;

public interface AuthManagerFactory
{
    public abstract ItfAuthManager newAuthManager( UUID uidUser);


}
