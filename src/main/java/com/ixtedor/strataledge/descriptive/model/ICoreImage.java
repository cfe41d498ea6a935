/*
 * Interval that carries an integer core image id, read and written through a getter and setter.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;

public interface ICoreImage extends IDescriptiveInterval {
  public int getCoreImageId();
  
  public void setCoreImageId(int coreImageId);
}
