/*
 * Orders OntologyDefinedValueIndex objects by ascending index and falls back to hash codes for
 * anything else.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Objects;

public class ODVIndexComparator
    implements java.util.Comparator, java.io.Serializable {

    static final long serialVersionUID = 1L;

    public ODVIndexComparator() {}

    /**
     * Two nulls compare equal. When both are index values with non-null indexes, the difference of
     * the indexes is returned; for example, indexes 7 and 3 give 4. Any other pair, including a
     * null against a value, is ordered by Objects.hashCode, which counts null as 0.
     */
    public int compare(Object o1, Object o2) {
        if (o1 != null || o2 != null) {
            if (o1 instanceof OntologyDefinedValueIndex &&
                o2 instanceof OntologyDefinedValueIndex) {
                Integer int1 = ((OntologyDefinedValueIndex)o1).getIndex();
                Integer int2 = ((OntologyDefinedValueIndex)o2).getIndex();
                if (int1 != null && int2 != null) {
                    return int1.intValue() - int2.intValue();
                }
            }
            return Objects.hashCode(o1) - Objects.hashCode(o2);
        }
        return 0;
    }

}
