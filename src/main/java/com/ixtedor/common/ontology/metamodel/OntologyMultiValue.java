package com.ixtedor.common.ontology.metamodel;

import java.util.Map;

/**
 * <p>
 * This class represents a concept value labeled for the purpose of ontologies.
 * If the values could be more than a single value, we could have a value which is more 
 * located in a collection of values, a multivalue.  If the collection/map is used to 
 * represent "translations", then we could use this multivalue concept. All the values
 * of this multivalue would have a lookup for the key to know more about the concept 
 * and a lookup for a locale which should have the same meaning as the first.  
 * In other words, if you have a concept and the multivalue and inside  values like
 * <code>["es"] Casa, ["en"] House</code> you have the concept realted to the OntologyMultiValue
 * but with keys specifying the locale of the values and by default the ["es"] value is used to locate
 * the default locale and the default localized value inside its map (translation collection).
 * You could ask for a "House" using the locale of English or the value "Casa" looking for the 
 * "es" locale. <br>Get() methods will ask for additional parameters in order to find more informed
 * values. 
 * <p>Even the created classes and the relations inherit from the this type,
 * which gives a labeled type of distances, in this abstract it is implemented
 * by the class wich specializes it (e.g., classes that are one of the values already
 * stated for the distances). The class of <b>proportion</b> implements this kind of quantities.
 * <p>
 * 
 * <br>
 *
 * 
 * 
 */
public interface OntologyMultiValue<T> extends OntologyValue
{
    /**
     * Returns the map of all the values of this concept value.
     * @return Map with the values.
     */
    public Map<String, T>getAllValues();
  
}
