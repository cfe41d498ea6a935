/*
 * Orders defined values by their ordering value and places nulls after non-null values.
 */
package com.ixtedor.strataledge.ontology.metamodel.comparator;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Comparator;

public class OntologyDefinedValueIndexOrderingComparator implements Comparator<OntologyDefinedValueIndex> {

	@Override
	public int compare(OntologyDefinedValueIndex obj1, OntologyDefinedValueIndex obj2) {
		int rc;

		if (obj1 == null && obj2 == null) {
			rc = 0;

		} else if (obj1 == null) {
			rc = 1;

		} else if (obj2 == null) {
			rc = -1;

		} else {
			// Equal orderings give 0, and a stable sort such as Collections.sort then keeps those
			// items in input order.
			rc = obj1.getOrdering().compareTo(obj2.getOrdering());
		}
		
		return rc;
	}
}
