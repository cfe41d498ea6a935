/*
 * Orders OntologyDefinedValueString objects alphabetically by their value, ignoring case.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Comparator;

/**
 * A comparator to compare two OntologyDefinedValueStrings.
 */
public class ODVStringComparator
    implements Comparator {

    public ODVStringComparator() {}

    /**
     * Two nulls compare equal, and "Apple" against "apple" gives 0 through compareToIgnoreCase.
     * Pairs that are not both defined strings with non-null values fall back to the difference of
     * their hashCode results.
     */
    public int compare(Object o1, Object o2) {
        if (o1 != null || o2 != null) {
            if (o1 instanceof OntologyDefinedValueString &&
                o2 instanceof OntologyDefinedValueString) {
                String str1 = ((OntologyDefinedValueString)o1).getValue();
                String str2 = ((OntologyDefinedValueString)o2).getValue();
                if (str1 != null && str2 != null) {
                    return str1.compareToIgnoreCase(str2);
                }
            }
            return o1.hashCode() - o2.hashCode();
        }
        return 0;
    }

}
