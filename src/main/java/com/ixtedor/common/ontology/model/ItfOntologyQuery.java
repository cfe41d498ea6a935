package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Locale;

/**
 * This interface represents an ontology query it is a collection of 
 * criterias used to make a query to the database
 */
public interface ItfOntologyQuery
    extends Serializable
{

  /**
   * Get the query name
   * 
   * @return the name of the query
   */
  public String getName();

  /**
   * Set the query name
   * 
   * @param strName the name that will have the query
   */  
  public void setName(String strName);

  /**
   * Get the query ID
   * @return the ID of the query 
   */
  public int getID();
  
  /**
   * Get the query locale
   * 
   * @return the locale of the query
   */
  public Locale getLocale();
  
  /**
   * Sets the query locale
   * @param lc the locale of the query
   */
  public void setLocale(Locale lc);
  
  /**
   * this method adds a predicate to the curent query
   * @param predicate the predicate that will be added to the query
   */
  public void addPredicate(ItfQueryPredicate predicate);
  
  /**
   * this method removes a predicate from a query according to a predefined
   * attribute
   * @param attribute the attribute whose predicate will be removed from the query
   */
  public void removePredicate(ItfOntologyAttribute attribute);
  
  /**
   * this method removes a predicate from a query according to an specific predicate
   * @param predicate the predicate that will be removed from the query
   */
  public void removePredicate(ItfQueryPredicate predicate);
  
  /**
   * this method gets a collection of the curent predicates of this query
   * @return a collection of the curent predicates of this query
   */
  public Collection<ItfQueryPredicate> getPredicates();
  
  /**
   * return a String that represents the query ready to be saved
   */
  public String toSave();
}
