/*
 * Contract for loading the ontology, or one attribute of a mapping, with failures reported as
 * GenericException; OntologyLoader implements it for one session.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

public interface IOntologyLoader {

	ItfOntologyAttribute loadAttributeByOntologyMappingID(Integer ontologyMappingID, Integer attributeID) throws GenericException;

	ItfOntology loadOntology() throws GenericException;

} // interface
