package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a line of the query at the query screen.  Each line is essentially
 * an attribute and a list of predicates.
 */
public interface ItfQueryRestrictionLine 
    extends Serializable {
 
  /** a line of the query screen is related to a unique attribute */
  public void setAttribute(ItfOntologyAttribute attribute);
  
  /*get the attribute that is related with the given line */
  public ItfOntologyAttribute getAttribute();
  
  /**
   * this method adds a predicate to the curent query line. The predicate must
   * be related to the unique attribute of the line
   * @param predicate the predicate that will be added to the query
   */
  public boolean addPredicate(ItfQueryPredicate predicate);
    
  /**
   * this method adds a predicate list to the curent query line.
   * @param predicates the predicate list that will be added to the query
   */
  public boolean addPredicates(List<ItfQueryPredicate> predicates);
  
  /**
   * this method deletes all predicates from the current line of the query
   * that are related with the given attribure
   * @param attribute the attribute whose predicate will be removed from the query
   */
  public void removePredicate(ItfOntologyAttribute attribute);
  
  /**
   * this method removes a predicate from the current query
   * @param predicate the predicate that will be removed from the query
   */
  public void removePredicate(ItfQueryPredicate predicate);
  
  /**
   * this method gets a collection of the curent predicates that are related
   * with the current line of the query
   * @return a collection of the curent predicates that are related with the
   * current line of the query
   */
  public List<ItfQueryPredicate> getPredicates();
  
  /**
   * return a String that represents the query line ready to be saved
   */
  public String toSave();
 
}
