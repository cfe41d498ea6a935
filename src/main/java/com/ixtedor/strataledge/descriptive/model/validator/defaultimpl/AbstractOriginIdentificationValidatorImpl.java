/*
 * Gives origin identification validators a default set of field checks, each accepting its value
 * only when ValidatorUtils.validateNotNull does. No field is checked against another, and nothing
 * is stored between calls. Concrete validators in this package, such as the cutting identification
 * validator, extend it, and any subclass can replace a single check by overriding just that method
 * while keeping the rest.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

/**
 * <p>
 * Abstract default Implementation of {@link IOriginIdentificationValidator}
 * interface.
 * </p>
 * <p>
 * Implements all methods for the IOriginIdentificationValidator. Subclasses can
 * override validation methods by implementing the specific method behavior.
 * </p>
 * 
 */
abstract class AbstractOriginIdentificationValidatorImpl implements
		IOriginIdentificationValidator {

	/**
	 * Default Constructor.
	 */
	protected AbstractOriginIdentificationValidatorImpl() {
		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateAdditionObservations
	 */
	@Override
	public boolean validateAdditionObservations(String additionObservations) {

		// No length or content rule is applied to the observations, only the not-null check.
		return ValidatorUtils.validateNotNull(additionObservations);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateBasinName
	 */
	@Override
	public boolean validateBasinName(String basinName) {

		// The basin name is not matched against any list of known basins; presence is all that is
		// required.
		return ValidatorUtils.validateNotNull(basinName);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateCountry
	 */
	@Override
	public boolean validateCountry(IOntologyDefinedValueCode country) {

		// Only presence of the country code is checked, not which ontology value it holds.
		return ValidatorUtils.validateNotNull(country);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateDatum
	 */
	@Override
	public boolean validateDatum(IOntologyDefinedValueCode datum) {

		// The datum code is accepted whatever ontology value it carries, as long as it is present.
		return ValidatorUtils.validateNotNull(datum);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateGeographicalCoordinate
	 */
	@Override
	public boolean validateGeographicalCoordinate(IGeographicalCoordinate coordinate) {

		// The coordinate's own values are not inspected; any non-null coordinate passes.
		return ValidatorUtils.validateNotNull(coordinate);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateLocation
	 */
	@Override
	public boolean validateLocation(String location) {

		// Location text gets the same presence check as the other string fields, with no format
		// rule.
		return ValidatorUtils.validateNotNull(location);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateName
	 */
	@Override
	public boolean validateName(String name) {

		// The name is checked for presence only, with no limit on its length.
		return ValidatorUtils.validateNotNull(name);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateState
	 */
	@Override
	public boolean validateState(String state) {

		// State is a plain string here, so no code list is consulted.
		return ValidatorUtils.validateNotNull(state);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IOriginIdentificationValidator#validateStrID
	 */
	@Override
	public boolean validateStrID(String strID) {

		// Only presence of the string ID is checked; its format and uniqueness are not.
		return ValidatorUtils.validateNotNull(strID);
	}
}
