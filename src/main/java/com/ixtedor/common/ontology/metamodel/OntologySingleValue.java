package com.ixtedor.common.ontology.metamodel;

import java.util.Locale;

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
public interface OntologySingleValue<T> extends OntologyMultiValue<T>
{

  

   
    /**
     * Returns the value being used as reference for the entity, it could be a number
     * or a key for a map, that has to be used to reference an atribute. The
     * className is also stored in the map, because when the value is retrieved
     * must be cast to that type in order to do any mathematical operation.
     * 
     * @return an object with the value of the entity.
     */
    public T getValue();
   

    /**
     * Returns a representation of the value in the internal structure of the
     * entity. An implementation may ignore this parameter and return the
     * default string representation of the value, still making the ontology
     * work.
     * <p>
     * A value is stored as a string which the default representation of the
     * value object (an in this case the parameter is ignored). When a property
     * value is stored in the persistent storage as a string, it is transformed
     * in a unique way in the default implementation and it is stored
     * transparently, so you don't have to care about the format of the
     * conversion.
     * 
     * @param pLoc
     *            the locale to obtain a representation for the value. A
     *            <code>java.sql.Time</code> is used by default to
     *            store/represent a date, please look for the documentation to
     *            chech if this tecnology is usefull. By default value is
     *            initialized based on the string value of the object.
     * @return the value as a string using the default locale dateformat.
     */
    public T getValue(Locale pLoc);

    /**
     * Returns true if the given string translate to the same string
     * representation as the one located in this entity.
     * 
     * @param pstrValue
     *            the String value.
     * @return <code>true</code> if the given string value translate to the
     *         same string value as the one located in this entity.
     */
    public boolean isTranslation(T pstrValue);

}
