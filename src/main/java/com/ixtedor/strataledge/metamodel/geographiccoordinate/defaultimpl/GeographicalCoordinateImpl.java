/*
 * Stores a point as latitude and longitude in millionths of a degree, plus an optional elevation.
 * It converts to and from decimal degrees and the four EnumGeographicalCoordinateFormat text
 * layouts, and computes a great-circle distance. Text setters first match the whole string against
 * the format's pattern, then read digits from fixed character positions that the pattern
 * guarantees, combine degrees, minutes and seconds, and round to the integer scale. Text getters
 * do the reverse, rounding minutes and seconds and carrying any overflow upward. Numeric setters
 * ask the injected validator and throw IllegalArgumentException when it refuses, leaving the field
 * unchanged; constructors assign without validation.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.EnumGeographicalCoordinateFormat;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.IGeographicalCoordinateValidator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class GeographicalCoordinateImpl implements IGeographicalCoordinate {

  private static final String DEGREE_SYMBOL = "\u00ba";
  private static final String NORTH_SYMBOL = "N";
  private static final String EAST_SYMBOL = "E";
  private static final String SOUTH_SYMBOL = "S";
  private static final String WEST_SYMBOL = "W";
  private static final String MINUS_SYMBOL = "-";
  /**
   * When formatting, minutes are kept to four decimal places.
   */
  private static final double MINUTES_PRECISION = 10000.0;
  /**
   * The fraction of a minute is rounded to six places before it becomes whole seconds.
   */
  private static final double SECONDS_PRECISION = 1000000.0;
  private static final double ONE_MINUTE = 60.0;
  /**
   * Minutes per degree; ONE_MINUTE is seconds per minute.
   */
  private static final double ONE_DEGREE = 60.0;
  private static final double MINUS_ONE = -1.0;
  private static final DecimalFormat TWO_DIGITS_FORMAT = new DecimalFormat("00");
  private static final DecimalFormat THREE_DIGITS_FORMAT = new DecimalFormat("000");
  /**
   * The US symbols make the decimal separator a dot under any default locale.
   */
  private static final DecimalFormat FOUR_DIGITS_DECIMAL =
      new DecimalFormat("00.0000", new DecimalFormatSymbols(LocaleManager.ENUS));

  // Coordinates are stored as millionths of a degree.
  private Integer latitude = null;
  /**
   * Uses the same scale as latitude and is null until set.
   */
  private Integer longitude = null;
  private Integer elevation = null;
  /**
   * Only the numeric setters consult the validator; the text setters rely on the format's pattern
   * instead.
   */
  private IGeographicalCoordinateValidator validator;

  public GeographicalCoordinateImpl(IGeographicalCoordinateValidator validator) {
    this.validator = validator;
  }

  public GeographicalCoordinateImpl(
      Double latitude, Double longitude, IGeographicalCoordinateValidator validator) {
    // Delegates with a null elevation.
    this(latitude, longitude, null, validator);
  }

  public GeographicalCoordinateImpl(
      Double latitude,
      Double longitude,
      Integer elevation,
      IGeographicalCoordinateValidator validator) {
    // Each non-null degree value is rounded to millionths, so 12.51 becomes 12510000 and
    // -0.0000004 becomes 0. A null stays null.
    this(
        latitude != null ? (int) Math.round(latitude * DEGREE_PRECISION) : null,
        longitude != null ? (int) Math.round(longitude * DEGREE_PRECISION) : null,
        elevation,
        validator);
  }

  public GeographicalCoordinateImpl(
      Integer latitude,
      Integer longitude,
      Integer elevation,
      IGeographicalCoordinateValidator validator) {
    // Sets the validator first; the values below are then stored without validation.
    this(validator);
    this.latitude = latitude;
    this.longitude = longitude;
    this.elevation = elevation;
  }

  /**
   * Reads the hemisphere from a character the pattern fixes in place. For DECIMAL and
   * MINUTES_DECIMAL it is the sign, and anything but '-' counts as east. For DMS it is the letter
   * at index 10, after three degree digits, the degree sign, two minute digits, a quote, two
   * second digits and a double quote. For INVERSE_DMS it is the first character.
   */
  private static boolean isEastLongitude(
      EnumGeographicalCoordinateFormat format, String longitude) {
    boolean result = false;
    switch (format) {
      case DECIMAL:
        result = !longitude.substring(0, 1).equals(MINUS_SYMBOL);
        break;
      case DMS:
        result = longitude.subSequence(10, 11).equals(EAST_SYMBOL);
        break;
      case INVERSE_DMS:
        result = longitude.subSequence(0, 1).equals(EAST_SYMBOL);
        break;
      case MINUTES_DECIMAL:
        result = !longitude.subSequence(0, 1).equals(MINUS_SYMBOL);
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Works like isEastLongitude, but a DMS latitude has only two degree digits, so its letter sits
   * at index 9.
   */
  private static boolean isNorthLatitude(
      EnumGeographicalCoordinateFormat format, String latitude) {
    boolean result = false;
    switch (format) {
      case DECIMAL:
        result = !latitude.substring(0, 1).equals(MINUS_SYMBOL);
        break;
      case DMS:
        result = latitude.subSequence(9, 10).equals(NORTH_SYMBOL);
        break;
      case INVERSE_DMS:
        result = latitude.subSequence(0, 1).equals(NORTH_SYMBOL);
        break;
      case MINUTES_DECIMAL:
        result = !latitude.subSequence(0, 1).equals(MINUS_SYMBOL);
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Converts a string already matched by the format's latitude pattern into millionths of a
   * degree.
   */
  private static Integer toE6Latitude(EnumGeographicalCoordinateFormat format, String latitude) {
    double result = 0.0;
    switch (format) {
      case DECIMAL:
        result = Double.valueOf(latitude);
        break;
      case DMS:
        // Example: 12º30'36"N gives 12 + (30 + 36/60)/60 = 12.51, stored as 12510000; an S letter
        // negates it.
        result =
            Double.valueOf(latitude.substring(0, 2))
                + (Double.valueOf(latitude.substring(3, 5))
                        + Double.valueOf(latitude.substring(6, 8)) / ONE_MINUTE)
                    / ONE_DEGREE;
        if (!isNorthLatitude(format, latitude)) {
          result *= MINUS_ONE;
        }
        break;
      case INVERSE_DMS:
        // Same arithmetic as DMS, with each field shifted one place right by the leading letter.
        result =
            Double.valueOf(latitude.substring(1, 3))
                + (Double.valueOf(latitude.substring(4, 6))
                        + Double.valueOf(latitude.substring(7, 9)) / ONE_MINUTE)
                    / ONE_DEGREE;
        if (!isNorthLatitude(format, latitude)) {
          result *= MINUS_ONE;
        }
        break;
      case MINUTES_DECIMAL:
        int separator = latitude.indexOf(DEGREE_SYMBOL);
        double degreesPart = Double.valueOf(latitude.substring(0, separator));
        double minutesPart = Double.valueOf(latitude.substring(separator + 1));
        // The degree text keeps its sign, so the code takes the absolute value and then applies
        // the sign read from the text. This keeps latitudes between 0 and -1 negative: for
        // -00º30.0000 the degrees parse as -0.0, which would lose the sign, and the result is
        // -0.5, stored as -500000.
        result = Math.abs(degreesPart) + minutesPart / ONE_DEGREE;
        if (!isNorthLatitude(format, latitude)) {
          result *= MINUS_ONE;
        }
        break;
      default:
        break;
    }
    return (int) Math.round(result * DEGREE_PRECISION);
  }

  /**
   * Longitude counterpart of toE6Latitude. Degrees have three digits, so the DMS and INVERSE_DMS
   * fields start one place later.
   */
  private static Integer toE6Longitude(EnumGeographicalCoordinateFormat format, String longitude) {
    double result = 0.0;
    switch (format) {
      case DECIMAL:
        result = Double.valueOf(longitude);
        break;
      case DMS:
        result =
            Double.valueOf(longitude.substring(0, 3))
                + (Double.valueOf(longitude.substring(4, 6))
                        + Double.valueOf(longitude.substring(7, 9)) / ONE_MINUTE)
                    / ONE_DEGREE;
        if (!isEastLongitude(format, longitude)) {
          result *= MINUS_ONE;
        }
        break;
      case INVERSE_DMS:
        result =
            Double.valueOf(longitude.substring(1, 4))
                + (Double.valueOf(longitude.substring(5, 7))
                        + Double.valueOf(longitude.substring(8, 10)) / ONE_MINUTE)
                    / ONE_DEGREE;
        if (!isEastLongitude(format, longitude)) {
          result *= MINUS_ONE;
        }
        break;
      case MINUTES_DECIMAL:
        int separator = longitude.indexOf(DEGREE_SYMBOL);
        double degreesPart = Double.valueOf(longitude.substring(0, separator));
        double minutesPart = Double.valueOf(longitude.substring(separator + 1));
        // Here the signed degrees are kept, and the minutes are added or subtracted instead. For
        // example, -012º30.0000 gives -12 - 0.5 = -12.5, and -000º30.0000 gives -0.0 - 0.5 = -0.5.
        if (isEastLongitude(format, longitude)) {
          result = degreesPart + minutesPart / ONE_DEGREE;
        } else {
          result = degreesPart - minutesPart / ONE_DEGREE;
        }
        break;
      default:
        break;
    }
    // Rounds to the nearest millionth, so 12.5 becomes 12500000.
    return (int) Math.round(result * DEGREE_PRECISION);
  }

  // Haversine distance in meters.
  public double distanceTo(IGeographicalCoordinate distantGeographicalCoordinate) {

    // Both points are read in decimal degrees. Unboxing throws NullPointerException if either
    // point lacks a latitude or longitude.
    Double startLatitude = getLatitude();
    Double endLatitude = distantGeographicalCoordinate.getLatitude();
    Double startLongitude = getLongitude();
    Double endLongitude = distantGeographicalCoordinate.getLongitude();

    Double deltaLatitude = Math.toRadians(endLatitude - startLatitude);
    Double deltaLongitude = Math.toRadians(endLongitude - startLongitude);

    // Haversine term: the squared sine of half the latitude change, plus the squared sine of half
    // the longitude change weighted by the cosines of both latitudes. It is 0 for identical
    // points.
    Double a =
        Math.sin(deltaLatitude / 2) * Math.sin(deltaLatitude / 2)
            + Math.cos(Math.toRadians(startLatitude))
                * Math.cos(Math.toRadians(endLatitude))
                * Math.sin(deltaLongitude / 2)
                * Math.sin(deltaLongitude / 2);

    Double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));

    // Mean Earth radius in kilometres, scaled to metres; one degree of latitude along a meridian
    // gives about 111195 m.
    return 6371.0 * c * 1000.0;
  }

  public Integer getElevation() {
    return elevation;
  }

  /**
   * Converts back from millionths, so 12510000 gives 12.51; returns null when unset.
   */
  public Double getLatitude() {
    return latitude != null ? (latitude / DEGREE_PRECISION) : null;
  }

  public String getLatitude(EnumGeographicalCoordinateFormat format) {
    String result = "";
    // For every format, an unset latitude yields an empty string rather than null.
    if (latitude == null) return result;
    double latAsDecimalDegrees = latitude / DEGREE_PRECISION;
    switch (format) {
      case DECIMAL:
        // Uses the Double.toString form, such as 12.51 or -12.51.
        result = String.format("%s", latAsDecimalDegrees);
        break;
      case DMS:
        double absDecimalLatitude = Math.abs(latAsDecimalDegrees);
        double integerLatitude = Math.floor(absDecimalLatitude);
        // Holds total minutes rounded to 4 decimals; rounding the fraction to E6 first drops float
        // noise from the subtraction. Example: 12.51 gives 30.6 minutes, so intMinutes is 30 and
        // seconds is round(0.6 * 60) = 36.
        double totalMinutes =
            (Math.round(
                    Math.round((absDecimalLatitude - integerLatitude) * DEGREE_PRECISION)
                        / DEGREE_PRECISION
                        * ONE_DEGREE
                        * MINUTES_PRECISION))
                / MINUTES_PRECISION;
        double intMinutes = Math.floor(totalMinutes);
        double seconds =
            (Math.round(
                (Math.round((totalMinutes - intMinutes) * SECONDS_PRECISION))
                    / SECONDS_PRECISION
                    * ONE_MINUTE));
        // Rounding can reach a full minute or a full degree, so both carry upward. For example, a
        // fraction of 0.999999 degree gives 59.9999 minutes and then 60 seconds, which becomes
        // 00'00" and one more degree.
        if (seconds >= ONE_MINUTE) {
          seconds -= ONE_MINUTE;
          intMinutes += 1;
        }
        if (intMinutes >= ONE_DEGREE) {
          intMinutes -= ONE_DEGREE;
          integerLatitude += 1;
        }
        // Zero prints as south, and %S upper-cases the letter.
        String latSymbol = latitude <= 0 ? SOUTH_SYMBOL : NORTH_SYMBOL;
        result =
            String.format(
                "%1$s" + DEGREE_SYMBOL + "%2$s'%3$s\"%4$S",
                TWO_DIGITS_FORMAT.format(integerLatitude),
                TWO_DIGITS_FORMAT.format(intMinutes),
                TWO_DIGITS_FORMAT.format(seconds),
                latSymbol);
        break;
      case INVERSE_DMS:
        double absInverseDecimalLatitude = Math.abs(latAsDecimalDegrees);
        double integerInverseLatitude = Math.floor(absInverseDecimalLatitude);
        // Uses the same minute and second rounding and carry as the DMS branch; only the letter
        // moves to the front, as in N12º30'36".
        double totalInverseMinutes =
            (Math.round(
                    Math.round((absInverseDecimalLatitude - integerInverseLatitude) * DEGREE_PRECISION)
                        / DEGREE_PRECISION
                        * ONE_DEGREE
                        * MINUTES_PRECISION))
                / MINUTES_PRECISION;
        double intInverseMinutes = Math.floor(totalInverseMinutes);
        double inverseSeconds =
            (Math.round(
                (Math.round((totalInverseMinutes - intInverseMinutes) * SECONDS_PRECISION)
                    / SECONDS_PRECISION
                    * ONE_MINUTE)));
        if (inverseSeconds >= ONE_MINUTE) {
          inverseSeconds -= ONE_MINUTE;
          intInverseMinutes += 1;
        }
        if (intInverseMinutes >= ONE_DEGREE) {
          intInverseMinutes -= ONE_DEGREE;
          integerInverseLatitude += 1;
        }
        String inverseLatSymbol = latitude <= 0 ? SOUTH_SYMBOL : NORTH_SYMBOL;
        result =
            String.format(
                "%1$S%2$s" + DEGREE_SYMBOL + "%3$s'%4$s\"",
                inverseLatSymbol,
                TWO_DIGITS_FORMAT.format(integerInverseLatitude),
                TWO_DIGITS_FORMAT.format(intInverseMinutes),
                TWO_DIGITS_FORMAT.format(inverseSeconds));
        break;
      case MINUTES_DECIMAL:
        double absMinutesDecimalLatitude = Math.abs(latAsDecimalDegrees);
        double integerLatDegrees = Math.floor(absMinutesDecimalLatitude);
        // Minutes are rounded to four places, so 0.51 degree becomes 30.6000.
        double decimalLatMinutes =
            (Math.round(
                    Math.round((absMinutesDecimalLatitude - integerLatDegrees) * DEGREE_PRECISION)
                        / DEGREE_PRECISION
                        * ONE_DEGREE
                        * MINUTES_PRECISION))
                / MINUTES_PRECISION;
        // The sign goes back on the integer degrees only, so -12510000 prints as -12º30.6000.
        double signedLatDegrees =
            latitude < 0 ? (integerLatDegrees * MINUS_ONE) : (integerLatDegrees);
        result =
            String.format(
                "%1$s" + DEGREE_SYMBOL + "%2$s",
                TWO_DIGITS_FORMAT.format(signedLatDegrees),
                FOUR_DIGITS_DECIMAL.format(decimalLatMinutes));
        break;
      default:
        result = null;
        break;
    }
    return result;
  }

  public Integer getLatitudeE6() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude != null ? (longitude / DEGREE_PRECISION) : null;
  }

  /**
   * Mirrors getLatitude(format) with three-digit degrees and E or W; zero prints as west.
   */
  public String getLongitude(EnumGeographicalCoordinateFormat format) {
    String result = "";
    if (longitude == null) return result;
    double lonAsDecimalDegrees = longitude / DEGREE_PRECISION;
    switch (format) {
      case DECIMAL:
        result = String.format("%s", lonAsDecimalDegrees);
        break;
      case DMS:
        double absDecimalLongitude = Math.abs(lonAsDecimalDegrees);
        double integerLongitude = Math.floor(absDecimalLongitude);
        double totalMinutes =
            (Math.round(
                    Math.round((absDecimalLongitude - integerLongitude) * DEGREE_PRECISION)
                        / DEGREE_PRECISION
                        * ONE_DEGREE
                        * MINUTES_PRECISION))
                / MINUTES_PRECISION;
        double intMinutes = Math.floor(totalMinutes);
        double seconds =
            (Math.round(
                (Math.round((totalMinutes - intMinutes) * SECONDS_PRECISION))
                    / SECONDS_PRECISION
                    * ONE_MINUTE));
        if (seconds >= ONE_MINUTE) {
          seconds -= ONE_MINUTE;
          intMinutes += 1;
        }
        if (intMinutes >= ONE_DEGREE) {
          intMinutes -= ONE_DEGREE;
          integerLongitude += 1;
        }
        // Uses the same carry rules as the latitude DMS branch, but degrees are padded to three
        // digits, as in 012º30'00"E.
        String lonSymbol = longitude <= 0 ? WEST_SYMBOL : EAST_SYMBOL;
        result =
            String.format(
                "%1$s" + DEGREE_SYMBOL + "%2$s'%3$s\"%4$S",
                THREE_DIGITS_FORMAT.format(integerLongitude),
                TWO_DIGITS_FORMAT.format(intMinutes),
                TWO_DIGITS_FORMAT.format(seconds),
                lonSymbol);
        break;
      case INVERSE_DMS:
        double absInverseDecimalLongitude = Math.abs(lonAsDecimalDegrees);
        double integerInverseLongitude = Math.floor(absInverseDecimalLongitude);
        double totalInverseMinutes =
            (Math.round(
                    Math.round((absInverseDecimalLongitude - integerInverseLongitude) * DEGREE_PRECISION)
                        / DEGREE_PRECISION
                        * ONE_DEGREE
                        * MINUTES_PRECISION))
                / MINUTES_PRECISION;
        double intInverseMinutes = Math.floor(totalInverseMinutes);
        double inverseSeconds =
            (Math.round(
                (Math.round((totalInverseMinutes - intInverseMinutes) * SECONDS_PRECISION)
                    / SECONDS_PRECISION
                    * ONE_MINUTE)));
        if (inverseSeconds >= ONE_MINUTE) {
          inverseSeconds -= ONE_MINUTE;
          intInverseMinutes += 1;
        }
        if (intInverseMinutes >= ONE_DEGREE) {
          intInverseMinutes -= ONE_DEGREE;
          integerInverseLongitude += 1;
        }
        String inverseLonSymbol = longitude <= 0 ? WEST_SYMBOL : EAST_SYMBOL;
        result =
            String.format(
                "%1$S%2$s" + DEGREE_SYMBOL + "%3$s'%4$s\"",
                inverseLonSymbol,
                THREE_DIGITS_FORMAT.format(integerInverseLongitude),
                TWO_DIGITS_FORMAT.format(intInverseMinutes),
                TWO_DIGITS_FORMAT.format(inverseSeconds));
        break;
      case MINUTES_DECIMAL:
        double absMinutesDecimalLongitude = Math.abs(lonAsDecimalDegrees);
        double integerLonDegrees = Math.floor(absMinutesDecimalLongitude);
        // Unlike the latitude branch, minutes are not rounded beforehand; FOUR_DIGITS_DECIMAL
        // rounds them to four places while formatting.
        double decimalLongMinutes =
            (Math.round((absMinutesDecimalLongitude - integerLonDegrees) * DEGREE_PRECISION)
                    / DEGREE_PRECISION
                    * ONE_DEGREE);
        // Example: -12500000 gives degrees -12 and minutes 30, printed as -012º30.0000.
        double signedLonDegrees =
            longitude < 0 ? (integerLonDegrees * MINUS_ONE) : (integerLonDegrees);
        result =
            String.format(
                "%1$s" + DEGREE_SYMBOL + "%2$s",
                THREE_DIGITS_FORMAT.format(signedLonDegrees),
                FOUR_DIGITS_DECIMAL.format(decimalLongMinutes));
        break;
      default:
        result = null;
        break;
    }
    return result;
  }

  public Integer getLongitudeE6() {
    return longitude;
  }

  /**
   * The validator alone decides. On refusal an IllegalArgumentException without a message is
   * thrown, and the stored elevation stays as it was.
   */
  public void setElevation(Integer elevation) {
    if (validator.validateElevation(elevation)) {
      this.elevation = elevation;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Only the format's pattern is checked, not the validator. The match guarantees the fixed
   * positions that toE6Latitude reads.
   */
  public void setLatitude(EnumGeographicalCoordinateFormat format, String value) {
    if (format.isValidLatitude(value)) {
      this.latitude = toE6Latitude(format, value);
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * If the validator accepts null, the latitude is cleared; otherwise it is rounded to millionths
   * the same way the constructor does.
   */
  public void setLatitude(Double latitude) {
    if (validator.validateLatitude(latitude)) {
      this.latitude = latitude != null ? (int) Math.round(latitude * DEGREE_PRECISION) : null;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * The validator receives DEGREE_PRECISION so it can judge the scaled integer, and the value is
   * stored without rounding.
   */
  public void setLatitudeE6(Integer latitude) {
    if (validator.validateLatitude(latitude, DEGREE_PRECISION)) {
      this.latitude = latitude;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Same as the latitude text setter, but uses the longitude pattern and toE6Longitude.
   */
  public void setLongitude(EnumGeographicalCoordinateFormat format, String value) {
    if (format.isValidLongitude(value)) {
      this.longitude = toE6Longitude(format, value);
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * If the validator accepts null, the longitude is cleared; otherwise it is rounded to
   * millionths.
   */
  public void setLongitude(Double longitude) {
    if (validator.validateLongitude(longitude)) {
      this.longitude = longitude != null ? (int) Math.round(longitude * DEGREE_PRECISION) : null;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Passes the scale to the validator and stores the integer unchanged when it is accepted.
   */
  public void setLongitudeE6(Integer longitude) {
    if (validator.validateLongitude(longitude, DEGREE_PRECISION)) {
      this.longitude = longitude;
    } else {
      throw new IllegalArgumentException();
    }
  }
}
