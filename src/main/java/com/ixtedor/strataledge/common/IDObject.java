package com.ixtedor.strataledge.common;

/**
 * An interface for a database object
 */
public interface IDObject extends Cloneable {

  /**
   * @return the clone of this object
   */
  IDObject clone() throws CloneNotSupportedException;

  /**
   * @return the code of the object
   */
  Long getCode();

  /**
   * This method replaces the spaces (' ') and path separators in the name of the object by underscores ('_').
   *
   * @return The friendly name
   */
  String getFriendlyName();

  /**
   * @return the name of the object
   */
  String getName();

  /**
   * @param code sets the code of the object
   */
  void setCode(Long code);

  /**
   * @param name sets the name of the object
   */
  void setName(String name);
}
