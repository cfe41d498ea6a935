/*
 * Orders indexed defined values by their ordering field rather than their index.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Objects;

public class OntologyDefinedValueComparator
    implements java.util.Comparator, java.io.Serializable {

    public OntologyDefinedValueComparator() {}

    /**
     * Two nulls give 0. If both are OntologyDefinedValueIndex with non-null orderings, the result
     * is the ordering difference; for example, orderings 2 and 5 give -3, so the first sorts
     * earlier. Otherwise Objects.hashCode decides, with null counted as 0.
     */
    public int compare(Object o1, Object o2) {
        if (o1 != null || o2 != null) {
            if (o1 instanceof OntologyDefinedValueIndex &&
                o2 instanceof OntologyDefinedValueIndex) {
                OntologyDefinedValueIndex odv1 = (OntologyDefinedValueIndex)o1;
                OntologyDefinedValueIndex odv2 = (OntologyDefinedValueIndex)o2;
                Integer int1 = odv1.getOrdering();
                Integer int2 = odv2.getOrdering();
                if (int1 != null && int2 != null) {
                    return odv1.getOrdering().intValue() - odv2.getOrdering().intValue();
                }
            }
            return Objects.hashCode(o1) - Objects.hashCode(o2);
        }
        return 0;
    }

}
