/*
 * Base for LAS section writers: the section tag and the model are fixed at construction, and
 * NEW_LINE gives subclasses the CRLF ending for each header line.
 */
package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.las.ILASSection;

/**
 * A very simple LAS Builder.
 */
public abstract class AbstractLASSectionBuilder<MODEL_TYPE, DATA_TYPE> extends AbstractLASBuilder<DATA_TYPE>
  implements ILASSection<DATA_TYPE> {
  
  protected static final String NEW_LINE = "\r\n";

  protected final String TAG;
  
  protected final MODEL_TYPE model;

  /**
   * Constructor, hidden to prevent instantiation.
   */
  protected AbstractLASSectionBuilder(String tag, MODEL_TYPE model) {
    TAG = tag;
    this.model = model;
  }
  
}
