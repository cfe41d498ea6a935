/*
 * A value with one default entry plus optional per-locale translations. The default is either
 * given directly or taken from the translations for a chosen locale.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologySingleValue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OntologySingleValueImpl<T>
    extends OntologyMultiValueImpl<T>
    implements OntologySingleValue<T> {

    private T defaultValue;
    /**
     * Set only by the map constructor; getValue(Locale) and isTranslation read it.
     */
    private Map<java.util.Locale, T> mapRegionalValues;

    protected OntologySingleValueImpl(T tValue) {
        this.defaultValue = tValue;
    }

    /**
     * If the locale has no entry, the default value is null.
     */
    protected OntologySingleValueImpl(Map<java.util.Locale, T> mapRegionalValues, Locale locale) {
        if (mapRegionalValues == null) {
            throw new IllegalArgumentException();
        }
        this.mapRegionalValues = mapRegionalValues;
        defaultValue = mapRegionalValues.get(locale);
    }

    /**
     * Builds a new one-entry map under the key unique on each call, instead of returning the map
     * inherited from OntologyMultiValueImpl.
     */
    public Map<String, T> getAllValues() {
        Map<String, T> mapValues = new HashMap<String, T>(1);
        mapValues.put("unique", defaultValue);
        return mapValues;
    }

    public T getValue() {
        return defaultValue;
    }

    public T getValue(java.util.Locale locale) {
        return mapRegionalValues.get(locale);
    }

    /**
     * True when the value is any of the stored translations, whichever locale it belongs to.
     */
    public boolean isTranslation(T value) {
        return mapRegionalValues.containsValue(value);
    }
}
