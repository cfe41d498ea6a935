/*
 * Serializable holder for a saved query: its name, the query object and the owning user, each
 * settable by constructor or setter. Serialization succeeds only if the query and user objects it
 * holds are serializable as well.
 */
package com.ixtedor.common.ontology.model.queryimpl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;

import java.io.Serializable;

public class ObjectSave implements Serializable {

	/**
	 * Public upper bound for a query name's length, for callers to check; the constructors and
	 * setName accept a name of any length.
	 */
	public static final int	MAX_QUERY_NAME_LENGTH	= 255;
	private ItfOntologyQuery strTemplate = null;
	private String strName = null;
	private DataUser owner = null;

	public ObjectSave(
	) {
	}

	public ObjectSave(
	        String strName
	) {
		this.strName = strName;
	}

	public ObjectSave(
	        String strName, ItfOntologyQuery template, DataUser dataUser
	) {
		this.strName = strName;
		this.strTemplate = template;
		this.owner = dataUser;
	}

	public String getName(
	)
	{
		return this.strName;
	}

	public DataUser getOwner(
	)
	{
		return this.owner;
	}

	public ItfOntologyQuery getQuery(
	)
	{
		return this.strTemplate;
	}

	public void setName(
	        String strName
	) {
		this.strName = strName;
	}

	public void setOwner(
	        DataUser user
	) {
		this.owner = user;
	}

	public void setQuery(
	        ItfOntologyQuery queryTemplate
	) {
		this.strTemplate = queryTemplate;
	}

}
