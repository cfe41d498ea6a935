/*
 * Records ontology defined values per concept and attribute, as a map from host concept to a list
 * of AttributeValues, each holding one attribute and its distinct values. addValue files a value
 * under the host it is given. The contains methods instead find the host through the attribute's
 * getParent(), so values added under any other host are not found by containsAttribute or
 * containsValue.
 */
package com.ixtedor.common.annotation;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnnotationsCache implements Serializable {
	static final long serialVersionUID = -5573967945236910659L;

	// Values container.
	Map<ItfOntologyConcept, List<AttributeValues>> mapValues;

	public AnnotationsCache() {
		this.mapValues = new HashMap<ItfOntologyConcept, List<AttributeValues>>();
	}
	
	// Add object domain defined value.
	public void addValue(ItfOntologyConcept ochost, ItfOntologyAttribute oatt,
			OntologyDefinedValueString odvs) {
		boolean bFoundAtt = false;

		// Reuses the attribute's entry when the host already has one, matched by equals; otherwise
		// it appends a new entry, so each host lists each attribute at most once.
		if (mapValues.containsKey(ochost)) {
			List<AttributeValues> lstAtts = mapValues.get(ochost);

			for (AttributeValues at : lstAtts)
				if (at.getAttribute().equals(oatt)) {
					bFoundAtt = true;
					at.addValue(odvs);
					break;
				}

			if (!bFoundAtt) {
				AttributeValues attv = new AttributeValues(oatt);
				attv.addValue(odvs);
				lstAtts.add(attv);
			}
		} else {
			// First value for this host: creates its list with a single entry.
			AttributeValues attv = new AttributeValues(oatt);
			attv.addValue(odvs);

			List<AttributeValues> lstAtts = new ArrayList<AttributeValues>();
			lstAtts.add(attv);

			mapValues.put(ochost, lstAtts);
		}
	}

	// Check if contains specific attribute values.
	public boolean containsAttribute(ItfOntologyAttribute oatt) {
		ItfOntologyConcept ochost = oatt.getParent();

		if (containsConcept(ochost)) {
			List<AttributeValues> lstAtts = mapValues.get(ochost);

			for (AttributeValues at : lstAtts)
				if (at.getAttribute().equals(oatt))
					return true;
		}

		return false;
	}

	// ChecK if contains specific concept values.
	public boolean containsConcept(ItfOntologyConcept ochost) {
		return mapValues.containsKey(ochost);
	}

	// Check if contains specific defined value.
	public boolean containsValue(ItfOntologyAttribute oatt,
			OntologyDefinedValueString odvs) {
		boolean bFound = false;
		ItfOntologyConcept ochost = oatt.getParent();

		if (containsAttribute(oatt)) {
			List<AttributeValues> lstAtts = mapValues.get(ochost);

			// The break only leaves the value loop; null stored values are skipped rather than
			// compared.
			for (AttributeValues av : lstAtts)
				if (av.getAttribute().equals(oatt))
					for (OntologyDefinedValueString odvsRep : av.getValues())
						if ((odvsRep != null) && odvsRep.equals(odvs)) {
							bFound = true;
							break;
						}
		}

		return bFound;
	}
}
