package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.csv.ICSVModelBuilder;
import com.ixtedor.strataledge.common.las.ILASModelBuilder;

/**
 * A very simple LAS Builder.
 */
public abstract class AbstractLASModelBuilder<DATA_TYPE, MODEL_TYPE> extends AbstractLASBuilder<DATA_TYPE>
  implements ILASModelBuilder<DATA_TYPE, MODEL_TYPE>, ICSVModelBuilder<DATA_TYPE, MODEL_TYPE> {
  
  /**
   * A shared constant for subclasses. Changing it affects every model builder at once.
   */
  protected static final int STEP = 1000;

  protected MODEL_TYPE model;
  
  /**
   * Constructor, hidden to prevent instantiation.
   */
  protected AbstractLASModelBuilder(){}

  /**
   * Sets the model to build from.
   */
  public void setModel(MODEL_TYPE model) {
    // Keeps the reference as given, so later changes to the model object are seen by this builder.
    this.model = model;
  }

}
