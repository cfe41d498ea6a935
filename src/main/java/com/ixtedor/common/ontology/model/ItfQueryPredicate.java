package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * This interface represents an ontology predicate it is a base element
 * to make a query over the database ontology
 */
public interface ItfQueryPredicate 
    extends Serializable {

  /**
   * Placeholder tokens compiled once and shared. Pattern objects are immutable, so any thread may
   * use these constants.
   */
  public static final Pattern PREDICATE = Pattern.compile("%ENPQ_PRD%");  
  public static final Pattern SQL = Pattern.compile("%ENPQ_SQL%");
  public static final Pattern SCREEN = Pattern.compile("%ENPQ_SCR%");

  /**
   * Redeclared here so callers can clone through the interface type. Object.clone is protected, so
   * implementations must override it as public.
   */
  public abstract Object clone();
  
  /**
   * set the attribute to be use in the query
   * @param attribute the attribute to be used
   */
  public void setAttribute(ItfOntologyAttribute attribute);
  
  /**
   * get the query attribute
   * @return the query attribute
   */
  public ItfOntologyAttribute getAttribute();
  
  /**
   * set the sql predicate
   * @param predicate the predicate that will integrate the query 
   */
  public void setSQLPredicate(String predicate);
  
  /**
   * get the sql predicate of  the current query
   * @return the sql predicate
   */
  public String getSQLPredicate();
  
  /**
   * set the predicate that will be shown to the user 
   * @param predicate the predicate that will be shown to the user
   */
  public void setScreenPredicate(String predicate);
  
  /**
   * get the predicate that will be shown to the user
   * @return the predicate that will be shown to the user
   */
  public String getScreenPredicate();
  
  /**
   * return a String that can be saved to be later retrived
   * @return a String that can be saved to be later retrived
   */
  public String toSave();
}
