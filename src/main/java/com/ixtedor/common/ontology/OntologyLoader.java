/*
 * Session-bound IOntologyLoader that creates a new DefaultOntologyMappingDAO for the stored
 * session on each call and forwards the request to it. Only the UUID is kept between calls, so no
 * DAO outlives a single request, and the loader itself can be serialized.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.dao.DefaultOntologyMappingDAO;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.io.Serializable;
import java.util.UUID;

public class OntologyLoader implements IOntologyLoader, Serializable {

	/**
	 * Each DAO created by this loader is scoped to this session id.
	 */
	private UUID sessionID;

	public OntologyLoader(final UUID sessionID) {
		this.sessionID = sessionID;
	} // constructor

	public ItfOntologyAttribute loadAttributeByOntologyMappingID(Integer ontologyMappingID, Integer attributeID) throws GenericException {
		DefaultOntologyMappingDAO ontoMapDAO = new DefaultOntologyMappingDAO(sessionID);
		// The DAO takes the attribute id first and the mapping (rock class) id second.
		return ontoMapDAO.loadAttributeByOntologyMappingID(attributeID, ontologyMappingID);
	} // loadAttributeByOntologyMappingID

	/**
	 * Each call builds a new DAO, so repeated calls share no DAO state.
	 */
	public ItfOntology loadOntology() throws GenericException {
		DefaultOntologyMappingDAO ontoMapDAO = new DefaultOntologyMappingDAO(sessionID);
		return ontoMapDAO.loadOntology();
	} // loadOntology

} // class
