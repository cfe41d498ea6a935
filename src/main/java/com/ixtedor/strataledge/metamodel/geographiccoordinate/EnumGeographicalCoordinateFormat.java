/*
 * Four text layouts for latitude and longitude, each pairing two regular expressions that are
 * compiled once per constant. isValidLatitude and isValidLongitude accept a value only when the
 * whole string matches.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate;

import java.util.regex.Pattern;

public enum EnumGeographicalCoordinateFormat {

  /**
   * Degrees, minutes and seconds with a trailing hemisphere letter. Latitude takes two degree
   * digits and longitude three. 90 or 180 match only with zero minutes and seconds.
   */
  DMS(
      "([0-8][0-9]\u00ba([0-5][0-9])'([0-5][0-9])\"|90\u00ba00'00\")[NS]",
      "((0[0-9][0-9]|1[0-7][0-9])\u00ba([0-5][0-9])'([0-5][0-9])\"|180\u00ba00'00\")[EW]"),
  /**
   * Decimal degrees need a leading sign and allow at most six fraction digits.
   */
  DECIMAL(
      "[+-](90(\\.[0]{1,6})?|[0-8]?[0-9](\\.[0-9]{1,6}|)?)",
      "[+-](180(\\.0{1,6})?|(1[0-7][0-9]|0[0-9][0-9]|[0-9][0-9]|[0-9])(\\.[0-9]{1,6})?)"),
  MINUTES_DECIMAL(
      "[+-]([0-8][0-9]\u00ba[0-5][0-9](\\.[0-9]{1,4})?|90\u00ba00(\\.[0]{1,4})?)",
      "[+-]((1[0-7]|0[0-9])[0-9]\u00ba[0-5][0-9](\\.[0-9]{1,4})?|180\u00ba00(\\.[0]{1,4})?)"),
  INVERSE_DMS(
      "[NS]([0-8][0-9]\u00ba([0-5][0-9])'([0-5][0-9])\"|90\u00ba00'00\")",
      "[WE]((0[0-9]|1[0-7])[0-9]\u00ba([0-5][0-9])'([0-5][0-9])\"|180\u00ba00'00\")");

  private final Pattern LATITUDE_REGEX;
  private final Pattern LONGITUDE_REGEX;

  EnumGeographicalCoordinateFormat(String latitudeRegex, String longitudeRegex) {
    this.LATITUDE_REGEX = Pattern.compile(latitudeRegex);
    this.LONGITUDE_REGEX = Pattern.compile(longitudeRegex);
  }

  public boolean isValidLatitude(String value) {
    return LATITUDE_REGEX.matcher(value).matches();
  }

  public boolean isValidLongitude(String value) {
    return LONGITUDE_REGEX.matcher(value).matches();
  }
}
