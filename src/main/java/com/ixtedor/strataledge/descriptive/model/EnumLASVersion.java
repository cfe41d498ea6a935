/*
 * Three LAS versions, each paired with an integer and its text form.
 */
package com.ixtedor.strataledge.descriptive.model;

public enum EnumLASVersion {
  V_1_0(1, "1.0"),
  V_2_0(2, "2.0"),
  V_3_0(3, "3.0");
  
  private final int intVersion;
  private final String strVersion;
  
  EnumLASVersion(int version, String strVersion) {
    this.intVersion = version;
    this.strVersion = strVersion;
  }
  
  /**
   * Matches on the integer only, so fromID(2) gives V_2_0 and fromID(4) gives null.
   */
  public static EnumLASVersion fromID(int id) {
    EnumLASVersion result = null;
    for (EnumLASVersion version : EnumLASVersion.values())
      if (version.intVersion == id) {
        result = version;
        break;
      }
    return result;
  }
  
  public int getIntVersion() {
    return this.intVersion;
  }
  
  public String getStrVersion() {
    return this.strVersion;
  }
}
