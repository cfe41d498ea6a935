/*
 * Pairs an ontology attribute with two renderings of one condition, the text shown on screen and
 * the SQL text, and serialises them with markers between the parts.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;

public class DefaultQueryPredicateImpl implements ItfQueryPredicate {
	static final long serialVersionUID = 1L;
	private ItfOntologyAttribute otAttribute = null;
	private String strScreenPredicate = null;
	private String strSQLPredicate = null;

	public DefaultQueryPredicateImpl(ItfOntologyAttribute oA,
			String strScreenPredicate, String strSQLPredicate) {
		super();
		setAttribute(oA);
		setScreenPredicate(strScreenPredicate);
		setSQLPredicate(strSQLPredicate);
	}

	@Override
	public Object clone() {
		// The copy shares the same attribute object and strings; only the predicate itself is new.
		return new DefaultQueryPredicateImpl(getAttribute(),
				getScreenPredicate(), getSQLPredicate());
	}

	@Override
	public ItfOntologyAttribute getAttribute() {
		return otAttribute;
	}

	@Override
	public String getSQLPredicate() {
		return strSQLPredicate;
	}

	@Override
	public String getScreenPredicate() {
		return strScreenPredicate;
	}

	@Override
	public void setAttribute(ItfOntologyAttribute oA) {
		this.otAttribute = oA;
	}

	@Override
	public void setSQLPredicate(String strPredicate) {
		this.strSQLPredicate = strPredicate;
	}

	@Override
	public void setScreenPredicate(String strPredicate) {
		this.strScreenPredicate = strPredicate;
	}

	@Override
	public String toSave() {
		// Writes the PREDICATE marker, the attribute's full name, SCREEN, the screen text, SQL and
		// the SQL text, in that order. The markers are constants reached through the implemented
		// interface, and a null text appears as null.
		return PREDICATE.toString() + getAttribute().getFullName()
				+ SCREEN.toString() + getScreenPredicate() + SQL.toString()
				+ getSQLPredicate();
	}

	@Override
	public String toString() {
		// Returns the screen text, not the SQL text.
		return strScreenPredicate;
	}
}
