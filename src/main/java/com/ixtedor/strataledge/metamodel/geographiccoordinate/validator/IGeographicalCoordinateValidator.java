/*
 * Declares checks for elevation, latitude and longitude values, with latitude and longitude
 * overloads that take an integer count and a double factor instead.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate.validator;

public interface IGeographicalCoordinateValidator {

    public boolean validateElevation(Integer elevation);

    public boolean validateLatitude(Double latitude);

    public boolean validateLatitude(Integer numberOfArcSecond, double decimalFactorLatitude);

    public boolean validateLongitude(Double longitude);

    public boolean validateLongitude(Integer numberOfArcSecond, double decimalFactorLongitude);
}
