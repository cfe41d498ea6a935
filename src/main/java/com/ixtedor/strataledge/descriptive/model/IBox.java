/*
 * Interval stored in a box column, holding a back-reference to that column and its own validator,
 * plus string keys for its properties.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxValidator;

public interface IBox extends IDescriptiveInterval {
  public static final String PROPERTY_BOX_BOTTOM_MEASURE = "PROPERTY_BOX_BOTTOM_MEASURE";
  public static final String PROPERTY_BOX_EMPTY = "PROPERTY_BOX_EMPTY";
  public static final String PROPERTY_BOX_NAME = "PROPERTY_BOX_NAME";
  /**
   * The value drops BOX from the constant's name, so text matching must use
   * PROPERTY_TOP_BOTTOM_MEASURE.
   */
  public static final String PROPERTY_BOX_TOP_BOTTOM_MEASURE = "PROPERTY_TOP_BOTTOM_MEASURE";
  public static final String PROPERTY_BOX_TOP_MEASURE = "PROPERTY_BOX_TOP_MEASURE";
  
  /**
   * Overrides clone with an IBox return type so callers need no cast.
   */
  public IBox clone() throws CloneNotSupportedException;
  
  public IBoxColumn getBoxColumn();
  
  public IBoxValidator getValidator();
  
  public void setBoxColumn(IBoxColumn column);
  
  public void setValidator(IBoxValidator validator);
}
