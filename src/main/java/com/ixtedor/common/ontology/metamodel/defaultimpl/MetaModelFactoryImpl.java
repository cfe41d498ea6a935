/*
 * Builds the default implementations of the ontology metamodel value types. Each method constructs
 * one implementation class from this package and returns it as the matching interface type.
 * Callers get a factory through the static accessor and then call the new... methods; no state is
 * kept between calls. Boxed Integer ordering arguments are unboxed with intValue before they reach
 * the constructors, so a null ordering throws NullPointerException here.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.ontology.metamodel.OntologyMultiValue;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;

import java.util.Map;

public class MetaModelFactoryImpl
    extends MetaModelFactory
    implements java.io.Serializable {


    /**
     * Protected, so code outside the package and its subclasses gets instances through
     * getMetaModelFactoryImpl.
     */
    protected MetaModelFactoryImpl() {}

    /**
     * Returns a new instance on every call rather than a shared one; the factory has no fields, so
     * instances are interchangeable.
     */
    public static MetaModelFactoryImpl getMetaModelFactoryImpl() {
        return new MetaModelFactoryImpl();
    }

    /**
     * Builds a color value with one non-regional label; strCode becomes what the result's toString
     * returns.
     */
    public OntologyColorValue newOntologyColorValue(
        Integer intIndex,
        String strCode,
        Integer intOrdering,
        String strValue) {
        return new OntologyColorValueIndexImpl(
            intIndex, strCode, intOrdering.intValue(), strValue);
    }

    /**
     * Regional variant: the label for the given locale is read from the map and becomes the
     * default value.
     */
    public OntologyColorValue newOntologyColorValue(
        Integer intIndex,
        String strCode,
        Integer intOrdering,
        Map<java.util.Locale, String> mapStrRegionalValues,
        java.util.Locale locale) {
        return new OntologyColorValueIndexImpl(
            intIndex, strCode, intOrdering.intValue(), mapStrRegionalValues, locale);
    }

    /**
     * The wrapped value may be of any type, such as String, Double or Date, and alone decides the
     * result's equality.
     */
    public <T> OntologyDefinedValue<T> newOntologyDefinedValue(
        T tValue) {
        return new OntologyDefinedValueImpl<T>(tValue);
    }

    public OntologyDefinedValueIndex newOntologyDefinedValueIndex(
        Integer intIndex, Integer intOrdering, String strValue) {
        return new OntologyDefinedValueIndexImpl(intIndex, intOrdering.intValue(), strValue);
    }

    public OntologyDefinedValueIndex newOntologyDefinedValueIndex(
        Integer intIndex,
        Integer intOrdering,
        Map<java.util.Locale, String> mapStrRegionalValues,
        java.util.Locale locale) {
        return new OntologyDefinedValueIndexImpl(intIndex, intOrdering.intValue(),
            mapStrRegionalValues, locale);
    }

    public OntologyDefinedValueString newOntologyDefinedValueString(String strDefinedValue) {
        return new OntologyDefinedValueStringImpl(strDefinedValue);
    }

    public OntologyDefinedValueString newOntologyDefinedValueString(
        Map<java.util.Locale, String> mapStrRegionalValues,
        java.util.Locale locale) {
        return new OntologyDefinedValueStringImpl(mapStrRegionalValues, locale);
    }

    /**
     * Parameters arrive low then high, but the implementation constructor takes the high bound
     * first, so they are passed in that order; this keeps getLowValue returning tLowValue.
     */
    public <T> OntologyIntervalarMetricValue<T> newOntologyIntervalarMetricValue(
        T tLowValue, T tHighValue, OntologyDefinedValue odvMetricUnit) {
        return new OntologyIntervalarMetricValueImpl<T>(tHighValue, tLowValue, odvMetricUnit);
    }

    public <T> OntologyIntervalarValue<T> newOntologyIntervalarValue(T tLowValue, T tHighValue) {
        // Same high-first argument order as the metric variant above.
        return new OntologyIntervalarValueImpl<T>(tHighValue, tLowValue);
    }

    public <T> OntologyMultiValue<T> newOntologyMultiValue() {
        return new OntologyMultiValueImpl<T>();
    }

    /**
     * The given map is stored as it is, not copied, so later changes by the caller show through
     * the value.
     */
    public <T> OntologyMultiValue<T> newOntologyMultiValue(Map<String, T> mapRegionalValues) {
        return new OntologyMultiValueImpl<T>(mapRegionalValues);
    }

    public OntologyTotalCustom newOntologyTotalCustom(
        Double dblId, String strName, DataUser user) {
        return new OntologyTotalCustomImpl(dblId, strName, user);
    }

    /**
     * The query only records its parent; it is not added to the parent's query list here, so
     * callers must call addTotalQuery themselves.
     */
    public OntologyTotalQuery newOntologyTotalQuery(OntologyTotalCustom parent) {
        return new OntologyTotalQueryImpl(parent);
    }
}
