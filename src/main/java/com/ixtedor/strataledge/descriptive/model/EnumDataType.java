/*
 * Five plain data categories including UNKNOWN; the enum carries no fields or methods.
 */
package com.ixtedor.strataledge.descriptive.model;

public enum EnumDataType {
  LOG, STRATIGRAPHY, PETROGRAPHY, MEDIA, UNKNOWN
}
