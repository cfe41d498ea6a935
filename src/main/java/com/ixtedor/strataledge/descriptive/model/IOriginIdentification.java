/*
 * Shared identification data for a sample origin: an ID, location, state and basin name. It also
 * holds country and datum as ontology codes, a geographical coordinate, free-text observations and
 * a validator. Well, outcrop and cutting identifications extend it. Four property names label
 * change notifications for observations, country, coordinate and datum.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

public interface IOriginIdentification extends IAbstractEntity {

	public static final String PROPERTY_ADDITIONAL_OBSERVATIONS_CHANGED = "PROPERTY_ADDITIONAL_OBSERVATIONS_CHANGED";
	public static final String PROPERTY_COUNTRY_CHANGED = "PROPERTY_COUNTRY_CHANGED";
	public static final String PROPERTY_GEOGRAPHIC_COORDINATE = "PROPERTY_GEOGRAPHIC_COORDINATE";
	/**
	 * Names a change of the ontology datum code below, which is a separate type from the IDatum
	 * entities.
	 */
	public static final String PROPERTY_DATUM_CHANGED = "PROPERTY_DATUM_CHANGED";

	public String getID();

	public void setID(String id);

	public String getLocation();

	public void setLocation(String location);

	public String getState();

	public void setState(String state);

	public String getBasinName();

	public void setBasinName(String basinName);

	public IOntologyDefinedValueCode getCountry();

	public IGeographicalCoordinate getGeographicalCoordinate();

	public void setGeographicalCoordinate(
			IGeographicalCoordinate geographicalCoordinate);

	public void setCountry(IOntologyDefinedValueCode country);

	public String getAdditionalObservations();

	public void setAdditionalObservations(String additionalObservations);

	public void setDatum(IOntologyDefinedValueCode datum);

	public IOntologyDefinedValueCode getDatum();

	/**
	 * Subtypes narrow this getter's return type and add setter overloads for their own validator
	 * types.
	 */
	public IOriginIdentificationValidator getValidator();

	public void setValidator(IOriginIdentificationValidator validator);
}
