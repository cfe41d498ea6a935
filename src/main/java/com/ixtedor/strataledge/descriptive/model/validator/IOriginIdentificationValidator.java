/*
 * Declares the identification checks shared by the cutting, outcrop and well identification
 * validators, which extend it: name, coordinate, country, state, location, basin, observations,
 * string identifier and datum.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

public interface IOriginIdentificationValidator {

    public boolean validateName(String name);

    public boolean validateGeographicalCoordinate(IGeographicalCoordinate geographicalCoordinate);

    /**
     * Country and datum come in as ontology codes, while the other text fields are plain strings.
     */
    public boolean validateCountry(IOntologyDefinedValueCode country);

    public boolean validateState(String state);

    public boolean validateLocation(String location);

    public boolean validateBasinName(String basinName);

    public boolean validateAdditionObservations(String additionObservations);

    public boolean validateStrID(String strID);

    public boolean validateDatum(IOntologyDefinedValueCode datum);

}
