package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Locale;
import java.util.Map;

/**
 * Text value, optionally with one translation per locale.
 */
public class OntologyDefinedValueStringImpl
    extends OntologyDefinedValueImpl<String>
    implements OntologyDefinedValueString {

    public OntologyDefinedValueStringImpl(String strDefinedValue) {
        super(strDefinedValue);
    }

    public OntologyDefinedValueStringImpl(Map<Locale, String> mapStrRegionalValues, Locale locale) {
        super(mapStrRegionalValues, locale);
    }

    /**
     * Lists and choosers show a value by its text.
     */
    public String toString() {
        return getValue();
    }
}
