package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * Defines an interface implementation for DAO objects responsible
 * for carry out the necessary to edit the class set of an user 
 * where user is an instance of any type parameterized.
 *
 */
public interface ItfUserClassDAO<T> extends Serializable {
	
    /**
     * Gathers all system classes.
     * 
     * @return A <code>List</code> of all classes of the system.
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public List<UserClass> getClasses() throws GenericException, SQLException,
	    NamingException, SessionException;

    /**
     * Gets all classes from a given user.
     * 
     * @param user
     *            A value representing the ID of an abstract user.
     * @return A <code>List<UserClass></code> containing all classes of the
     *         user.
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public List<UserClass> getClasses(T user) throws GenericException,
	    SQLException, NamingException, SessionException;

    /**
     * Removes all classes of the user specified by the given parameter.
     * 
     * @param user
     *            A representing the ID of an abstract user.
     * @return True if success, false if an error occurred.
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public boolean removeClasses(T user) throws GenericException, SQLException,
	    NamingException, SessionException;

    /**
     * Saves all user classes.<br>
     * 
     * @param user
     *            A value representing the ID of an abstract user.
     * @param lstClasses
     *            A <code>List</code> of classes to be saved.
     * @return True if success, false if an error occurred.
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public boolean saveClasses(T user, List<UserClass> lstClasses)
	    throws GenericException, SQLException, NamingException,
	    SessionException;
}
