/*
 * Declares a collection attribute keyed by ontology string values for grain sizes, with event
 * names for clearing it and for removing or setting one grain size.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollection;

public interface IGrainSizeCollection extends IAttributeCollection<OntologyDefinedValueString> {
	public static final String PROPERTY_CLEAN_DATA = "GRAIN_SIZES_CLEAN_DATA";
	public static final String PROPERTY_REMOVE_GRAIN_SIZE = "GRAIN_SIZES_REMOVE_GRAIN_SIZE";
	public static final String PROPERTY_SET_GRAIN_SIZE = "GRAIN_SIZES_SET_GRAIN_SIZE";

	/**
	 * Takes its input as another collection of the same grain-size type, not as single values.
	 */
	public void addData(IGrainSizeCollection data);

	public IGrainSizeCollection clone() throws CloneNotSupportedException;
}
