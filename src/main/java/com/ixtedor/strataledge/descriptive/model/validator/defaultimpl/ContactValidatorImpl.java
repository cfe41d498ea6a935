package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveLimitValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IContactValidator;

/**
 * <p>
 * Default Implementation of {@link IContactValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link IContactValidator} interface
 * with default checks.
 * </p>
 *
 */
class ContactValidatorImpl extends DescriptiveLimitValidatorImpl
	implements IContactValidator {

	/**
	 * Default Constructor.
	 */
	protected  ContactValidatorImpl() {

		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IContactValidator#validateFaciesColumn
	 */
	@Override
	public boolean validateFaciesColumn(IFaciesColumn column) {

		// The facies column is only checked for presence; its intervals are not validated here.
		return ValidatorUtils.validateNotNull(column);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IContactValidator#validateRockClass
	 */
	@Override
	public boolean validateRockClass(OntologyDefinedValueString rockClass) {

		// The rock class must be present; its value is not compared against anything.
		return ValidatorUtils.validateNotNull(rockClass);
	}
}
