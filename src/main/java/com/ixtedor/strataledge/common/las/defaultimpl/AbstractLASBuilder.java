package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.ILASBuilder;

/**
 * A builder API to build LAS file representations of elements, must be extended.
 */
public abstract class AbstractLASBuilder<DATA_TYPE> implements ILASBuilder<DATA_TYPE> {

  /**
   * Writes the LAS data into a data table that will be exported into a file.
   *
   * @param table - The table to export data into.
   */
  public void toLAS(DataTable<DATA_TYPE> table) {
    // Subclasses must override this. The default always throws, so a builder that does not
    // override it fails instead of writing nothing.
    throw new UnsupportedOperationException("Sub-classes must implement this method.");
  }

}
