/*
 * Six column kinds, each with a fixed integer id from 1 to 6 that fromID maps back to the
 * constant.
 */
package com.ixtedor.strataledge.descriptive.model;

public enum EnumDescriptiveColumnType {
  FACIES_COLUMN_TYPE(1),
  BOX_COLUMN_TYPE(2),
  LOG_COLUMN_TYPE(3),
  PETROGRAPHIC_COLUMN_TYPE(4),
  MEDIA_COLUMN_TYPE(5),
  COMMENT_COLUMN_TYPE(6);
  
  private final int intID;
  
  EnumDescriptiveColumnType(int intID) {
    this.intID = intID;
  }
  
  /**
   * Linear scan over values(); an id with no match, such as 0 or 7, returns null.
   */
  public static EnumDescriptiveColumnType fromID(int id) {
    EnumDescriptiveColumnType result = null;
    for (EnumDescriptiveColumnType e : values())
      if (e.getID() == id) {
        result = e;
        break;
      }
    return result;
  }
  
  public int getID() {
    return this.intID;
  }
}
