package com.ixtedor.common.ontology.model;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This interface represents an atribute of an ontology concept. A concept has a
 * set of properties, generically named attributes. 
 * 
 * @param <T> the kind of valid values the attribute holds
 */
public interface ItfOntologyAttribute<T extends OntologyDefinedValueString>
    extends Comparable, Serializable
{
  /**
   * Values for getType and setType, which their docs say must match the types given by this
   * interface. The five constants are distinct, from 0 to 4; any new type needs a number not
   * already used.
   */
  public final static int TYPE_MONO_MAP_SAME_TABLE = 0;
  public final static int TYPE_MONO_MAP_NEW_TABLE = 1;
  public final static int TYPE_MULTI_MAP_SAME_TABLE = 2;
  public final static int TYPE_MULTI_MAP_NEW_TABLE = 3;
  /**
   * Unlike the four map types above, this one is not a same-table or new-table variant.
   */
  public final static int TYPE_SPECIAL_JOIN = 4;

  /**
   * Returns the table field corresponding to the ontology attribute
   * 
   * @return table field corresponding to the ontology attribute
   */
  public List<ItfTableAttribute> getMap();

  /**
   * Adds the given table fields to the attribute map
   * 
   * @param tableMap
   */
  public void addMap(List<ItfTableAttribute> tableMap);

  /**
   * Adds a new map item to the attribute.
   * 
   * @param tableAtt map element to be added
   * @return true if the map item has been successfully added to the attribute
  */
  public boolean addMapItem(ItfTableAttribute tableAtt);
  
  /**
   * Gets the unique identificator of the attribute
   * 
   * @return unique identifier of the attribute
   */
  public int getID();

  /**
   * Gets the name of the attribute.
   * 
   * @return the name of the attribute
   */
  public String getName();

  /**
   * Gets the full name of the attribute is used to identify the attribute on the 
   * whole ontology
   * 
   * @return the full name of the attribute
   */
  public String getFullName();

  /**
   * Gets a set of all valid values of the attribute
   * 
   * @return set of all valid values of the attribute
   */
  public List<OntologyDefinedValueString> getValidValues() throws GenericException;
  
  /**
   * Gets the order of the attribute inside the concept
   * 
   * @return order of the attribute inside the concept
   */
  public int getOrder();

  /**
   * Gets the parent ontology concept of the attribute
   * 
   * @return parent ontology concept of the attribute
   */
  public ItfOntologyConcept getParent();

  /**
   * Gets the tipe of the attribute. Ths has to match with the types provided 
   * by the interface
   * 
   * @return type of the attribute.
   */
  public int getType();
  
  /**
   * Sets the type of the attribute. Ths has to match with the types provided 
   * by the interface
   * 
   * @param nType int that represents the type of the attribute
   */
  public void setType(int nType);
  
  /**
   * Gets the translations of the attribute
   * 
   * @return the translations of the attribute
   */
  public Map<Locale, String> getTranslations();

  /**
   * Returns true if the attribute has a translation in the given locale.
   * 
   * @param strLocale define the locale in witch the atribute translation is requered
   * @return true if the attribute has a translation in the given locale. 
   * Elsewhere it retruns false
   */
  public boolean isTranslation(String strLocale);

  /**
   * Return an String with all elements
   * of this Attribute
   * 
   * @return String with information of the atribute.
   */
  public String toString();

  /**
   * Set the atribute's visibility
   * 
   * @param bVisible define for the visibility of the attribute
   */
  public void setVisible(boolean bVisible);

  /**
   * Get the atribute's visibility
   * 
   * @return the atribute's visibility
   */
  public boolean isVisible();

  /**
   * Set the atribute's query visibility
   * 
   * @param bVisible define for the query visibility of the attribute
   */
  public void setQueryVisible(boolean bVisible);

  /**
   * Get the atribute's query visibility
   * 
   * @return the atribute's query visibility
   */
  public boolean isQueryVisible();

  /**
   * Gets a the Ontology defined value with the given name if the value is not defined, 
   * null is returned. If there are multiple definitions with the same name, only one 
   * will be returned.
   * @param strValueName the name of the value to retrive
   * @return a the Ontology defined value with the given name if the value is not defined, 
   * null is returned.
   */
  public OntologyDefinedValueString getValue(String strValueName) throws GenericException;
  
  /**
   * Gets a the Ontology defined value with the given ID if the value is not defined, 
   * null is returned. If there are multiple definitions with the same ID, only one 
   * will be returned.
   * @param intValueID the id of the value to retrive
   * @return a the Ontology defined value with the given ID if the value is not defined, 
   * null is returned.
   */
  public T getValueByID(Integer intValueID) throws GenericException;
  /**
   * Gets the source table (UI Label for the source table associated with this attribute)
   * @return The table name for this attribute
   */
  public String getSourceTable();
  

  /**
   * Returns true if the attribute is defined by the ontology and has a set of valid values. 
   * Returns false otherwise.
   * @return true if the attribute is defined by the ontology and has a set of valid values. 
   * Returns false otherwise.
   */
  public boolean isOntologyDefinedValue() throws GenericException;
  
  /**
   * Return true if the current attribute returns numeric values
   * @return true if the current attribute returns numeric values
   * false otherwise
   */
  public boolean isNumeric();
     
  /**
   * Gets the rock class associated with the attribute
   * @return the rock class associated with the attribute
   */
  public Integer getRockClass();
  
  /**
   * Defines the rock class associated with the attribute. If non-null, this identifies the
   * specific concept which this attribute applies to in the context of rock class.
   */
  public void setRockClass(Integer intRockClass);
  
  /**
   * Set the atribute's order
   * @param nOrder define the atribute's order
   */
  public void setOrder(int nOrder );
  

  /**
   * Set a set of valid values for the attribute
   * @param lstValidValues set of valid values for the attribute
   */
  public void setValidValues(List<OntologyDefinedValueString> lstValidValues);

  /**
   * Adds a valid value to the attribute, unless an equal one is already there.
   * @param value the value to add
   */
  public void addValidValue(T value);

  /**
   * Gets the data type of the attribute's values.
   * @return the data type
   */
  public int getDataType();
}
