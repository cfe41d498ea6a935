/*
 * A defined string value identified by an integer index that also carries a separate integer
 * ordering. Identity (equals, hashCode and compareTo) comes from the index alone. The ordering is
 * what OntologyDefinedValueComparator sorts by.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Locale;
import java.util.Map;

public class OntologyDefinedValueIndexImpl
    extends OntologyDefinedValueStringImpl
    implements OntologyDefinedValueIndex {

    static final long serialVersionUID = -2790537316248006594L;

    /**
     * Must be non-null for equals, hashCode and compareTo, which call or unbox it directly.
     */
    private Integer intIndex;
    private Integer intOrdering;

    /**
     * The int ordering is autoboxed by setOrdering, so the stored ordering is non-null after
     * construction.
     */
    public OntologyDefinedValueIndexImpl(Integer intIndex, int intOrdering, String strValue) {
        super(strValue);
        setIndex(intIndex);
        setOrdering(intOrdering);
    }

    public OntologyDefinedValueIndexImpl(Integer intIndex, int intOrdering,
                                         Map<Locale, String> mapStrRegionalValues, Locale locale) {
        super(mapStrRegionalValues, locale);
        setIndex(intIndex);
        setOrdering(intOrdering);
    }

    /**
     * Natural order is by index; for example, 2 against 9 gives -7.
     */
    public int compareTo(OntologyDefinedValueIndex oThat) {
        return getIndex().intValue() - oThat.getIndex().intValue();
    }

    public final Integer getIndex() {
        return intIndex;
    }

    public final Integer getOrdering() {
        return intOrdering;
    }

    public final void setIndex(Integer intIndex) {
        this.intIndex = intIndex;
}

    public final void setOrdering(Integer intOrdering) {
        this.intOrdering = intOrdering;
}

    /**
     * Against another indexed value only the indexes are compared, so two values with index 4 but
     * different labels or orderings are equal. Other objects, and null, fall back to the
     * superclass comparison.
     */
    public boolean equals(Object oThat) {
        if (oThat == null || !(oThat instanceof OntologyDefinedValueIndex) ) {
            return super.equals(oThat);
        }
        OntologyDefinedValueIndex odvThat = (OntologyDefinedValueIndex)oThat;
        return intIndex.equals(odvThat.getIndex());
    }

    /**
     * The index itself is the hash, which matches equals.
     */
    public int hashCode() {
        return intIndex.intValue();
    }
}
