package com.ixtedor.strataledge.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is general file name creator class, which takes strings of the additional text for the file
 * name and its extension and creates a dated file name (file exists test is not made inside the
 * class) in the format "prefix_yyyyMMddHHmmss_suffix.extension".
 */
public final class FileNameCreator {
  // Formable date, to be used in file's name.
  private static final SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("yyyyMMddHHmmss");
  private static final String UNDERSCORE = "_";
  /**
   * These are the characters Windows forbids in file names, plus the space. Each one becomes an
   * underscore.
   */
  private static final String BACKSLASH = "\\";
  private static final String SLASH = "/";
  private static final String COLON = ":";
  private static final String ASTERISK = "*";
  private static final String QUESTION_MARK = "?";
  private static final String QUOTATION_MARK = "\"";
  private static final String LESS_THAN = "<";
  private static final String GREATER_THAN = ">";
  private static final String PIPE = "|";
  private static final String EMPTY_SPACE = " ";

  /**
   * The private constructor in order to prevent the creation of the helper class instances.
   */
  private FileNameCreator() {}

  /**
   * This method has the following preconditions: 1) the extension must be not null; 2) other
   * arguments may be null.
   *
   * @param prePrefix part of the FILE name placed before the date
   * @param prefix part of the FILE name placed after the date
   * @param extension must be not null value
   * @return the full FILE name in the following format:
   *         [prePrefix_]yyyyMMddHHmmss[_prefix].extension
   */
  public static String createDatedFileName(String prePrefix, String prefix, String extension) {

    // Only extension is required. A null prePrefix or prefix is left out together with its
    // underscore.
    if (extension == null) {
      throw new NullPointerException();
    }

    StringBuilder stringBuilder = new StringBuilder();

    if (prePrefix != null) {
      // Trimmed before replacement, so surrounding spaces are dropped rather than turned into
      // underscores. For example, " my report " becomes "my_report_" followed by the timestamp.
      stringBuilder.append(replaceSpecialCharacters(prePrefix.trim()));
      stringBuilder.append(UNDERSCORE);
    }

    Date currentDate = new Date();
    // Uses the default time zone with one-second resolution, so two calls within the same second
    // with the same arguments give the same name.
    synchronized (DATE_FORMATER) {
      stringBuilder.append(DATE_FORMATER.format(currentDate));
    }

    if (prefix != null) {
      stringBuilder.append(UNDERSCORE);
      stringBuilder.append(replaceSpecialCharacters(prefix.trim()));
    }

    // The extension is appended as given, with no character replacement.
    return stringBuilder.append(".").append(extension).toString();
  }

  /**
   * A null argument throws NullPointerException.
   */
  public static String replaceSpecialCharacters(String fileName) {
    String newFileName = fileName.replace(BACKSLASH, UNDERSCORE);
    newFileName = newFileName.replace(SLASH, UNDERSCORE);
    newFileName = newFileName.replace(COLON, UNDERSCORE);
    newFileName = newFileName.replace(ASTERISK, UNDERSCORE);
    newFileName = newFileName.replace(QUESTION_MARK, UNDERSCORE);
    newFileName = newFileName.replace(QUOTATION_MARK, UNDERSCORE);
    newFileName = newFileName.replace(LESS_THAN, UNDERSCORE);
    newFileName = newFileName.replace(GREATER_THAN, UNDERSCORE);
    newFileName = newFileName.replace(PIPE, UNDERSCORE);
    newFileName = newFileName.replace(EMPTY_SPACE, UNDERSCORE);

    return newFileName;
  }
}
