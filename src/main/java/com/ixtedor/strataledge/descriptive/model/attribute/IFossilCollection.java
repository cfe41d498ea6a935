/*
 * Declares a collection attribute of ontology values with icons for fossils, with event names for
 * clearing it and for removing or setting one entry.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollectionOVIcons;

public interface IFossilCollection extends IAttributeCollectionOVIcons {
	public static final String PROPERTY_CLEAN_DATA = "FOSSILS_CLEAN_DATA";
	public static final String PROPERTY_REMOVE_FOSSIL = "FOSSILS_REMOVE_FOSSIL";
	public static final String PROPERTY_SET_FOSSIL = "FOSSILS_SET_FOSSIL";

	/**
	 * Takes its input as another fossil collection, not as single values.
	 */
	public void addData(IFossilCollection fossils);

	public IFossilCollection clone() throws CloneNotSupportedException;
}
