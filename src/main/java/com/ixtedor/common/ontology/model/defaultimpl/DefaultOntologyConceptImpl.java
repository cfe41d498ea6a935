/*
 * Models a concept that owns an ordered list of attributes, a list of source table names and
 * locale translations. Lookups by name accept the concept's own name or any translated text.
 * Attribute filters select by visibility, query visibility and rock class. Concepts sort by their
 * order number through compareTo, which DefaultOntologyImpl uses when it keeps its concept list
 * sorted.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultOntologyConceptImpl implements ItfOntologyConcept {
	static final long serialVersionUID = 5520158199406190253L;
	private String strName = null;
	/**
	 * Holds every attribute, hidden ones included, in insertion order; getAttribute(int) indexes
	 * this order.
	 */
	private List<ItfOntologyAttribute> arAtts = new ArrayList<ItfOntologyAttribute>();
	private boolean bVisible = true;
	private int intOrder = -1;
	/**
	 * Stays null when the name-only constructor is used; containsTable then reports no tables.
	 */
	private List<String> arTables = null;
	private Map<Locale, String> mapTranslations = new HashMap<Locale, String>();

	public DefaultOntologyConceptImpl(String strName) {
		super();
		this.strName = strName;
	}

	public DefaultOntologyConceptImpl(String strName,
			Map<Locale, String> mapTranslations, int intOrder,
			List<String> arTables) {
		super();
		this.strName = strName;
		this.intOrder = intOrder;
		this.arTables = arTables;
		if (mapTranslations != null)
			this.mapTranslations = mapTranslations;
	}

	@Override
	public boolean addAttribute(ItfOntologyAttribute oA) {
		// No duplicate check is made, so the same attribute can be added twice.
		return arAtts.add(oA);
	}

	@Override
	public void addAttributes(List<ItfOntologyAttribute> lstAtts) {
		if (lstAtts != null)
			arAtts.addAll(lstAtts);
	}

	@Override
	public int compareTo(Object obj) {
		int intReturn = 0;
		if (obj != null && obj instanceof ItfOntologyConcept) {
			ItfOntologyConcept cCmp = (ItfOntologyConcept) obj;
			// Same ordering rule as attributes: lower order comes first, and equal orders compare
			// as 0.
			if (getOrder() != cCmp.getOrder())
				intReturn = getOrder() >= cCmp.getOrder() ? 1 : -1;
		}
		return intReturn;
	}

	@Override
	public boolean containsNonNumericAttribute() {
		boolean bReturn = false;
		// Checks all attributes, hidden ones too, and stops at the first non-numeric one. An empty
		// concept gives false.
		for (int i = 0; !bReturn && i < arAtts.size(); i++) {
			bReturn = !arAtts.get(i).isNumeric();
		}
		return bReturn;
	}

	@Override
	public boolean containsNumericAttribute() {
		boolean bReturn = false;
		// Stops at the first numeric attribute. An empty concept gives false.
		for (int i = 0; !bReturn && i < arAtts.size(); i++) {
			bReturn = arAtts.get(i).isNumeric();
		}
		return bReturn;
	}

	@Override
	public boolean containsTable(String strTableName) {
		if (getTables() != null)
			return getTables().contains(strTableName);
		else
			return false;
	}

	@Override
	public boolean equals(Object obj) {
		boolean bReturn = false;
		if (obj instanceof ItfOntologyConcept) {
			ItfOntologyConcept cCmp = (ItfOntologyConcept) obj;
			// Every locale of this concept must map to equal text in obj. A locale missing
			// from obj gives false. With no translations only the concept itself is equal.
			bReturn = obj == this;
			for (Locale cLocale : getTranslations().keySet()) {
				// Only this concept's locales are checked, so obj may carry extra locales and
				// still be equal.
				String strRet = cCmp.getTranslations().get(cLocale);
				bReturn = strRet != null && strRet.equals(getTranslations().get(cLocale));
				if (!bReturn)
					break;
			}
		}
		return bReturn;
	}

	@Override
	public ItfOntologyAttribute getAttribute(int intPos) {
		// Indexes the full list, hidden attributes included; an out-of-range position throws
		// IndexOutOfBoundsException.
		return arAtts.get(intPos);
	}

	@Override
	public ItfOntologyAttribute getAttribute(String strAtt) {
		ItfOntologyAttribute oReturn = null;
		if (strAtt != null) {
			int intPos = 0;
			boolean bFound = false;
			while (!bFound & intPos < arAtts.size()) {
				ItfOntologyAttribute cCmp = arAtts.get(intPos);
				// The first attribute whose name matches ignoring case, or whose translations
				// contain the text, is returned. For example, depth finds an attribute named
				// Depth.
				if (cCmp.getName().equalsIgnoreCase(strAtt)
						|| cCmp.isTranslation(strAtt)) {
					oReturn = arAtts.get(intPos);
					bFound = true;
				} else
					intPos++;
			}
			return oReturn;
		} else
			return oReturn;
	}

	@Override
	public ItfOntologyAttribute[] getAttributes() {
		List<ItfOntologyAttribute> lst = new ArrayList<ItfOntologyAttribute>();
		for (ItfOntologyAttribute ofx : arAtts)
			if (ofx.isVisible())
				lst.add(ofx);
		return lst.toArray(new ItfOntologyAttribute[0]);
	}

	@Override
	public ItfOntologyAttribute[] getAttributesByRockClass(
			Integer... intRockClass) {
		List<ItfOntologyAttribute> lst = new ArrayList<ItfOntologyAttribute>();
		for (ItfOntologyAttribute ofx : arAtts)
			if (ofx.isVisible()) {
				boolean bRockClassMatch = false;
				// An attribute with a null rock class never matches, since equals on an Integer
				// returns false for null. With no classes passed, the result is empty.
				for (Integer intRckCls : intRockClass)
					if (intRckCls.equals(ofx.getRockClass())) {
						bRockClassMatch = true;
						break;
					}
				if (bRockClassMatch)
					lst.add(ofx);
			}
		return lst.toArray(new ItfOntologyAttribute[0]);
	}

	@Override
	public String[] getAttributesName() {
		// Only the query-visible names are returned.
		String[] strReturn = new String[arAtts.size()];
		int intPos = 0;
		for (ItfOntologyAttribute cA : arAtts)
			if (cA.isQueryVisible()) {
				strReturn[intPos] = cA.getName();
				intPos++;
			}
		// The array is sized for all attributes and trimmed to the count filled. For example, five
		// attributes with three query-visible ones give an array of length three.
		return java.util.Arrays.copyOf(strReturn, intPos);
	}

	@Override
	public String[] getAttributesNameByRockClass(Integer... intRockClass) {
		int intPos = 0;
		List<String> lst = new ArrayList<String>();
		for (ItfOntologyAttribute cA : arAtts)
			if (cA.isQueryVisible()) {
				boolean bRockClassMatch = false;
				for (Integer intRckCls : intRockClass)
					if (intRckCls.equals(cA.getRockClass())) {
						bRockClassMatch = true;
						break;
					}
				if (bRockClassMatch)
					lst.add(cA.getName());
			}
		String[] strReturn = new String[lst.size()];
		// Copies the matched names into an array in the same order.
		for (String strApp : lst) {
			strReturn[intPos] = strApp;
			intPos++;
		}
		return strReturn;
	}

	@Override
	public String getName() {
		return strName;
	}

	@Override
	public ItfOntologyAttribute[] getOntologyAttributes()
			throws GenericException {
		List<ItfOntologyAttribute> lst = new ArrayList<ItfOntologyAttribute>();
		for (ItfOntologyAttribute ofx : arAtts)
			if (ofx.isVisible() && ofx.isOntologyDefinedValue())
				lst.add(ofx);
		return lst.toArray(new ItfOntologyAttribute[0]);
	}

	@Override
	public int getOrder() {
		return intOrder;
	}

	@Override
	public ItfOntologyAttribute[] getQueryAttributesByRockClass(
			Integer... intRockClass) {
		List<ItfOntologyAttribute> lst = new ArrayList<ItfOntologyAttribute>();
		// Filters on query visibility, unlike getAttributesByRockClass, which filters on
		// isVisible.
		for (ItfOntologyAttribute ofx : arAtts)
			if (ofx.isQueryVisible()) {
				boolean bRockClassMatch = false;
				for (Integer intRckCls : intRockClass)
					if (intRckCls.equals(ofx.getRockClass())) {
						bRockClassMatch = true;
						break;
					}
				if (bRockClassMatch)
					lst.add(ofx);
			}
		return lst.toArray(new ItfOntologyAttribute[0]);
	}

	@Override
	public List<String> getTables() {
		return arTables;
	}

	@Override
	public Map<Locale, String> getTranslations() {
		return mapTranslations;
	}

	@Override
	public boolean isTranslation(String strValue) {
		if (strValue != null) {
			String[] ar = strValue.split("\\.");
			String strConceptName = strValue;
			if (ar.length > 1)
				strConceptName = ar[0];
			return mapTranslations.containsValue(strConceptName);
		} else
			return false;
	}

	@Override
	public boolean isVisible() {
		return bVisible;
	}

	@Override
	public boolean removeAttribute(ItfOntologyAttribute oA) {
		// Removal uses the attribute's equals, so for DefaultOntologyAttributeImpl the first
		// attribute with the same full name is removed.
		return arAtts.remove(oA);
	}

	@Override
	public void setOrder(int intOrder) {
		this.intOrder = intOrder;
	}

	@Override
	public void setVisible(boolean bVisible) {
		this.bVisible = bVisible;
	}

	@Override
	public String toString() {
		return strName;
	}
}
