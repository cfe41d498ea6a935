package com.ixtedor.common.security;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

import java.io.Serializable;
import java.util.List;

public interface ItfAccessPermission
    extends Serializable
{
    /**
     * Retorna true se o usuario tem permissao para criar filho abaixo do element especificado.
     *
     * @param user
     * @param parent
     * @return true se o usuario pode criar o filho
     * @throws GenericException
     * @throws SessionException
     */

    boolean canCreateDescription(ItfSessionUser user, IDObject parent) throws GenericException, SessionException;


    boolean isSystemUser(ItfSessionUser user) throws GenericException, SessionException;

    boolean isQueryUser(ItfSessionUser user) throws GenericException, SessionException;

    // Permissao para inserir (alterar) Tabela
    String insertDescriptionPermission(ItfSessionUser user, String description) throws GenericException,
        SessionException;

    // Permissao para inserir (alterar) Unidade Operacional
    String insertOperationalUnitPermission(ItfSessionUser user, String unit) throws GenericException,
        SessionException;

    // Permissao para Visualizar Unidade Operacional
    String insertOperationalUnitQueryPermission(ItfSessionUser user, String unit) throws GenericException,
        SessionException;

    // Permissao para Consultar Tabela
    String queryDescriptionPermission(ItfSessionUser user, String description) throws GenericException,
        SessionException;

    // Lista das unidades operacionais validas para o usuario
    List<Double> getUserOperationalUnits(ItfSessionUser sessionUser, Integer... idOperationalUnit);

}
