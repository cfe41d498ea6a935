package com.ixtedor.strataledge.ontology.dao;

import com.ixtedor.common.ontology.model.ItfOntology;

/**
 * Column names of the ONTOLOGY_MAPPING table. The SQLite implementation passes the concept name
 * and concept attribute names through the locale manager before querying, so those two act as base
 * names. The other names are used as literal columns.
 */
public interface IOntologyMappingDAO {

	/**
	 * <code>NR_TYPE</code>: type of the concept attribute.
	 */
	public static final String FIELD_CONCEPT_ATTRIBUTE_TYPE = "NR_TYPE";

	/**
	 * Identifiant de l'attribut du concept au sens de l'ontologie.
	 */
	public static final String FIELD_CONCEPT_ATTRIBUTE = "NM_CONC_ATTRIB"; //$NON-NLS-1$

	/**
	 * <code>NR_DATA_TYPE</code>.
	 */
	public static final String FIELD_DATA_TYPE = "NR_DATA_TYPE";

	/**
	 * <code>ID_TERM</code>.
	 */
	public static final String FIELD_ID = "ID_TERM"; //$NON-NLS-1$

	/**
	 * ID of the rock class in the table.
	 */
	public static final String FIELD_ID_ROCK_CLASS = "NR_ROCK_CLASS_ID"; //$NON-NLS-1$
	
	/**
	 * Name of the concept.
	 */
	public static final String FIELD_CONCEPT_NAME = "NM_CONCEPT";
	
	/**
	 * Name of the table column mapped to the <code>ontological attribute</code>.
	 */
	public static final String FIELD_TABLE_ATTRIBUTE = "NM_TABLE_ATTRIB";

	/**
	 * Name of the table mapped to the <code>ontological
	 * concept</code>.
	 */
	public static final String FIELD_TABLE_NAME = "NM_TABLE";

	/**
	 * <code>NM_TABLE_SRC</code>
	 * <p>
	 * The source table of an attribute, taken from the mapping row with the
	 * minimum <code>ORDERING</code> value.
	 * </p>
	 */
	public static final String FIELD_SRC_TABLE_NAME = "NM_TABLE_SRC";

	/**
	 * Loads the ontology with its concepts and their attributes.
	 * 
	 * @return the ontology.
	 */
	public ItfOntology loadOntology();

}
