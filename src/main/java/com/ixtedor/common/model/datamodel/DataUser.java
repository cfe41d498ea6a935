/*
 * Serializable contract for objects that carry an identifier of caller-chosen type T and a mutable
 * name.
 */
package com.ixtedor.common.model.datamodel;

import java.io.Serializable;

public interface DataUser<T> extends Serializable {

	T getID();
	void setID(T id);

	String getName();
	void setName(String name);
}
