/*
 * Builds GeographicalCoordinateImpl objects and gives each a fresh
 * GeographicalCoordinateValidatorImpl, so no validator is shared between coordinates.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate.defaultimpl;

import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.ModelUtilFactory;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.defaultimpl.GeographicalCoordinateValidatorImpl;

public class DefaultModelUtilFactory extends ModelUtilFactory {

  public IGeographicalCoordinate newGeographicalCoordinate() {
    return new GeographicalCoordinateImpl(new GeographicalCoordinateValidatorImpl());
  }

  /**
   * The coordinate constructor rounds the doubles to millionths of a degree and leaves the
   * elevation null.
   */
  public IGeographicalCoordinate newGeographicalCoordinate(Double latitude, Double longitude) {
    return new GeographicalCoordinateImpl(latitude, longitude, new GeographicalCoordinateValidatorImpl());
  }

  public IGeographicalCoordinate newGeographicalCoordinate(
      Double latitude, Double longitude, Integer elevation) {
    return new GeographicalCoordinateImpl(latitude, longitude, elevation, new GeographicalCoordinateValidatorImpl());
  }

  /**
   * The integers are stored as given, already scaled by DEGREE_PRECISION. The validator is not
   * consulted at construction, only later by the setters.
   */
  public IGeographicalCoordinate newGeographicalCoordinate(
      Integer latitudeE6, Integer longitudeE6, Integer elevation) {
    return new GeographicalCoordinateImpl(latitudeE6, longitudeE6, elevation, new GeographicalCoordinateValidatorImpl());
  }
}
