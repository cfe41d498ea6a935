/*
 * Base for origin identifications holding name, location, ID, country, datum, state, basin,
 * observations and a geographic coordinate. Each setter first asks the current validator whether
 * the new value is acceptable and throws IllegalArgumentException if it is not. Only observations,
 * country, datum and coordinate fire property change events through the inherited support object,
 * and they skip the event when the value is unchanged. The other setters store silently.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.ModelUtilFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.Objects;

abstract class AbstractOriginIdentificationImpl
	extends AbstractEntity implements IOriginIdentification
{
	/**
	 * Every setter except setValidator delegates its acceptance check to this object, so it must
	 * be set before any other setter runs.
	 */
	protected IOriginIdentificationValidator validator;
	protected String name;
	protected String location;
	protected String strID;
	protected IOntologyDefinedValueCode country;
	protected IOntologyDefinedValueCode datum;
	protected String state;
	protected String basinName;
	protected String additionalObservations;
	protected IGeographicalCoordinate coordinate;

	/**
	 * setValidator runs first so that a null validator fails construction at once with
	 * IllegalArgumentException.
	 */
	protected AbstractOriginIdentificationImpl(IOriginIdentificationValidator validator)
	{
		setValidator(validator);
		name = null;
		location = null;
		strID = null;
		country = null;
		datum = null;
		state = null;
		basinName = null;
		additionalObservations = null;
		// The coordinate object is created once here and then kept; setGeographicalCoordinate
		// copies values into it rather than replacing it.
		coordinate = ModelUtilFactory.getInstance().newGeographicalCoordinate();
	}

	@Override
	public String getAdditionalObservations()
	{
		return additionalObservations;
	}
	
	@Override
	public String getBasinName()
	{
		return basinName;
	}
	
	@Override
	public IOntologyDefinedValueCode	getCountry()
	{
		return country;
	}

	@Override
	public IOntologyDefinedValueCode getDatum()
	{
		return datum;
	}
	
	@Override
	public IGeographicalCoordinate getGeographicalCoordinate()
	{
		return coordinate;
	}

	@Override
	public String getID()
	{
		return strID;
	}

	@Override
	public String getLocation()
	{
		return location;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getState()
	{
		return state;
	}

	@Override
	public IOriginIdentificationValidator getValidator()
	{
		return validator;
	}

	@Override
	public void setAdditionalObservations(String additionalObservations)
	{
		String oldAdditionalObservations = this.additionalObservations;
		// The equality check comes before validation, so setting the current value again returns
		// without validating or firing. The comparison accepts null; a new null goes to the
		// validator like any other value.
		if (Objects.equals(additionalObservations, oldAdditionalObservations)) return;
		 
		if (!validator.validateAdditionObservations(additionalObservations))
		{
			throw new IllegalArgumentException();
		}
		
		this.additionalObservations = additionalObservations;
		support.firePropertyChange("PROPERTY_ADDITIONAL_OBSERVATIONS_CHANGED",
			oldAdditionalObservations, additionalObservations);
	}

	/**
	 * Unlike country or datum, the basin name is stored without an equality check and without
	 * firing an event.
	 */
	@Override
	public void setBasinName(String basinName)
	{
		if (!validator.validateBasinName(basinName)) throw new IllegalArgumentException();
		this.basinName = basinName;
	}
	
	@Override
	public void setCountry(IOntologyDefinedValueCode country)
	{
		// Validation runs before the equality check, and equals is called on the new value, so
		// this relies on the validator having rejected null.
		if (!validator.validateCountry(country)) throw new IllegalArgumentException();
		IOntologyDefinedValueCode oldCountry = this.country;
		if (country.equals(oldCountry)) return;
		
		this.country = country;
		support.firePropertyChange("PROPERTY_COUNTRY_CHANGED",
			oldCountry, country);
	}

	@Override
	public void setDatum(IOntologyDefinedValueCode datum)
	{
		if (!validator.validateDatum(datum)) throw new IllegalArgumentException();
		IOntologyDefinedValueCode oldDatum = this.datum;
		if (datum.equals(oldDatum)) return;
		
		this.datum = datum;
		support.firePropertyChange("PROPERTY_DATUM_CHANGED",
			oldDatum, datum);
	}
	
	@Override
	public void setGeographicalCoordinate(IGeographicalCoordinate coordinate)
	{
		boolean fireCoordinate = false;
		// Change detection compares the E6 latitude and longitude and the elevation null-safely,
		// so a current latitudeE6 of null against a new value of 12345 counts as a change. If all
		// three match, nothing is copied or fired.
		if (!validator.validateGeographicalCoordinate(coordinate)) throw new IllegalArgumentException();
		
		Integer newLatitudeE6 = coordinate.getLatitudeE6();
		Integer newLongitudeE6 = coordinate.getLongitudeE6();
		Integer newElevation = coordinate.getElevation();
		Integer currentLatitudeE6 = this.coordinate.getLatitudeE6();
		Integer currentLongitudeE6 = this.coordinate.getLongitudeE6();
		Integer currentElevation = this.coordinate.getElevation();
		fireCoordinate = (currentLatitudeE6	!= null ?
			!currentLatitudeE6.equals(newLatitudeE6) : newLatitudeE6 != null);
		fireCoordinate |= (currentLongitudeE6	!= null ?
				!currentLongitudeE6.equals(newLongitudeE6) : newLongitudeE6 != null);
		fireCoordinate |= (currentElevation	!= null ?
				!currentElevation.equals(newElevation) : newElevation != null);
		
		if (!fireCoordinate) return;
		
		// Values are copied into the held instance, so callers keep a stable reference and the
		// event's new value is that same object, with null as the old value.
		this.coordinate.setLatitude(coordinate.getLatitude());
		this.coordinate.setLongitude(coordinate.getLongitude());
		this.coordinate.setElevation(coordinate.getElevation());
		support.firePropertyChange("PROPERTY_GEOGRAPHIC_COORDINATE",
			null, this.coordinate);
	}

	/**
	 * The ID, location, name and state setters only validate and store, with no equality check and
	 * no event.
	 */
	@Override
	public void setID(String strID)
	{
		if (!validator.validateStrID(strID)) throw new IllegalArgumentException();
		this.strID = strID;
	}

	@Override
	public void setLocation(String location)
	{
		if (!validator.validateLocation(location)) throw new IllegalArgumentException();
		this.location = location;
	}

	@Override
	public void setName(String name)
	{
		if (!validator.validateName(name)) throw new IllegalArgumentException();
		this.name = name;
	}

	@Override
	public void setState(String state)
	{
		if (!validator.validateState(state)) throw new IllegalArgumentException();
		this.state = state;
	}

	/**
	 * Null is rejected here directly rather than through the validator being replaced.
	 */
	@Override
	public void setValidator(IOriginIdentificationValidator validator)
	{
		if (!ValidatorUtils.validateNotNull(validator)) throw new IllegalArgumentException();
		this.validator = validator;
	}
}
