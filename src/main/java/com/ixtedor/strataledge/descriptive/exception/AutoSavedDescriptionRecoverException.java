/*
 * Checked exception with only the implicit constructor, so it carries no message or cause.
 */
package com.ixtedor.strataledge.descriptive.exception;

public class AutoSavedDescriptionRecoverException extends Exception {
  private static final long serialVersionUID = 341231846069285864L;
}
