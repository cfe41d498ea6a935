/*
 * Orders defined string values by the natural order of their values, with nulls last.
 */
package com.ixtedor.strataledge.ontology.metamodel.comparator;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Comparator;

public class OntologyDefinedValueStringComparator implements Comparator<OntologyDefinedValueString> {

	@Override
	public int compare(OntologyDefinedValueString obj1, OntologyDefinedValueString obj2) {
		int rc;

		if (obj1 == null && obj2 == null) {
			rc = 0;

		} else if (obj1 == null) {
			rc = 1;

		} else if (obj2 == null) {
			rc = -1;

		} else {
			// Non-null items are ranked by calling compareTo on the first item's value.
			rc = obj1.getValue().compareTo(obj2.getValue());
		}
		
		return rc;
	}
}
