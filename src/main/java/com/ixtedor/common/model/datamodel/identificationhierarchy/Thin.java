/*
 * Thin is an identified entry that carries a depth string and displays itself as depth, a dash,
 * then name.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

public class Thin extends IdentifiedObject {

	private String depth;


	public Thin(final IDObject idObject, final String depth) {
		super(idObject);
		this.depth = depth;
	} // constructor

	public String getDepth() {
		return depth;
	} // getDepth

	/**
	 * A null part prints as empty text: depth "1200" with a null name yields "1200 - ".
	 */
	public String toString() {
		final String depth_aux = getDepth();
		final String name_aux = getName();

		return String.format(
			"%s - %s",
			((depth_aux == null) ? "" : depth_aux),
			((getName() == null) ? "" : name_aux));
	} // toString

} // class
