package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

import java.io.Serializable;

/**
 * Verificador de permissao por classe de objeto
 */
public interface ItfClassVerifier<T>
    extends Serializable
{
    /**
     * Retorna se tem permissao baseado no objeto e a classe
     *
     * @param t objeto verificado
     * @param classId Integer
     * @return boolean
     * @throws GenericException
     * @throws SessionException
     */
    public boolean isClass(T t, Integer classId) throws GenericException, SessionException;

}
