/*
 * Checked exception with no fields, constructors or message of its own, so callers tell it apart
 * by type alone.
 */
package com.ixtedor.common.ontology.model;

public class IncompleteRestrictionException extends Exception {}
