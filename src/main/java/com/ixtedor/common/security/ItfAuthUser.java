package com.ixtedor.common.security;

import java.io.Serializable;

import javax.security.auth.login.LoginException;

public interface ItfAuthUser
    extends Serializable
{
    /**
     * Se o e-mail ou o login estiverem incorretos ele deve lancar LoginException
     * @param emailAddress
     * @param password
     * @return usuario da sessao autenticado
     * @throws LoginException
     */

    ItfSessionUser authUser(String emailAddress, String password) throws LoginException;

}   // ItfAuthUser
