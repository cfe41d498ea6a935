package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

/**
 * This interface encapsulates session-related functions and informations.
 *
 */
public interface ItfSession {
	
	/**
	 * Checks if user can evaluate the App.
	 * 
	 * @return True if allowed, false otherwise.
	 */
	@Deprecated
	public boolean canEvaluateAPP();
	
	/**
	 * Check if the session user is allowed to user rockviewer.
	 * 
	 * @return True if allowed, false otherwise.
	 */
	public boolean canUseRockviewer();

	/**
	 * Checks if the session user is allowed to edit user versions.
	 * 
	 * @return True if allowed, false otherwise.
	 * 
	 * @throws GenericException
	 *             If something bad occurred.
	 * @throws SessionException
	 *             If there is an error in communication with session.
	 */
	public boolean canUseUserEdit() throws GenericException, SessionException;

	/**
	 * Gets the current session user.
	 * 
	 * @return The current session user.
	 */
	public ItfSessionUser getOwner();

	/**
	 * Returns the value of property SystemID
	 * 
	 * @return SystemID
	 */
	public String getSystemID();

	/**
	 * Checks if the session user is in group Rock Editor Informant.
	 * 
	 * @return True if it is, otherwise false.
	 * 
	 * @throws GenericException
	 *             If something bad occurred.
	 * @throws SessionException
	 *             If there is an error in communication with session.
	 */
	public boolean isRockEditorMediator() throws GenericException,
			SessionException;
}
