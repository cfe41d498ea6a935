package com.ixtedor.common.ontology.model;

import java.io.Serializable;

/**
 * This interface represent the table field corresponding to a given ontologic attribute
 */
public interface ItfTableAttribute
    extends Serializable
{

  /**
   * Returns the table where is located the table attribute
   * @return the table for the attribute
   */
  public String getTable();
  
  /** 
   * @return the current name of the table field that corrsponds to the attribute
   */
  public String getAttribute();

  /**
   * Spelled getFullname, unlike getFullName in ItfOntologyAttribute. Implementations must use this
   * exact name.
   */
  public String getFullname();
}
