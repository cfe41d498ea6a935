/*
 * Orders color values by code and puts nulls last. When both codes start with digits, the leading
 * numbers decide before plain string order.
 */
package com.ixtedor.strataledge.ontology.metamodel.comparator;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;

import java.util.Comparator;

public class OntologyColorValueCodeComparator implements Comparator<OntologyColorValue> {

	@Override
	public int compare(OntologyColorValue obj1, OntologyColorValue obj2) {
		int rc;

		if (obj1 == null && obj2 == null) {
			rc = 0;

		} else if (obj1 == null) {
			rc = 1;

		} else if (obj2 == null) {
			rc = -1;

		} else {
			String code1 = obj1.getCode();
			String code2 = obj2.getCode();
			// The string order is the fallback. For example, "10a" against "9b" gives -1 here
			// because '1' < '9', and the prefix step below turns it into 1 because 10 > 9.
			rc = code1.compareTo(code2);
			
			String prefix1 = OntologyValueComparatorUtils.numberPrefix(code1);
			String prefix2 = OntologyValueComparatorUtils.numberPrefix(code2);
			// Equal numeric prefixes keep the string result, so "5a" sorts before "5b". A digit
			// run beyond the int range makes Integer.valueOf throw NumberFormatException.
			if (prefix1 != null && prefix2 != null) {
				int prefix1int = Integer.valueOf(prefix1).intValue();
				int prefix2int = Integer.valueOf(prefix2).intValue();
				if (prefix1int > prefix2int) {
					rc = 1;
					
				} else if (prefix1int < prefix2int) {
					rc = -1;
				}
			}
		}
		
		return rc;
	}
}
