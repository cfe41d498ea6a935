/*
 * A value holding a map of named values, created empty or wrapping a map the caller supplies.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyMultiValue;

import java.util.HashMap;
import java.util.Map;

public class OntologyMultiValueImpl<T>
    extends OntologyValueImpl
    implements OntologyMultiValue<T> {

    /**
     * Never null after construction, because a null argument is replaced by an empty HashMap.
     */
    private Map<String, T> mapValues;

    protected OntologyMultiValueImpl() {
        this(null);
    }

    protected OntologyMultiValueImpl(Map<String, T> mapRegionalValues) {
        if (mapRegionalValues != null) {
            this.mapValues = mapRegionalValues;
        } else {
            this.mapValues = new HashMap<String, T>(5);
        }
    }

    /**
     * Returns the live map, so changes made through it alter this value.
     */
    public Map<String, T> getAllValues() {
        return mapValues;
    }

}
