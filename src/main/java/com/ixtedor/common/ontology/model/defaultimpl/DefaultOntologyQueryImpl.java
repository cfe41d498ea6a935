/*
 * Holds a named query as an ordered list of predicates, with at most one predicate per attribute,
 * plus an id and the locale the query was written in. Predicates are matched to attributes through
 * the attribute's equals, so adding a predicate replaces any earlier one on the same attribute.
 * toSave serialises the query by joining each predicate's saved form in list order.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DefaultOntologyQueryImpl implements ItfOntologyQuery {
	private String strName = "";
	private int intID = -1;
	private List<ItfQueryPredicate> lstPredicates = new LinkedList<ItfQueryPredicate>();
	private Locale locOriginal = null;

	public DefaultOntologyQueryImpl() {
		super();
	}

	public DefaultOntologyQueryImpl(String strName) {
		super();
		this.strName = strName;
	}

	public DefaultOntologyQueryImpl(String strName, int intID) {
		this(strName);
		this.intID = intID;
	}

	public DefaultOntologyQueryImpl(String strName, int intID, Locale locOG) {
		this(strName, intID);
		this.locOriginal = locOG;
	}

	private ItfQueryPredicate getPredicate(ItfOntologyAttribute oA) {
		ItfQueryPredicate oReturn = null;
		int intPos = 0;
		while (oReturn == null && intPos < lstPredicates.size()) {
			ItfQueryPredicate cTmp = lstPredicates.get(intPos);
			// Attributes compare with their own equals, which for DefaultOntologyAttributeImpl
			// means equal full names.
			if (cTmp.getAttribute().equals(oA))
				oReturn = cTmp;
			intPos++;
		}
		return oReturn;
	}

	@Override
	public void addPredicate(ItfQueryPredicate oP) {
		// Removing first keeps one predicate per attribute. The new predicate goes to the end, so
		// a replaced predicate moves to last place.
		removePredicate(oP);
		lstPredicates.add(oP);
	}

	@Override
	public boolean equals(Object obj) {
		boolean bReturn = false;
		// Queries are equal by name alone; other objects fall back to identity.
		if (!(obj instanceof ItfOntologyQuery))
			bReturn = super.equals(obj);
		else {
			ItfOntologyQuery cCmp = (ItfOntologyQuery) obj;
			if (cCmp != null)
				bReturn = cCmp.getName().equals(this.strName);
		}
		return bReturn;
	}

	@Override
	public int getID() {
		return intID;
	}

	@Override
	public Locale getLocale() {
		return locOriginal;
	}

	@Override
	public String getName() {
		return strName;
	}

	@Override
	public List<ItfQueryPredicate> getPredicates() {
		return lstPredicates;
	}

	@Override
	public void removePredicate(ItfOntologyAttribute oA) {
		// When nothing matches, null is passed to remove, which leaves the list unchanged as long
		// as it holds no null entry.
		lstPredicates.remove(getPredicate(oA));
	}

	@Override
	public void removePredicate(ItfQueryPredicate oP) {
		lstPredicates.remove(getPredicate(oP.getAttribute()));
	}

	@Override
	public void setLocale(Locale loc) {
		this.locOriginal = loc;
	}

	@Override
	public void setName(String strName) {
		this.strName = strName;
	}

	@Override
	public String toSave() {
		StringBuilder strReturn = new StringBuilder();
		for (ItfQueryPredicate ofx : lstPredicates) {
			// No separator is added here; for DefaultQueryPredicateImpl each saved form begins
			// with its own PREDICATE marker.
			strReturn.append(ofx.toSave());
		}
		return strReturn.toString();
	}

	@Override
	public String toString() {
		return strName;
	}
}
