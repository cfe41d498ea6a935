/*
 * A single value whose equals and hashCode depend only on the wrapped value, not on its label or
 * parent.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;

import java.util.Locale;
import java.util.Map;

public class OntologyDefinedValueImpl<T>
    extends OntologySingleValueImpl<T>
    implements OntologyDefinedValue<T> {

    private T strDefinedValue;
    private Map<String, T> mapRegionalValues;

    //Defined value can be of type String, Double, Date ...
    protected OntologyDefinedValueImpl(T strDefinedValue) {
		super(strDefinedValue);
	}

	/**
	 * The value for the locale is taken from the map as the default; the map must be non-null,
	 * because the superclass throws IllegalArgumentException otherwise.
	 */
	protected OntologyDefinedValueImpl(Map<Locale, T> mapStrRegionalValues, Locale locale) {
		super(mapStrRegionalValues, locale);
	}

	/**
	 * Against another OntologyDefinedValue, only the getValue results are compared. Against
	 * anything else, it falls back to the parent and label equality of the superclass chain. This
	 * object's getValue must be non-null.
	 */
	public boolean equals(Object o) {
        return !(o instanceof OntologyDefinedValue) ? super.equals(o) :
               getValue().equals(((OntologyDefinedValue)o).getValue());
    }

    /**
     * Hashes the same value that equals compares, so the two stay consistent.
     */
    public int hashCode() {
        return getValue().hashCode();
    }

    public String toString() {
        return getLabel() + ": value " + super.getValue().toString();
    }
}
