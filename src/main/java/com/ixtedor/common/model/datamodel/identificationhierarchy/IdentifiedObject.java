/*
 * Base for the nodes of the identification hierarchy, wrapping one IDObject that supplies
 * identity, numeric code and display name. Equality delegates to IDObject.equals, and that
 * equality drives contains and indexOf in every owning list.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

import java.io.Serializable;

public class IdentifiedObject implements Serializable {

	private final IDObject idObject;

	public IdentifiedObject(final IDObject idObject) {
		this.idObject = idObject;
	} // constructor

	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		} // if

		if (obj == null) {
			return false;
		} // if

		if (obj instanceof IdentifiedObject) {

			final IdentifiedObject other = (IdentifiedObject) obj;
			// If the other object holds a null IDObject, this call throws NullPointerException.
			return (other.getIdObject().equals(getIdObject()));

		} else {
			return false;
		} // if
	} // equals

	/**
	 * The id is the code of the IDObject, returned as a Double.
	 */
	public Double getId() {
		return idObject.getCode();
	} // getId

	public IDObject getIdObject() {
		return idObject;
	} // getIdObject

	public String getName() {
		return idObject.getName();
	} // getName

	/**
	 * Display text is the IDObject name, so it is null when the name is null.
	 */
	public String toString() {
		return getName();
	} // toString

} // class
