/*
 * Returns the leading run of decimal digits of a string, or null when the string does not start
 * with a digit.
 */
package com.ixtedor.strataledge.ontology.metamodel.comparator;

public class OntologyValueComparatorUtils {

	public static String numberPrefix(String s) {
		String rc = new String();
		char chars[] = s.substring(0, 1).toCharArray();
		char ch = chars[0];
		int max = s.length();
		int i = 0;
		// The i<max guard stops at the end of the string, so "123" gives "123", "42ab" gives "42"
		// and "ab" gives null.
		while (ch >= '0' && ch <= '9' && i<max) {
			rc += ch;
			i++;
			if (i < max)
				ch = s.substring(i, i+1).toCharArray()[0];
		}
		if (rc.isEmpty())
			rc = null;
		return rc;
	}
}
