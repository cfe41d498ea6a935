/*
 * Lists length units with their size in millimeters and the abbreviations that name them, and
 * converts unit lists to and from a preferences string. toPreferences joins each unit's default
 * abbreviation with ";", and fromPreferences splits such a string and resolves each piece through
 * fromUnit, which searches every unit's abbreviations without regard to case. The millimeter size
 * is exposed as float and as double.
 */
package com.ixtedor.strataledge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum EnumMeasurementUnit {
  MILLIMETER(1, "mm"),
  CENTIMETER(10, "cm"),
  METER(1000, "m", "mtr"),
  KILOMETER(1000000, "km"),
  INCH(25.4f, "in", "inch"),
  FOOT(304.8f, "ft", "f"),
  YARD(914.4f, "yd"),
  MILE(1609344, "mi");

  private static final String PREFERENCES_VALUE_SEPARATOR = ";";

  /**
   * Each piece maps to one entry in order, e.g. "mm;FT" gives [MILLIMETER, FOOT]; an unknown
   * piece, or the single empty piece from "", adds a null entry.
   */
  public static final List<EnumMeasurementUnit> fromPreferences(String preferencesValues) {
    List<EnumMeasurementUnit> unitsList = new ArrayList<EnumMeasurementUnit>();
    String[] units = preferencesValues.split(PREFERENCES_VALUE_SEPARATOR);

    for (String unit : units) {
      unitsList.add(fromUnit(unit));
    }

    return unitsList;
  }

  /**
   * @param unitAbbreviation the unit abbreviation
   * @return measurement unit by unit abbreviation
   */
  public static EnumMeasurementUnit fromUnit(String unitAbbreviation) {
    // Stays null when no abbreviation matches; a null argument throws NullPointerException at the
    // comparison.
    EnumMeasurementUnit result = null;

    for (EnumMeasurementUnit value : values()) {
      for (String abbreviation : value.getAbbreviations()) {
        if (unitAbbreviation.equalsIgnoreCase(abbreviation)) {
          result = value;
          // Leaves only the inner loop, so the outer loop still visits the remaining units.
          break;
        }
      }
    }

    return result;
  }

  /**
   * @return the value which to be used in preferences
   */
  public static final String getPreferencesValueSeparator() {
    return PREFERENCES_VALUE_SEPARATOR;
  }

  public static final String toPreferences(EnumMeasurementUnit... units) {
    StringBuilder preferencesValue = new StringBuilder();

    for (EnumMeasurementUnit unit : units) {
      preferencesValue.append(unit.getDefaultAbbreviation()).append(PREFERENCES_VALUE_SEPARATOR);
    }


    // Removes the separator appended after the last unit, e.g. METER, INCH builds "m;in;" and
    // returns "m;in"; with no units the builder is empty and "" is returned.
    if (preferencesValue.length() > 0
        && preferencesValue.lastIndexOf(PREFERENCES_VALUE_SEPARATOR) == preferencesValue.length() - 1) {
      preferencesValue.deleteCharAt(preferencesValue.length() - 1);
    }

    return preferencesValue.toString();
  }

  private final float unitInMillimeters;
  private final float unitInMillimetersDouble;
  private final Set<String> unitPossibleAbbreviations;
  private final String defaultAbbreviation;

  /**
   * The default abbreviation is placed in the abbreviation set as well, so fromUnit recognizes it
   * alongside the extra ones.
   */
  private EnumMeasurementUnit(float inMillimeters,
                              String defaultAbbreviation,
                              String... abbreviations) {
    unitInMillimeters = inMillimeters;
    unitInMillimetersDouble = inMillimeters;
    unitPossibleAbbreviations = new HashSet<String>();
    unitPossibleAbbreviations.add(defaultAbbreviation);
    unitPossibleAbbreviations.addAll(Arrays.asList(abbreviations));
    this.defaultAbbreviation = defaultAbbreviation;
  }

  /**
   * @return default abbreviation for this measurement unit
   */
  public String getDefaultAbbreviation() {
    return defaultAbbreviation;
  }

  /**
   * @return possible abbreviations for this measurement unit
   */
  public Set<String> getAbbreviations() {
    return unitPossibleAbbreviations;
  }

  /**
   * @return the floating point value of unit in millimeters
   */
  public float getMillimeters() {
    return unitInMillimeters;
  }

  /**
   * @return the double point value of unit in millimeters
   */
  public double getMillimetersInDouble() {
    return unitInMillimetersDouble;
  }
}
