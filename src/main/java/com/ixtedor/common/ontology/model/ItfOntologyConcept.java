package com.ixtedor.common.ontology.model;

import com.ixtedor.common.exception.GenericException;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This interface represents a nown sedimentary concept. A concept is a term
 * representation that is used to describe events or simply reaccurent states
 * of sedimentary entities such as a wellbore. Each concept has an associated
 * set of atributes.
 */
public interface ItfOntologyConcept
    extends Comparable, Serializable
{
  /**
   * Gets the name of the concept.
   * 
   * @return the name of the concept.
   */
  public String getName();
  
  /**
   * Gets a set of attributes of a given concept. If no attributes are 
   * defined the return array will be empty
   * 
   * @return set of attributes of a given concept
   */
  public ItfOntologyAttribute[] getAttributes();

  /**
   * Gets the names of the attributes of a given concept. If no attributes are 
   * defined the return array will be empty
   * 
   * @return set of attributes names of a given concept
   */
  public String[] getAttributesName();
  
  /**
   * Gets a set of attributes names of a given concept. If no attributes are 
   * defined the return array will be empty
   * Note: Translations in Common Deprecated
   * @param intRockClasses define the rock classes to filter by. If either no rock class is provided
   * or the rock class does not match one than than anticipated then all attributes are returned.
   * @return set of attributes names of a given concept
   */
  public String[] getAttributesNameByRockClass(Integer... intRockClasses);
  
  /**
   * Gets a set of attributes of a given concept
   * Note: Translations in Common Deprecated
   * @param intRockClasses define the rock class ids
   * @return set of attributes of a given concept
   */
  public ItfOntologyAttribute[] getAttributesByRockClass(Integer... intRockClasses);

  /**
   * returns all query visible attributes for the given rock classes. If the query property has not been set then the visible property
   * is used
   * Note: Translations in Common Deprecated
   * @param intRockClasses define the rock classes to filter by. If either no rock class is provided
   * or the rock class does not match one than than anticipated then all attributes are returned.
   * @return  all query visible attributes for the given rock classes.
   */
  public ItfOntologyAttribute[] getQueryAttributesByRockClass(Integer... intRockClasses);
  
  /**
   * Gets a set of attributes of a given concept. If no attributes are 
   * defined the return array will be empty
   * 
   * @return set of attributes of a given concept
   */
  public ItfOntologyAttribute[] getOntologyAttributes() throws GenericException;
  
  /**
   * Gets a set of tables that store information of the concept
   * 
   * @return set of tables that store information of the concept
   */
  public List<String> getTables();
  
  /**
   * Gets the translations of the concept
   * 
   * @return the translations of the concept
   */

  public Map<Locale, String> getTranslations();

  /**
   * Returns true if the concept has a translation in the given locale.
   * 
   * @param strLocale define the locale in witch the concept translation is requered
   * @return true if the concept has a translation in the given locale. 
   * Elsewhere it retruns false
   */
  public boolean isTranslation(String strLocale);

  /**
   * Adds the given attribute to the actual concept
   * 
   * @param attribute the attribute to be add to the actual concept
   */
  public boolean addAttribute(ItfOntologyAttribute attribute);

  /**
   * Adds the given list of attributes to the actual concept
   * 
   * @param lstAttributes the list of attributes to be add to the actual concept
   */
  public void addAttributes(List<ItfOntologyAttribute> lstAttributes);

  /**
   * Removes the given attribute from the concept.
   * 
   * @param attribute attribute to be removed from the concept
   */
  public boolean removeAttribute(ItfOntologyAttribute attribute);

  /**
   * Retrieves if the concept has any attribute that is defiened on the 
   * table with the given name.
   * 
   * @param strTableName name of the table to be checked
   * @return true if the concept contains any attribute that is defiened on 
   * the table with the given name, false otherwise.
   */
  public boolean containsTable(String strTableName);

  /**
   * Retrieves if the concept has any numeric attribute.
   * 
   * @return true if the concept contains any numeric attribute, false otherwise.
   */
  public boolean containsNumericAttribute();

  /**
   * Retrieves if the concept has any non numeric attribute.
   * 
   * @return true if the concept contains any non numeric attribute, false otherwise.
   */
  public boolean containsNonNumericAttribute();

  /**
   * Retrieves the concept attribute with the given ID
   * Note: Translations in Common Deprecated  
   * @param intAttributeID ID of the attribute
   * @return the attribute with the given ID
   */
  public ItfOntologyAttribute getAttribute(int intAttributeID);
  
  /**
   * Retrieves the concept attribute with the given name
   * Note: Translations in Common Deprecated  
   * @param strAttributeName name of the attribute
   * @return the attribute with the given name
   */
  public ItfOntologyAttribute getAttribute(String strAttributeName);
  
  /**
   * Return an String with all elements
   * of this concept
   * 
   * @return String with information of the concept.
   */
  public String toString();

  /**
   * Set the Concept's visibility
   * 
   * @param bVisible define the Concept's visibility
   */
  public void setVisible(boolean bVisible);

  /**
   * Get the Concept's visibility
   * 
   * @return the Concept's visibility
   */
  public boolean isVisible();

  /**
   * Set the Concept's order
   * @param nOrder define de Concept's order
   */
  public void setOrder(int nOrder);

  /**
   * Get the Concept's order
   * 
   * @return the Concept's order
   */
  public int getOrder();
}
