package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.List;

/**
 * Registry of concepts, looked up by name or by class. Extends Serializable, so implementations
 * and everything they hold must be serializable for the ontology to be serialized. getConcept
 * returns null for an unknown name.
 */
public interface ItfOntology extends Serializable {

    /**
     * Loads the ontology attribute with the given unique identifier
     * 
     * @param nAttributeID the selected attribute identifier
     * @return the attribute with the given identifier 
     */
    public ItfOntologyAttribute loadAttributeByID(int nAttributeID);
    
    /**
     * Retrieves from the ontology the concept with the given name.
     * 
     * @param strName defines the name of the selected concept
     * @return the concept with the given name, null if no concept was found
     * with the given name
     */
    public ItfOntologyConcept getConcept(String strName);
    
    /**
     * Retrieves all concepts that are registered on the ontology
     * 
     * @return An array with all concepts of the ontology
     */
    public ItfOntologyConcept[] getConcepts();
    
    /**
     * Retrieves all concepts that are registered on the ontology with the 
     * given classes
     * 
     * @param classes Defines the desired classes to be retrieved
     * @return An array with all concepts of the ontology with the given 
     * set of classes
     */
    public ItfOntologyConcept[] getConcepts(List<Integer> classes);
    
    /**
     * Adds the given ontology concept to the actual ontology object
     * 
     * @param concept the concept to be add to the actual ontology object
     */
    public boolean addConcept(ItfOntologyConcept concept);
    
    /**
     * Removes the ontology concept with the given name from the ontology.
     * 
     * @param strName name of the concept to be removed from the ontology
     */
    public boolean removeConcept(String strName);
    
}
