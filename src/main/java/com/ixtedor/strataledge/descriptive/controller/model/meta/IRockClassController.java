package com.ixtedor.strataledge.descriptive.controller.model.meta;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

/**
 * Read-only. The Integer and Long lookups should give the same rock class for equal values; the
 * default implementation widens the Integer to long.
 */
public interface IRockClassController {

	/**
	 * Get all current rock class nomenclature
	 * 
	 * @return Collection of rock classes
	 */
	public Collection<OntologyDefinedValueString> getNomenclature();

	/**
	 * Retrieve a specific rock class
	 * 
	 * @param ID
	 *            Database ID of the rock class
	 * @return Rock class corresponding to the provided ID
	 */
	public OntologyDefinedValueString getRockClassByID(Integer ID);

	/**
	 * Retrieve a specific rock class
	 *
	 * @param ID
	 *            Database ID of the rock class
	 * @return Rock class corresponding to the provided ID
	 */
	public OntologyDefinedValueString getRockClassByID(Long ID);
}
