package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.metamodel.IAbstractEntity;

/**
 * IUserData interface. User data with a numeric id and a name.
 */
public interface IUserData<T extends Number> extends IAbstractEntity {
	/**
	 * The id type is whatever Number subtype the implementation picks.
	 */
	public T getID();

	public void setID(T id);

	public String getName();

	public void setName(String name);

	/**
	 * clone narrows the return type to IUserData of the same id type.
	 */
	public IUserData<T> clone() throws CloneNotSupportedException;
}
