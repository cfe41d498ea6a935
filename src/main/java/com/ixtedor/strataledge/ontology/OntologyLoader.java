/*
 * Static entry point that creates a new AndroidOntologyMappingDAO on every call and returns its
 * loadOntology result; the private constructor prevents instances.
 */
package com.ixtedor.strataledge.ontology;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.strataledge.ontology.dao.IOntologyMappingDAO;
import com.ixtedor.strataledge.ontology.dao.sqlite.AndroidOntologyMappingDAO;

public class OntologyLoader {

	private OntologyLoader(){
		
	}
	
	public static ItfOntology loadOntology(){
		IOntologyMappingDAO ontoMapping = new AndroidOntologyMappingDAO();
		return ontoMapping.loadOntology();
	}
}
