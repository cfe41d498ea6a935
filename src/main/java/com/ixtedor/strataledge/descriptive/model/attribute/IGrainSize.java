/*
 * Declares a grain-size attribute that holds an ontology scale value and an integer volume, and
 * exposes an index and an emptiness check.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOVString;

public interface IGrainSize extends IAttributeOVString {
	public static final String PROPERTY_REMOVE_DATA = "GRAIN_SIZE_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "GRAIN_SIZE_SET_DATA";

	public IGrainSize clone() throws CloneNotSupportedException;

	public Integer getIndex();

	@Override
	public boolean isEmpty();

	public void setData(OntologyDefinedValueString scale, Integer volume);

	/**
	 * Same as the two-argument form, with a Long id supplied alongside the scale and volume.
	 */
	public void setData(Long id, OntologyDefinedValueString scale, Integer volume);
}
