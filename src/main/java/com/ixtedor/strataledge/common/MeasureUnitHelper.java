package com.ixtedor.strataledge.common;

public final class MeasureUnitHelper {
  private MeasureUnitHelper() {}

  /**
   * Compares two given integers
   *
   * @param value1 the first value
   * @param value2 the second value
   * @return 0 if two integers are equal, -1 if value1 is smaller than value2, otherwise 1
   */
  public static int compare(final int value1, final int value2) {
    // Returns exactly -1, 0 or 1. lessThan and moreThan test for those exact values, so other
    // magnitudes would break them. Inside this branch the values differ, so <= acts as <.
    int compare;

    if (value1 != value2) {
      if (value1 <= value2) {
        compare = -1;
      }
      else {
        compare = 1;
      }
    }
    else {
      compare = 0;
    }

    return compare;
  }

  /**
   * @param integerValue the integer value
   * @param unit the unit
   * @return the float value which represents the decrease of scale
   */
  public static float decreaseScale(int integerValue, EnumMeasurementUnit unit) {
    // An int divided by a float, so mmToMeters(1500) gives 1.5f. Ints above 16777216 may be
    // rounded when converted to float.
    return integerValue / unit.getMillimeters();
  }

  /**
   * @param integerValue the integer value
   * @param unit the unit
   * @return the double value which represents the decrease of scale
   */
  public static double decreaseScaleInDouble(int integerValue, EnumMeasurementUnit unit) {
    // Uses the float factor widened to double, so for INCH, FOOT and YARD the result differs
    // slightly from exact division.
    return integerValue / unit.getMillimetersInDouble();
  }

  /**
   * Compares between two values in integer units.
   *
   * @param integerUnit the integer unit
   * @param integerConstant the integer constant
   * @return true if the integers equal
   */
  public static boolean equals(int integerUnit, int integerConstant) {
    return compare(integerUnit, integerConstant) == 0;
  }

  /**
   * @param value the value to increase
   * @param unit the unit on which the value to increase the scale
   * @return the integer value which represents the increase of scale
   */
  public static int increaseScale(final double value, final EnumMeasurementUnit unit) {
    // The cast truncates toward zero, so metersToMm(1.2345) gives 1234 and -1.2345 gives -1234.
    // Results beyond the int range clamp: metersToMm(3e6) gives 2147483647.
    return (int) (unit.getMillimetersInDouble() * value);
  }

  /**
   * @param value the value to increase
   * @param unit the unit on which the value to increase the scale
   * @return the integer value which represents the increase of scale
   */
  public static int increaseScale(float value, EnumMeasurementUnit unit) {
    // The multiplication is done in float before truncating, so it carries less precision than the
    // double overload.
    return (int) (unit.getMillimeters() * value);
  }

  /**
   * Compares between two values in integer units.
   *
   * @param integerUnit the integer unit
   * @param integerConstant the integer constant
   * @return true if first int is less than the second one
   */
  public static boolean lessThan(final int integerUnit, final int integerConstant) {
    return compare(integerUnit, integerConstant) == -1;
  }

  /**
   * @param value the value in meters
   *
   * @return integer value represent the value in millimeter
   */
  public static int metersToMm(double value) {
    return increaseScale(value, EnumMeasurementUnit.METER);
  }

  /**
   * @param value the value in meters
   *
   * @return integer value represent the value in millimeter
   */
  public static int metersToMm(float value) {
    return increaseScale(value, EnumMeasurementUnit.METER);
  }

  /**
   * @param mm the millimeters value
   * @return the feet
   */
  public static float mmToFeet(final int mm) {
    return decreaseScale(mm, EnumMeasurementUnit.FOOT);
  }

  /**
   * @param mm the millimeters value
   * @return the meters
   */
  public static float mmToMeters(final int mm) {
    return decreaseScale(mm, EnumMeasurementUnit.METER);
  }

  /**
   * @param mm the millimeters value
   * @return the meters
   */
  public static double mmToMetersInDouble(final int mm) {
    return decreaseScaleInDouble(mm, EnumMeasurementUnit.METER);
  }

  /**
   * Compares between two values in integer units.
   *
   * @param integerUnit the integer unit
   * @param integerConstant the integer constant
   * @return true if first is more than second
   */
  public static boolean moreThan(final int integerUnit, final int integerConstant) {
    return compare(integerUnit, integerConstant) == 1;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    // No instance can be created, so this only makes cloning fail explicitly.
    throw new CloneNotSupportedException();
  }
}
