package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.defaultimpl.MetaModelFactoryImpl;

import java.util.Locale;
import java.util.Map;

/**
 * Factory for obtaining metamodel objects.
 * 
 * 
 */
public abstract class MetaModelFactory
{

    /**
     * Static reference to the default implementation, as a singleton.
     */
    private static MetaModelFactory mmfSingletonFactory = null;

    /**
     * Gets the unique instance for creating metamodel objects with the
     * specified attributes.
     * 
     * @return the singleton instance.
     */
    public static MetaModelFactory getMetaModelFactory()
    {
        // The instance is created lazily on the first call and this field keeps it.
        if (mmfSingletonFactory == null)
        {
            // The concrete factory comes from MetaModelFactoryImpl, so every caller gets objects
            // from that implementation.
            mmfSingletonFactory = MetaModelFactoryImpl.getMetaModelFactoryImpl();
        }
        // Later calls return the same reference as the first call, never a new factory.
        return mmfSingletonFactory;
    }

    /**
     * Creates a color value with the given parameters.
     * 
     * @param nrOntologyId
     *            the id of the concept it belongs to. It cannot be
     *            <code>null</code>. It can be the NO_ID id.
     * @param pstrValue
     *            the default string value of the color value;
     * @param nrOrder
     *            the order of the color facilitate the creation of a vocabulary
     *            to order ranges.
     * @param psdnTranslation
     *            a translation map: there has to be at least one entry in order
     *            to set the default locale if the string value is not informed
     *            or is <code>null</code>. Given mappings are added to the
     *            label container of the entity.
     * @param pdefaultLocale
     *            the default locale used to initialize the string value when is
     *            <code>null</code>.
     * @return the color value.
     */
    public abstract OntologyColorValue newOntologyColorValue(
        final Integer nrOntologyId, final String pstrValue,
        final Integer nrOrder, final Map<Locale, String> psdnTranslation,
        final Locale pdefaultLocale);
    
    /**
     * Creates a color value with the given parameters.
     * 
     * @param nrOntologyId
     *            the id of the concept it belongs to. It cannot be
     *            <code>null</code>. It can be the NO_ID id.
     * @param pstrColor the color of the color value;
     * @param nrOrder
     *            the order of the color facilitate the creation of a vocabulary
     *            to order ranges.
     * @param psdnTranslation
     *            the string value of the color value.
     * @return the color value.
     */
    public abstract OntologyColorValue newOntologyColorValue(
        final Integer nrOntologyId, final String pstrColor,
        final Integer nrOrder, final String psdnTranslation);

    /**
     * Creates a defined value with the given value (the value could be any
     * type). A defined value is a value taken from an enumeration.
     * 
     * @param value
     *            the value of the defined value. When defined values can take
     *            any type.
     * @return a value entity based on the default implementation but may be a
     *         specialization of it to reflect dates or a monetary amount type.
     */
    public abstract <T> OntologyDefinedValue<T> newOntologyDefinedValue(
        final T value);

    /**
     * Creates an index value with the given parameters.
     * 
     * @param nrOntologyId
     *            the id of the concept it belongs to. It cannot be
     *            <code>null</code>. It can be the NO_ID id.
     * @param nrIndex
     *            the value of the defined value. An integer used as an index
     *            for the enumeration.
     * @param psdnTranslation
     *            a translation map: there has to be at least one entry in order
     *            to set the default locale if the string value is not informed
     *            or is <code>null</code>. Given mappings are added to the
     *            label container of the entity.
     * @param pdefaultLocale
     *            the default locale used to initialize the string value when is
     *            <code>null</code>.
     * @return the index value.
     */
    public abstract OntologyDefinedValueIndex newOntologyDefinedValueIndex(
        final Integer nrOntologyId, final Integer nrIndex,
        final Map<Locale, String> psdnTranslation,
        final Locale pdefaultLocale);

    /**
     * Creates an index value with the given parameters.
     * 
     * @param nrIndex
     *            the value of the defined value. An integer used as an index
     *            for the enumeration.
     * @param nrOrder
     *            the order of the value facilitate the creation of a vocabulary
     *            to order ranges.
     * @param pstrValue
     *            the default string value of the index value;
     * @return the index value.
     */
    public abstract OntologyDefinedValueIndex newOntologyDefinedValueIndex(
        final Integer nrIndex, final Integer nrOrder, final String pstrValue);

    /**
     * Creates a string defined value with the given translations.
     * 
     * @param psdnTranslation
     *            a translation map: there has to be at least one entry in order
     *            to set the default locale if the string value is not informed
     *            or is <code>null</code>. Given mappings are added to the
     *            label container of the entity.
     * @param pdefaultLocale
     *            the default locale used to initialize the string value.
     * @return a string defined value with the given translations.
     */
    public abstract OntologyDefinedValueString newOntologyDefinedValueString(
        final Map<Locale, String> psdnTranslation,
        final Locale pdefaultLocale);

    /**
     * Creates a string defined value with the given value.
     * 
     * @param value
     *            the value of the defined value. A string that belongs to some
     *            enumeration.
     * 
     * @return a string defined value with the given value.
     */
    public abstract OntologyDefinedValueString newOntologyDefinedValueString(
        final String value);

    /**
     * Creates a intervalar metric value for a given type.
     * 
     * @param lowValue
     *            the low end of the interval (could be infinity).
     * @param highValue
     *            the high end of the interval (could be infinity).
     * @param metricUnit
     *            the metric unit of the value, it could be <code>null</code>.
     * @return a intervalar metric value for a given type.
     */
    public abstract <T> OntologyIntervalarMetricValue<T>
    newOntologyIntervalarMetricValue(final T lowValue, final T highValue, final OntologyDefinedValue metricUnit);

    /**
     * Creates a intervalar value for a given type.
     * 
     * @param lowValue
     *            the low end of the interval (could be infinity).
     * @param highValue
     *            the high end of the interval (could be infinity).
     * @return a intervalar value for a given type.
     */
    public abstract <T> OntologyIntervalarValue<T>  newOntologyIntervalarValue(
        final T lowValue, final T highValue);
    
  
    /**
     * Creates a multi value with no values.
     * 
     * @return the multi value.
     */
    public abstract <T> OntologyMultiValue<T> newOntologyMultiValue();
    
    /**
     * Creates a multi value with all the values 
     * of an specified map.
     * 
     * @param values the map with all the values.
     * @return the multi value.
     */
    public abstract <T> OntologyMultiValue<T> newOntologyMultiValue(Map<String, T> values);

    /**
     * Creates a total custom with id, name and user
     * 
     * @param id Custom id
     * @param name Custom name
     * @param user DataUser
     * @return the OntologyTotalCustom.
     */
    public abstract OntologyTotalCustom newOntologyTotalCustom(Double id, String name,
            DataUser user);
    
    /**
     * Creates an empty total query object
     * @param parent the total custom the query belongs to.
     * 
     * @return an OntologyTotalQuery object.
     */
    public abstract OntologyTotalQuery newOntologyTotalQuery(OntologyTotalCustom parent);
    
    
}
