package com.ixtedor.strataledge.common.las;

/**
 * A builder API to build LAS file representations of modeled elements, must be extended.
 */
public interface ILASModelBuilder<DATA_TYPE, MODEL_TYPE> extends ILASBuilder<DATA_TYPE> {

  /**
   * Supplies the element that a later toLAS call reads from.
   */
  public void setModel(MODEL_TYPE model);

}
