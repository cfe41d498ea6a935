/*
 * Holds a nullable Long code and a name, with equality and hashing both based on the pair.
 * Cloning, equality and the friendly name read only these two fields, and the setters replace them
 * in place.
 */
package com.ixtedor.strataledge.common;

/**
 * Default implementation of the {@code IDObject} interface
 */
public class IDObjectImpl implements IDObject {

  /**
   * The code of the object in the database
   */
  private Long code;

  /**
   * The name of the object in the database
   */
  private String name;

  /**
   * Name starts as "" rather than null, so getFriendlyName returns "" for a fresh object.
   */
  public IDObjectImpl() {
    code = null;
    name = "";
  }

  public IDObjectImpl(Long code, String name) {
    this.code = code;
    this.name = name;
  }

  @Override
  public IDObject clone() throws CloneNotSupportedException {
    // The result of super.clone is discarded; the returned copy is a new instance holding the same
    // code and name references.
    super.clone();
    return new IDObjectImpl(code, name);
  }

  @Override
  public boolean equals(Object other) {
    boolean result = true;

    // Object identity counts as equal; otherwise any IDObjectImpl, subclasses included, matches
    // when code and name are equal, with null matching only null.
    if (!super.equals(other)) {
      if (other instanceof IDObjectImpl) {
        IDObject obj = (IDObject) other;
        result = obj.getCode() != null ? obj.getCode().equals(code) : code == null;
        result = result && (obj.getName() != null ? obj.getName().equals(name) : name == null);
      }
      else {
        result = false;
      }
    }

    return result;
  }

  @Override
  public Long getCode() {
    return code;
  }

  @Override
  public String getFriendlyName() {
    String friendlyName = name;
    if (friendlyName != null) {
      // For example "a b/c\d" becomes "a_b_c_d".
      friendlyName = friendlyName.replace(" ", "_").replace("/", "_").replace("\\", "_");
    }

    return friendlyName;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    int codeHash = code != null ? code.hashCode() : 0;
    int nameHash = name != null ? name.hashCode() : 0;
    // For example code 2 with name "" gives 31 * 2 + 0 = 62.
    return 31 * codeHash + nameHash;
  }

  @Override
  public void setCode(Long code) {
    this.code = code;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }
}
