package com.ixtedor.strataledge.common.las;

import com.ixtedor.strataledge.common.DataTable;

/**
 * A builder API to build LAS file representations of elements, must be extended.
 */
public interface ILASBuilder<DATA_TYPE> {

  /**
   * Text written in place of a missing value. It matches the importer's default nullValue of
   * -999.25.
   */
  public static final String NULL_VALUE = "-999.25";

  /**
   * Writes the LAS data into a data table that will be exported into a file.
   *
   * @param table - The table to export data into.
   */
  public void toLAS(DataTable<DATA_TYPE> table);

}
