package com.ixtedor.common.security;

/**
 * This class represents an abstract user of an application.
 *
 */
public class User<T> implements ItfSessionUser<T> {
	
	/**
	 * Serial version UID for this class.
	 */
	static final long serialVersionUID = -7945949175045757896L;
	
	/**
	 * The user ID.
	 */
	private T id = null;
	
	/**
	 * The user name.
	 */
	private String strUsername = null;
	
	/**
	 * User full name.
	 */
	private String strFullName = null;
	
	/**
	 * Authentication result related to the user.
	 */
	private AuthResultStruct authResult = null;
	
	/**
	 * Main constructor.
	 */
	public User() {
		// Nothing to do here. 
	}
	
	/**
	 * Default constructor. It's recommended to use this constructor instead
	 * of the main basic one.
	 * 
	 * @param id
	 *            ID of the user.
	 * @param strUsername
	 *            Name of the user.
	 * @param authResult
	 *            The authentication result strcture related to the user.
	 */
	public User(T id, String strUsername, AuthResultStruct authResult) {
		setID(id);
		setUsername(strUsername);
		setAuthResult(authResult);
	}
	
	/**
	 * Default constructor. It's recommended to use this constructor instead
	 * of the main basic one.
	 * 
	 * @param id
	 *            ID of the user.
	 * @param strUsername
	 *            Name of the user.
	 * @param strFullName
	 *            The full name of the user.
	 * @param authResult
	 *            The authentication result strcture related to the user.
	 */
	public User(T id, String strUsername, String strFullName, AuthResultStruct authResult) {
		setID(id);
		setUsername(strUsername);
		setName(strFullName);
		setAuthResult(authResult);
	}

	/**
	 * Equals method precondition: Only instances of ItfSessionUser and
	 * its hierarchy are compared by ID.
	 * 
	 * @param o
	 *            Object to be compared.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
    public boolean equals(Object o) {
	    if (o == null || !(o instanceof ItfSessionUser) || getID() == null)
		    return super.equals(o);
	    return getID().equals(((ItfSessionUser) o).getID());
	}
	
	@Override
	public int hashCode() {
		T myId = getID();
		return myId == null ? super.hashCode() : myId.hashCode();
	}
	
	/**
	 * Returns the value of property AuthResult.
	 * 
	 * @return The authentication result strcture related to the user.
	 */
	public AuthResultStruct getAuthResult() {
		return this.authResult;
	}

	/**
	 * Returns the value of property ID.
	 * 
	 * @return ID of the user.
	 */
	public T getID() {
		return this.id;
	}

	/**
	 * Returns the value of property Name.
	 * 
	 * @return The full comlete name of the user.
	 */
	public String getName() {
		return this.strFullName;
	}

	/**
	 * Returns the value of property Username.
	 * 
	 * @return The user name.
	 */
	public String getUsername() {
		return this.strUsername;
	}
	
	/**
	 * Sets the value of homonimus property.
	 * 
	 * @param authResult
	 *            Authentication result strcture related to the user.
	 */
	public void setAuthResult(AuthResultStruct authResult) {
		this.authResult = authResult;
	}

	/**
	 * Sets the value of homonimus property.
	 * 
	 * @param id
	 *            ID of the user.
	 */
	public void setID(T id) {
		this.id = id;
	}
	
	/**
	 * Sets the value of homonimus property.
	 * 
	 * @param strFullName
	 *            Full complete user name.
	 */
	public void setName(String strFullName) {
		this.strFullName = strFullName;
	}

	/**
	 * Sets the value of homonimus property.
	 * 
	 * @param strUsername
	 *            The user name.
	 */
	public void setUsername(String strUsername) {
		this.strUsername = strUsername;
	}
	
	@Override
	public String toString() {
		return getUsername();
	}
}
