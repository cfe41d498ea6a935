/*
 * Checks the identifying fields of a description (name, users, dates, measure and observation) and
 * whether its top or base may move to a given measure. The boundary checks hold no rules of their
 * own: they pass the measure to each descriptive column's own validator and combine the answers.
 * The name check reports failure by throwing rather than by returning false.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.common.exception.EmptyFieldException;
import com.ixtedor.strataledge.descriptive.common.exception.FieldTooLongException;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;

import java.util.Date;
import java.util.List;

class DescriptionIdentificationValidatorImpl implements IDescriptionIdentificationValidator {

	private final int MAX_DESCRIPTION_NAME_SIZE = 20;
	private final String DESCR_NAME = "DescriptionName";

	protected DescriptionIdentificationValidatorImpl() {
	}

	@Override
	public boolean validateBaseChange(IDescription description, Integer measure) {

		boolean validationPassed = true;

		// Uses &= rather than && so every column is still checked after one fails. The result is
		// true only if all columns pass, and true for a description with no columns.
		for (IDescriptiveColumn descriptiveColumn : description.getDescriptiveColumns()) {

			validationPassed &= descriptiveColumn.getValidator().validateBaseChange(descriptiveColumn, measure);
		}

		return validationPassed;
	}

	@Override
	public boolean validateCreationDate(Date creationDate) {

		return ValidatorUtils.validateNotNull(creationDate);
	}

	/**
	 * Returns true or throws, never false, and a null name fails with NullPointerException at
	 * isEmpty. With the limit of 20, a 21-character name throws FieldTooLongException carrying 20
	 * and 21.
	 */
	@Override
	public boolean validateDescriptionName(String name) throws EmptyFieldException, FieldTooLongException {

		// Garante que o nome foi preenchido.
		if (name.isEmpty()) {
			throw new EmptyFieldException(DESCR_NAME);
		}

		// Garante que o nome não seja maior que o tamanho máximo.
		if (name.length() > MAX_DESCRIPTION_NAME_SIZE) {
			throw new FieldTooLongException(DESCR_NAME, MAX_DESCRIPTION_NAME_SIZE, name.length());
		}

		return true;
	}

	@Override
	public boolean validateDescriptionUsers(List<?> users) {

		return (ValidatorUtils.validateNotNull(users) && users.size() > 0);
	}

	/**
	 * An edit time equal to the creation time passes as well as a later one, so a description not
	 * edited since creation is valid.
	 */
	@Override
	public boolean validateLastEditionDate(Date lastEditionDate, Date creationDate) {

		return (ValidatorUtils.validateNotNull(lastEditionDate)
				&& (lastEditionDate.after(creationDate) || lastEditionDate.equals(creationDate)));
	}

	/**
	 * Zero is accepted; only negative measures are rejected.
	 */
	@Override
	public boolean validateMeasure(Integer measure) {

		return (ValidatorUtils.validateNotNull(measure) && measure >= 0);
	}

	@Override
	public boolean validateObservation(String observation) {
		return ValidatorUtils.validateNotNull(observation);
	}

	@Override
	public boolean validateTopChange(IDescription description, Integer measure) {

		boolean validationPassed = true;

		for (IDescriptiveColumn descriptiveColumn : description.getDescriptiveColumns()) {

			validationPassed &= descriptiveColumn.getValidator().validateTopChange(descriptiveColumn, measure);
		}

		return validationPassed;
	}

}
