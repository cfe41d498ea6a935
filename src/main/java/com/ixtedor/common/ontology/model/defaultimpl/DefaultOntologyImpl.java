/*
 * Keeps the concepts of an ontology in a list sorted by each concept's order number, and finds
 * them by name or by translation. Adding a concept re-sorts the list, so a position from the
 * private lookup is valid only until the next add or remove. Attribute searches go through each
 * concept's getAttributes, so they see only visible attributes.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultOntologyImpl implements ItfOntology {
	static final long serialVersionUID = 5639778021290759739L;
	private List<ItfOntologyConcept> arConcepts = new ArrayList<ItfOntologyConcept>();

	public DefaultOntologyImpl(String strName) {
		super();
	}

	/**
	 * 
	 * @param strName
	 *            Concept name to check.
	 * @return -1 if concept is not in the ontology, otherwise a non-negative
	 *         integer for the position
	 */
	private int hasConcept(String strName) {
		int intPos = 0;
		int intReturn = -1;
		// Stops at the first concept whose name matches ignoring case or whose translations
		// contain the text, and gives -1 when none do.
		while (intPos < arConcepts.size() && intReturn == -1) {
			if (arConcepts.get(intPos).getName().equalsIgnoreCase(strName)
					|| arConcepts.get(intPos).isTranslation(strName))
				intReturn = intPos;
			else
				intPos++;
		}
		return intReturn;
	}

	@Override
	public boolean addConcept(ItfOntologyConcept oC) {
		boolean bReturn = false;
		// Uniqueness is checked with the concept's toString, which for DefaultOntologyConceptImpl
		// is its name. A duplicate is refused and false is returned.
		if (hasConcept(oC.toString()) == -1) {
			arConcepts.add(oC);
			// Re-sorting after each add keeps the list ordered by getOrder; concepts with equal
			// orders keep their insertion order because the sort is stable.
			Collections.sort(arConcepts);
			bReturn = true;
		}
		return bReturn;
	}

	@Override
	public ItfOntologyConcept getConcept(String strName) {
		ItfOntologyConcept oReturn = null;
		if (strName != null) {
			String[] ar = strName.split("\\.");
			String strNameA = strName;
			// A qualified name such as Sample.Depth is looked up by its concept part, Sample.
			if (ar.length > 1)
				strNameA = ar[0];
			int intPos = hasConcept(strNameA);
			if (intPos > -1)
				oReturn = arConcepts.get(intPos);
		}
		return oReturn;
	}

	@Override
	public ItfOntologyConcept[] getConcepts() {
		List<ItfOntologyConcept> lst = new ArrayList<ItfOntologyConcept>();
		for (ItfOntologyConcept ofx : arConcepts)
			if (ofx.isVisible())
				lst.add(ofx);
		return lst.toArray(new ItfOntologyConcept[0]);
	}

	@Override
	public ItfOntologyConcept[] getConcepts(List<Integer> arClasses) {
		List<ItfOntologyConcept> lst = new ArrayList<ItfOntologyConcept>();
		for (ItfOntologyConcept ofx : arConcepts) {
			ItfOntologyAttribute[] arAtts = ofx.getAttributes();
			boolean bRockClassMatch = false;
			for (ItfOntologyAttribute ofxA : arAtts)
				if (arClasses.contains(ofxA.getRockClass())) {
					bRockClassMatch = true;
					break;
				}
			if (ofx.isVisible() && bRockClassMatch)
				lst.add(ofx);
		}
		return lst.toArray(new ItfOntologyConcept[0]);
	}

	@Override
	public ItfOntologyAttribute loadAttributeByID(int intOntologyID) {
		ItfOntologyAttribute oReturn = null;
		for (ItfOntologyConcept oC : arConcepts) {
			ItfOntologyAttribute[] arAtts = oC.getAttributes();
			for (ItfOntologyAttribute oA : arAtts)
				if (oA.getID() == intOntologyID) {
					oReturn = oA;
					break;
				}
			if (oReturn != null)
				break;
		}
		return oReturn;
	}

	@Override
	public boolean removeConcept(String strName) {
		boolean bReturn = false;
		int intPos = hasConcept(strName);
		if (intPos != -1) {
			arConcepts.remove(intPos);
			bReturn = true;
		}
		return bReturn;
	}
}
