/*
 * Well is an Origin that records a boolean flag given at construction and narrows equality so that
 * it matches only other Well instances with an equal IDObject.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

public class Well extends Origin {

	private final boolean petrobrasWell;


	public Well(final IDObject idObject, final boolean petrobrasWell) {
		super(idObject);

		this.petrobrasWell = petrobrasWell;
	} // constructor

	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		} // if

		if (obj == null) {
			return false;
		} // if

		// A non-Well object with the same IDObject is rejected here, so Field lookups typed to
		// Well never match it.
		if (obj instanceof Well) {
			return super.equals(obj);

		} else {
			return false;
		} // if
	} // equals

	public boolean isPetrobrasWell() {
		return petrobrasWell;
	} // isPetrobrasWell

} // class
