package com.ixtedor.strataledge.descriptive.controller.model.meta;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Collection;

/**
 * Read-only: there is no method to add or change a log scale type.
 */
public interface ILogScaleTypeController {

	/**
	 * Get all current log scale type nomenclature
	 * 
	 * @return Collection of log scale types
	 */
	public Collection<OntologyDefinedValueIndex> getNomenclature();

	/**
	 * Retrieve a specific log scale type
	 * 
	 * @param ID
	 *            Database ID of the log scale type
	 * @return Log scale type corresponding to the provided ID
	 */
	public OntologyDefinedValueIndex getScaleTypeById(Long ID);
}
