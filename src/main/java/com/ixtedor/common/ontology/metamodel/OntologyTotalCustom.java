/*
 * Declares a named collection of total queries that belongs to a DataUser and is identified by a
 * Double ID, with methods to add, replace or clear its queries.
 * MetaModelFactory.newOntologyTotalCustom builds instances from an ID, name and user.
 */
package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.model.datamodel.DataUser;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface OntologyTotalCustom extends Serializable
{
	public void addTotalQuery(OntologyTotalQuery totalQueries);

	@Override
	public boolean equals(Object obj);

	public Double getID();

	public String getName();

	public Collection<OntologyTotalQuery> getTotalQueries();

	public DataUser getUser();

	@Override
	public int hashCode();

	public void removeAllTotalQueries();

	public void setID(Double nrId);

	public void setName(String strName);

	public void setTotalQueries(List<OntologyTotalQuery> totalQueries);

	@Override
	public String toString();
}
