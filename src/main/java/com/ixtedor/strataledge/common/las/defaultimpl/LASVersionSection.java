package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;

/**
 * A builder for LAS Version Information and delimiter usage.
 */
public class LASVersionSection extends AbstractLASSectionBuilder<String, String> {

  private static final String VERSION_TAG = "~Version";

  /**
   * Fixed at LAS 3.0. The importer's VERSION_PATTERN reads "3.0" as the version from this line.
   */
  private static final String VERSION = "VERS. 3.0 :   CWLS log ASCII Standard - VERSION 3.0";
  
  private static final String WRAP = "WRAP. NO :   One line per depth step";

  private static final String DELIMITER_TAG = "%DELIMITER%";
  
  /**
   * The model string replaces %DELIMITER%. A model of "," gives "DLM . , : DELIMITING CHARACTER".
   */
  private static final String DLM = "DLM . ".concat(DELIMITER_TAG).concat(" : DELIMITING CHARACTER");

  /**
   * Creates the section for the given delimiter.
   *
   * @param model the delimiter written into the DLM line
   */
  public LASVersionSection(String model) {
    super(VERSION_TAG, model);
  }

  /**
   * Applies the LAS data representing the version information and delimiter usage into a data table that will be exported into a file.
   *
   * @param table - The table to export data into.
   */
  public void toLAS(DataTable<String> table) {
    String version_tag_line_ = VERSION_TAG.concat(NEW_LINE);
    String version_line_ = VERSION.concat(NEW_LINE);
    String wrap_line_ = WRAP.concat(NEW_LINE);
    String delimiter_line_ = DLM.replace(DELIMITER_TAG, model).concat(NEW_LINE);

    // The trailing blank line separates this section from the one after it.
    table.appendHeader(version_tag_line_ + version_line_ + wrap_line_ + delimiter_line_ + NEW_LINE);
  }

}
