package com.ixtedor.strataledge.metamodel;

import com.ixtedor.strataledge.common.IDObject;

import java.beans.PropertyChangeListener;

/**
 * Definition of entities in the metamodel that have a name, an ID
 * and have support for being a bean model.
 */
public interface IAbstractEntity extends Cloneable {

	/**
	 * Returns the name set in this entity.
	 *
	 * @return The name of this entity.
	 */
	String getName();
	
	/**
	 * Sets a new name for this entity.
	 *
	 * @param name The name of this entity.
	 */
	void setName(String name);
	
	/**
	 * Returns the ID set in this entity.
	 *
	 * @return The ID of this entity.
	 */
	Long getCode();
	
	/**
	 * Sets a new ID for this entity.
	 *
	 * @param id The id of this entity.
	 */
	void setCode(Long id);
	
	/**
	 * Returns the internal ID (invisible for the user) of
	 * this entity.
	 *
	 * @return The IDObject that contains the internal ID of the entity.
	 */
	IDObject getIDObject();
	
	/**
	 * Sets the internal ID (invisible for the user) of the entity.
	 *
	 * @param id An ID to be assigned to this entity.
	 */
	void setIDObject(IDObject id);
	
	/**
	 * Add an observer to the list of listeners to detect changes in this entity.
	 *
	 * @param listener An observer.
	 */
	void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Removes an observer to the list of listeners to detect changes in this entity.
	 *
	 * @param listener An observer.
	 */
	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Redeclared so that clone is callable through this interface and returns IAbstractEntity
	 * without a cast. Callers still have to handle CloneNotSupportedException.
	 */
	IAbstractEntity clone() throws CloneNotSupportedException;
}
