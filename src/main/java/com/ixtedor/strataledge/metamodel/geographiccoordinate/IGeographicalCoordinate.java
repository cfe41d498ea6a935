/*
 * Contract for a point with an elevation and a distance to another point. The point can be read
 * and written as decimal degrees, as integers scaled by DEGREE_PRECISION, or as text in an
 * EnumGeographicalCoordinateFormat layout.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate;

public interface IGeographicalCoordinate {

  /**
   * Degrees times this gives the E6 integer, so 12.51 becomes 12510000.
   */
  public static final double DEGREE_PRECISION = 1000000.0;

  public double distanceTo(IGeographicalCoordinate distantGeographicalCoordinate);

  public Integer getElevation();

  public Double getLatitude();

  public String getLatitude(EnumGeographicalCoordinateFormat format);

  public Integer getLatitudeE6();

  public Double getLongitude();

  public String getLongitude(EnumGeographicalCoordinateFormat format);

  public Integer getLongitudeE6();

  public void setElevation(Integer elevation);

  public void setLatitude(EnumGeographicalCoordinateFormat format, String latitude);

  public void setLatitude(Double latitude);

  public void setLatitudeE6(Integer latitudeE6);

  public void setLongitude(EnumGeographicalCoordinateFormat format, String longitude);

  public void setLongitude(Double longitude);

  public void setLongitudeE6(Integer longitudeE6);
}
