/*
 * Three sample origins with ids 1 to 3; DescriptiveModelFactory uses the constant to choose which
 * static slot holds a factory.
 */
package com.ixtedor.strataledge.descriptive.model;

public enum EnumOriginType {
  WELL_SAMPLE_TYPE(1),
  OUTCROP_SAMPLE_TYPE(2),
  CUTTING_SAMPLE_TYPE(3);
  
  private final int intID;
  
  EnumOriginType(int intID) {
    this.intID = intID;
  }
  
  /**
   * Compares against each constant in turn; any other id, such as 0, returns null.
   */
  public static EnumOriginType fromID(int id) {
    EnumOriginType result = null;
    if (id == WELL_SAMPLE_TYPE.getID())
      result = WELL_SAMPLE_TYPE;
    else if (id == OUTCROP_SAMPLE_TYPE.getID())
      result = OUTCROP_SAMPLE_TYPE;
    else if (id == CUTTING_SAMPLE_TYPE.getID())
      result = CUTTING_SAMPLE_TYPE;
    return result;
  }
  
  public int getID() {
    return this.intID;
  }
}
