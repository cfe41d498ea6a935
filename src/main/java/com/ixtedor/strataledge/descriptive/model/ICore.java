/*
 * Interval with a text label and a link to its owning well; DescriptiveModelFactory.newCore
 * supplies top, bottom and well at creation, with label and id in the longer overload.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator;

public interface ICore extends IDescriptiveInterval {
  /**
   * These property keys carry no CORE prefix in their values.
   */
  public static final String PROPERTY_BOTTOM_MEASURE = "PROPERTY_BOTTOM_MEASURE";
  public static final String PROPERTY_LABEL = "PROPERTY_LABEL";
  public static final String PROPERTY_TOP_MEASURE = "PROPERTY_TOP_MEASURE";
  public static final String PROPERTY_WELL = "PROPERTY_WELL";
  
  public ICore clone() throws CloneNotSupportedException;
  
  public String getLabel();
  
  public ICoreValidator getValidator();
  
  public IWell getWell();
  
  public void setLabel(String label);
  
  public void setValidator(ICoreValidator coreValidator);
  
  public void setWell(IWell well);
}
