package com.ixtedor.common.security;

import java.io.Serializable;

/**
 * This interface acts as a proxy between application specifics required
 * to interact with a SessionUser instance.
 *
 */
public interface ItfSessionUser<T> extends Serializable {

	/**
	 * Returns the value of property AuthResult.
	 * 
	 * @return the value of property AuthResult.
	 */
	public AuthResultStruct getAuthResult();

	/**
	 * Returns the value of property ID.
	 * 
	 * @return The ID.
	 */
	public T getID();

	/**
	 * Returns the value of property Name.
	 * 
	 * @return The name.
	 */
	public String getName();

	/**
	 * Returns the value of property Username.
	 * 
	 * @return The username.
	 */
	public String getUsername();
}
