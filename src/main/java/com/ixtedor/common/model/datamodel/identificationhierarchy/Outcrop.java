package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

/**
 * An outcrop is equal only to another Outcrop whose IDObject is equal.
 */
public class Outcrop extends Origin {

	public Outcrop(final IDObject idObject) {
		super(idObject);
	} // constructor

	public boolean equals(final Object obj) {
		return (obj instanceof Outcrop) && super.equals(obj);
	} // equals

} // class
