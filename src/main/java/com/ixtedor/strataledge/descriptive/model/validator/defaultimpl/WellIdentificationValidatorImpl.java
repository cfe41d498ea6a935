/*
 * Validates the fields of a well identification on top of the origin identification checks. Each
 * field method is independent and uses validateNotNull, with the depth and diameter checks also
 * requiring a value strictly above zero. validateWellIdentification runs them all in a fixed order
 * and stops at the first failure.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IWellIdentificationValidator;

import java.util.Date;

class WellIdentificationValidatorImpl extends AbstractOriginIdentificationValidatorImpl
implements IWellIdentificationValidator {
	protected WellIdentificationValidatorImpl() {
		super();
	}
	
	@Override
	public boolean validateDiameter(Integer diameter) {
		return ValidatorUtils.validateNotNull(diameter) && diameter.intValue() > 0;
	}

	@Override
	public boolean validateDrillingDate(Date date) {
		return ValidatorUtils.validateNotNull(date);
	}

	@Override
	public boolean validateDrillingMethod(String method) {
		return ValidatorUtils.validateNotNull(method);
	}

	@Override
	public boolean validateFieldName(String fieldName) {
		return ValidatorUtils.validateNotNull(fieldName);
	}

	@Override
	public boolean validateMeasuredDepth(Integer depth) {
		return ValidatorUtils.validateNotNull(depth) && depth.intValue() > 0;
	}

	@Override
	public boolean validateResponsibleDriller(String driller) {
		return ValidatorUtils.validateNotNull(driller);
	}

	@Override
	public boolean validateTotalDepth(Integer depth) {
		return ValidatorUtils.validateNotNull(depth) && depth.intValue() > 0;
	}

	@Override
	public boolean validateTrueVerticalDepth(Integer depth) {
		return ValidatorUtils.validateNotNull(depth) && depth.intValue() > 0;
	}

	@Override
	public boolean validateWellOrientation(String orientation) {
		return ValidatorUtils.validateNotNull(orientation);
	}

	@Override
	public boolean validateWellType(String type) {
		return ValidatorUtils.validateNotNull(type);
	}

	@Override
	public boolean validateWellIdentification(IWellIdentification identification) {
		boolean toReturn = true;
		// Order of checks: true vertical depth, measured depth, total depth, diameter, drilling
		// date, driller, field name, method, orientation, type. For example, a true vertical depth
		// of 0 returns false before any other getter runs.
		toReturn = toReturn && validateTrueVerticalDepth(identification.getTrueVerticalDepth());
		if ( toReturn ) {
			toReturn = toReturn && validateMeasuredDepth(identification.getMeasuredDepth());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateTotalDepth(identification.getTotalDepth());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateDiameter(identification.getDiameter());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateDrillingDate(identification.getDrillingDate());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateResponsibleDriller(identification.getResponsibleDriller());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateFieldName(identification.getFieldName());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateDrillingMethod(identification.getDrillingMethod());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateWellOrientation(identification.getWellOrientation());
		}
		if ( toReturn ) {
			toReturn = toReturn && validateWellType(identification.getWellType());
		}
		return toReturn;
	}

}
