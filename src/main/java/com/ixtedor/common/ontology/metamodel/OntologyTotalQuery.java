/*
 * Declares one query inside a total custom: a Double code, a link back to its parent
 * OntologyTotalCustom, and the ItfQueryRestrictionLine it applies. Instances are serializable.
 */
package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.io.Serializable;

public interface OntologyTotalQuery extends Serializable
{
	Double getCode();

	OntologyTotalCustom getParent();

	/**
	 * @return the queryRestriction
	 */
	ItfQueryRestrictionLine getRestriction();

	void setCode(Double code);

	void setParent(OntologyTotalCustom parent);

	/**
	 * @param queryRestriction
	 *            the queryRestriction to set
	 */
	void setQueryRestriction(ItfQueryRestrictionLine queryRestriction);
}
