/*
 * Holds one ontology attribute: its identity within a parent concept, display and query flags,
 * mappings to table attributes, locale translations and an optional list of defined values. The
 * full name is the parent name, a dot and the attribute name. It is fixed at construction and
 * drives equals and hashCode, while compareTo orders attributes by their order number. Defined
 * values are loaded lazily through the optional loader the first time a value accessor runs. After
 * that the list changes only through addValidValue and setValidValues.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.AttributeDataTypes;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyValueLoader;
import com.ixtedor.common.ontology.model.ItfTableAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultOntologyAttributeImpl implements ItfOntologyAttribute<OntologyDefinedValueString> {
	private ItfOntologyConcept cParent = null;
	private String strName = null;
	private int intID = -1;
	private String strFullName = null;
	private String strSrcTable = null;
	private boolean bVisible = true;
	private boolean bQueryVisible = true;
	private int intType = -1;
	private List<ItfTableAttribute> arMap = new ArrayList<ItfTableAttribute>();
	private int intOrder = -1;
	private List<OntologyDefinedValueString> lstValues = null;
	private ItfOntologyValueLoader vLoader = null;
	private boolean isValueLoaded = false;
	private Map<Locale, String> mapTranslations = new HashMap<Locale, String>();
	private Integer intRockClass = null;
	private int intDataType = -1;

	/**
	 * Builds a bare attribute with an empty map and empty translations, and with id, type, data
	 * type and order all -1. The parent must be non-null because its name forms the full name.
	 */
	public DefaultOntologyAttributeImpl(ItfOntologyConcept cParent,
			String strName) {
		super();
		this.cParent = cParent;
		this.strName = strName;
		this.strFullName = this.cParent.getName() + "." + this.strName;
	}

	public DefaultOntologyAttributeImpl(ItfOntologyConcept cParent,
			String strName, Map<Locale, String> mapTranslations, int intID,
			String strSrcTable, int intType, int intDataType, int intOrder,
			List<ItfTableAttribute> arMap, ItfOntologyValueLoader vLoader,
			Integer intRockClass) {
		// Delegates everything but the id, which the delegate leaves at -1, then sets it.
		this(cParent, strName, mapTranslations, strSrcTable, intType,
				intDataType, intOrder, arMap, vLoader, intRockClass);
		this.intID = intID;
	}

	public DefaultOntologyAttributeImpl(ItfOntologyConcept cParent,
			String strName, Map<Locale, String> mapTranslations, int intID,
			String strSrcTable, int intType, int intDataType, int intOrder,
			List<ItfTableAttribute> arMap, Integer intRockClass) {
		// Same as the previous constructor but with no loader, so the attribute holds only values
		// that are added or set directly.
		this(cParent, strName, mapTranslations, strSrcTable, intType,
				intDataType, intOrder, arMap, null, intRockClass);
		this.intID = intID;
	}

	public DefaultOntologyAttributeImpl(ItfOntologyConcept cParent,
			String strName, Map<Locale, String> mapTranslations,
			String strSrcTable, int intType, int intDataType, int intOrder,
			List<ItfTableAttribute> arMap, ItfOntologyValueLoader vLoader,
			Integer intRockClass) {
		super();
		this.cParent = cParent;
		this.strName = strName;
		// A null map keeps the empty map from the field, so isTranslation can call containsValue
		// without a null check.
		if (mapTranslations != null)
			this.mapTranslations = mapTranslations;
		this.strSrcTable = strSrcTable;
		this.strFullName = this.cParent.getName() + "." + this.strName;
		this.intType = intType;
		this.intDataType = intDataType;
		this.intOrder = intOrder;
		// The caller's list is stored as is, so later addMapItem calls add to that same list
		// object.
		this.arMap = arMap;
		this.vLoader = vLoader;
		this.intRockClass = intRockClass;
	}

	private void refreshValidValues() throws GenericException {
		// Runs the loader at most once. The flag is set even when the loader returns null, so such
		// an attribute stays without values until setValidValues or addValidValue is called. With
		// no loader nothing runs, and the list keeps whatever was set or added.
		if (!isValueLoaded && vLoader != null) {
			lstValues = vLoader.loadValues(this);
			isValueLoaded = true;
		}
	}

	@Override
	public void addMap(List<ItfTableAttribute> arMap) {
		this.arMap = arMap;
	}

	@Override
	public boolean addMapItem(ItfTableAttribute mapItem) {
		return arMap.add(mapItem);
	}

	@Override
	public void addValidValue(OntologyDefinedValueString ovs) {
		// A lookup that found nothing adds no value.
		if (ovs == null)
			return;
		if (lstValues == null)
			lstValues = new ArrayList<OntologyDefinedValueString>();
		// Duplicates are judged by the value's equals, so adding an equal value twice keeps one
		// entry.
		if (!lstValues.contains(ovs)) {
			lstValues.add(ovs);
		}
	}

	@Override
	public int compareTo(Object obj) {
		int intReturn = 0;
		if (obj != null && obj instanceof ItfOntologyAttribute) {
			ItfOntologyAttribute cCmp = (ItfOntologyAttribute) obj;
			// Equal orders, or a non-attribute argument, give 0. Otherwise order 2 against 5 gives
			// -1, and 5 against 2 gives 1.
			if (getOrder() != cCmp.getOrder())
				intReturn = getOrder() >= cCmp.getOrder() ? 1 : -1;
		}
		return intReturn;
	}

	@Override
	public boolean equals(Object obj) {
		boolean bReturn = false;
		// Non-attributes fall back to Object identity. Attributes match when their full names are
		// equal, e.g. two objects both named Sample.Depth.
		if (!(obj instanceof ItfOntologyAttribute))
			bReturn = super.equals(obj);
		else {
			ItfOntologyAttribute cCmp = (ItfOntologyAttribute) obj;
			if (cCmp != null)
				bReturn = cCmp.getFullName().equals(this.strFullName);
		}
		return bReturn;
	}

	@Override
	public int hashCode() {
		// Hashes the same full name that equals compares, keeping the two consistent.
		return strFullName.hashCode();
	}

	@Override
	public int getDataType() {
		return intDataType;
	}

	@Override
	public String getFullName() {
		return strFullName;
	}

	@Override
	public int getID() {
		return intID;
	}

	@Override
	public List<ItfTableAttribute> getMap() {
		return arMap;
	}

	@Override
	public String getName() {
		return strName;
	}

	@Override
	public int getOrder() {
		return intOrder;
	}

	@Override
	public ItfOntologyConcept getParent() {
		return cParent;
	}

	@Override
	public Integer getRockClass() {
		return intRockClass;
	}

	@Override
	public String getSourceTable() {
		return strSrcTable;
	}

	@Override
	public Map<Locale, String> getTranslations() {
		return mapTranslations;
	}

	@Override
	public int getType() {
		return intType;
	}

	@Override
	public List<OntologyDefinedValueString> getValidValues()
			throws GenericException {
		refreshValidValues();
		return lstValues;
	}

	@Override
	public OntologyDefinedValueString getValue(String strValue)
			throws GenericException {
		OntologyDefinedValueString ovsReturn = null;
		refreshValidValues();
		if (lstValues == null)
			ovsReturn = null;
		else
			for (int i = 0; i < lstValues.size() && ovsReturn == null; i++) {
				// Returns the first value in list order whose isTranslation accepts the text. The
				// result is null when no values exist or none match.
				if (lstValues.get(i).isTranslation(strValue))
					ovsReturn = lstValues.get(i);
			}
		return ovsReturn;
	}

	@Override
	public OntologyDefinedValueString getValueByID(Integer intID)
			throws GenericException {
		OntologyDefinedValueString ovsReturn = null;
		refreshValidValues();
		if (lstValues == null)
			ovsReturn = null;
		else
			for (int i = 0; i < lstValues.size() && ovsReturn == null; i++) {
				// Reading the index needs every loaded value to be an OntologyDefinedValueIndex,
				// and the index is compared by value with equals, not by reference.
				if (((OntologyDefinedValueIndex) lstValues.get(i)).getIndex()
						.equals(intID))
					ovsReturn = lstValues.get(i);
			}
		return ovsReturn;
	}

	@Override
	public boolean isNumeric() {
		return this.intDataType == AttributeDataTypes.TYPE_NUMBER;
	}

	@Override
	public boolean isOntologyDefinedValue() throws GenericException {
		refreshValidValues();
		// True once a value list exists, whether it was loaded, set or built by addValidValue. An
		// empty list still counts.
		return lstValues != null;
	}

	@Override
	public boolean isQueryVisible() {
		return bQueryVisible;
	}

	@Override
	public boolean isTranslation(String strValue) {
		if (strValue != null) {
			// For a qualified text such as Sample.Depth only the part after the first dot, here
			// Depth, is checked. The attribute's own name is not compared, only its translation
			// texts.
			String[] ar = strValue.split("\\.");
			String strAttributeName = strValue;
			if (ar.length > 1)
				strAttributeName = ar[1];
			return mapTranslations.containsValue(strAttributeName);
		} else
			return false;
	}

	@Override
	public boolean isVisible() {
		return bVisible;
	}

	@Override
	public void setOrder(int intOrder) {
		this.intOrder = intOrder;
	}

	@Override
	public void setQueryVisible(boolean bQueryVisible) {
		this.bQueryVisible = bQueryVisible;
	}

	@Override
	public void setRockClass(Integer intRockClass) {
		this.intRockClass = intRockClass;
	}

	@Override
	public void setType(int intType) {
		this.intType = intType;
	}

	@Override
	public void setValidValues(List<OntologyDefinedValueString> lstValues) {
		// Replaces the list without touching the loaded flag. If a loader exists and has not yet
		// run, the next value read replaces this list with the loader's result.
		this.lstValues = lstValues;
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
