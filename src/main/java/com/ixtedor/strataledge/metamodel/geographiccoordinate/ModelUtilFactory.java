/*
 * Holds one shared factory in a static field: setInstance stores it, and getInstance returns it,
 * or null before any setInstance call. Subclasses decide how the four creation overloads build
 * coordinates.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate;

public abstract class ModelUtilFactory {

  protected static ModelUtilFactory INSTANCE;

  public static ModelUtilFactory getInstance() {
    return INSTANCE;
  }

  public static void setInstance(ModelUtilFactory instance) {
    INSTANCE = instance;
  }

  public abstract IGeographicalCoordinate newGeographicalCoordinate();

  public abstract IGeographicalCoordinate newGeographicalCoordinate(
      Double latitude, Double longitude);

  public abstract IGeographicalCoordinate newGeographicalCoordinate(
      Double latitude, Double longitude, Integer elevation);

  public abstract IGeographicalCoordinate newGeographicalCoordinate(
      Integer latitudeE6, Integer longitudeE6, Integer elevation);
}
