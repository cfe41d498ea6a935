package com.ixtedor.common.ontology.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfTableAttribute;

import java.util.List;

/**
 * We load all information about mapping and tables of an ontology. Data is
 * taken from the knowledge base.
 * 
 */
public interface OntologyMappingDAO
{
    /** Field for the Ontology concept name on main table. */
    public static final String FIELD_CONCEPT_NAME = "NM_CONCEPT";

    /** Field for the concepts id on main table. */
    public static final String FIELD_ID = "ID_TERM";

    /** Field for the concept's attribute name on main table. */
    public static final String FIELD_CONCEPT_ATTRIBUTE = "NM_CONC_ATTRIB";

    /** Field for the order in MAPPING table.*/
    public static final String FIELD_ORDER = "ORDERING";
    
    /** Field for the concept's attribute type on main table. */
    public static final String FIELD_CONCEPT_ATTRIBUTE_TYPE = "NR_TYPE";

    /**
     * Load the complete ontology in memory (all the ontology's terms are loaded
     * automatically). When the cache system is enabled, the loaded ontology is
     * stored in it and taken from it on later calls.
     * 
     * @return the ontology.
     * @throws GenericException
     *             Chain of causes for the baseline exception.
     */
    public ItfOntology loadOntology() throws GenericException;
    
    /**
     * Returns the distinct table names mapped to the concept; the list is empty, not null, when
     * nothing matches.
     */
    public List<String> getTablesFromConcept(String nmConcept) throws GenericException;
    
    /**
     * Returns the table/attribute pairs mapped to one attribute of a concept, ordered by the
     * mapping's ordering column.
     */
    public List<ItfTableAttribute> loadMap(String nmConcept, String nmCAtt) throws GenericException;
}
