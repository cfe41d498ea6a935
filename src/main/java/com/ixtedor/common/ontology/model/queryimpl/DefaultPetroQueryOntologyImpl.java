/*
 * Extends the default ontology with five strings that describe how queries start and join: the
 * initial concept name, the join attribute name, and the central table with its key and id-key
 * attribute. All five are fixed in the constructor and only read back through getters, while the
 * name is passed to the parent ontology.
 */
package com.ixtedor.common.ontology.model.queryimpl;

import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyImpl;

public class DefaultPetroQueryOntologyImpl extends DefaultOntologyImpl
        implements ItfPetroQueryOntology {

	private String strInitialConcept = null;
	private String strJoinAttribute = null;
	private String strCentralKey = null;
	private String strCentralIdKey = null;
	private String strCentralTable = null;

	/**
	 * Arguments are stored as given, with no checks; the central table name comes before the
	 * central key and id-key names here, so callers must follow this parameter order rather than
	 * the getter order.
	 */
	public DefaultPetroQueryOntologyImpl(
	        String strName, String initialConcept, String joinAttribute,
	        String centralTableName, String centralKeyName,
	        String centralIdKeyAttribute
	) {
		super(
				strName
				);
		this.strInitialConcept = initialConcept;
		this.strJoinAttribute = joinAttribute;
		this.strCentralTable = centralTableName;
		this.strCentralKey = centralKeyName;
		this.strCentralIdKey = centralIdKeyAttribute;
	}

	@Override
	public String getCentralIdKey(
	)
	{
		return this.strCentralIdKey;
	}

	@Override
	public String getCentralKey(
	)
	{
		return this.strCentralKey;
	}

	@Override
	public String getCentralTable(
	)
	{
		return this.strCentralTable;
	}

	@Override
	public String getInitialConceptName(
	)
	{
		return this.strInitialConcept;
	}

	@Override
	public String getJoinAttributeName(
	)
	{
		return this.strJoinAttribute;
	}
}
