/*
 * Checks coordinates against inclusive ranges, treating a null value as valid. The
 * count-and-factor overloads divide the count by the factor and reuse the Double checks, so the
 * same bounds and null rule apply.
 */
package com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.defaultimpl;

import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.IGeographicalCoordinateValidator;

public class GeographicalCoordinateValidatorImpl implements IGeographicalCoordinateValidator {

    @Override
    public boolean validateElevation(Integer elevation) {
        return elevation == null || (Integer.MIN_VALUE <= elevation && elevation <= Integer.MAX_VALUE);
    }

    @Override
    public boolean validateLatitude(Double latitude) {
        // Bounds are inclusive: -90.0 and 90.0 pass, while 90.0001 fails.
        return latitude == null || (-90.0 <= latitude && latitude <= 90.0);
    }

    @Override
    public boolean validateLatitude(Integer numberOfArcSecond, double decimalFactorLatitude) {

        boolean validated = true;
        if (numberOfArcSecond != null) {
            // The division is done in double, for example 324000 / 3600.0 = 90.0, which passes; a
            // zero factor gives infinity or NaN, and both fail the range check.
            validated = this.validateLatitude(numberOfArcSecond / decimalFactorLatitude);
        }
        return validated;
    }

    @Override
    public boolean validateLongitude(Double longitude) {
        return longitude == null || (-180.0 <= longitude && longitude <= 180.0);
    }

    @Override
    public boolean validateLongitude(Integer numberOfArcSecond, double decimalFactorLongitude) {

        boolean validated = true;
        if (numberOfArcSecond != null) {
            validated = this.validateLongitude(numberOfArcSecond / decimalFactorLongitude);
        }
        return validated;
    }
}
