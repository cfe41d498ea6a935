/*
 * Provides the shared checks that description validators inherit. Most of them accept a value only
 * when ValidatorUtils.validateNotNull does, with extra conditions on measures, column maps,
 * descriptions and their identification. validateDescription chains into
 * validateDescriptionIdentification. The base and top change checks hand each column of the
 * description to that column's own validator and combine the answers. The class keeps no fields,
 * so results depend only on the arguments and the objects they reach.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;

import java.util.Map;

/**
 * <p>
 * Abstract default Implementation of {@link IDescriptionValidator}
 * interface.
 * </p>
 * <p>
 * Implements all methods for the IDescriptionValidator.
 * </p>
 * 
 */
abstract class AbstractDescriptionValidator implements IDescriptionValidator {

	/**
	 * Default Constructor.
	 */
	protected AbstractDescriptionValidator() {
		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator#validateMaxLength
	 */
	@Override
	public boolean validateMaxLength(int topMeasure, int bottomMeasure, int maxLength) {

		// Passes when topMeasure and bottomMeasure differ by at most maxLength in either
		// direction. For example, top 10, bottom 7 and max 3 give a difference of 3 and pass,
		// while top 11 fails.
		if (Math.abs(topMeasure - bottomMeasure) <= maxLength) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator#validateMeasure
	 */
	@Override
	public boolean validateMeasure(final Integer measure) {

		// A measure passes when present and zero or greater, so 0 is valid and -1 fails. The null
		// check comes first so that, with &&, intValue is called only after it passes.
		return ValidatorUtils.validateNotNull(measure) && measure.intValue() >= 0;
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator#validateID
	 */
	@Override
	public boolean validateID(final IDObject id) {

		// Only the presence of the ID is checked; its content is not inspected.
		return ValidatorUtils.validateNotNull(id);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator
	 *      #validateDescriptiveColumns
	 */
	@Override
	public boolean validateDescriptiveColumns(
			final Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> columns) {

		// An empty map fails as well as a missing one; size is read only after the null check
		// passes.
		return ValidatorUtils.validateNotNull(columns) && columns.size() > 0;
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator
	 *      #validateDescription
	 */
	@Override
	public boolean validateDescription(final IDescription description) {

		// The name and described sample are only checked for presence. The identification is
		// handed to validateDescriptionIdentification through this, so a subclass that overrides
		// that method changes this result too. Columns and configuration are not part of this
		// check.
		return (ValidatorUtils.validateNotNull(description)
				&& ValidatorUtils.validateNotNull(description.getName())
				&& ValidatorUtils.validateNotNull(description.getDescribedSample())
				&& this.validateDescriptionIdentification(description.getIdentification()));
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator
	 *      #validateDescriptionIdentification
	 */
	@Override
	public boolean validateDescriptionIdentification(final IDescriptionIdentification identification) {

		// Both dates must be present and the users count must be at least 1, so a count of 0
		// fails; the two dates are not compared with each other.
		return (ValidatorUtils.validateNotNull(identification)
				&& ValidatorUtils.validateNotNull(identification.getCreationDate())
				&& ValidatorUtils.validateNotNull(identification.getLastEditionDate())
				&& identification.getUsersCount() > 0);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator
	 *      #validateDescriptionConfiguration
	 */
	@Override
	public boolean validateDescriptionConfiguration(final IDescriptionConfiguration configuration) {

		// Only presence is checked; the configuration's content is not examined.
		return ValidatorUtils.validateNotNull(configuration);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator#validateBaseChange
	 */
	@Override
	public boolean validateBaseChange(final IDescription description, final Integer newBase) {

		// Starts at true, so a description with no columns allows any new base.
		boolean result = true;

		// Callers must pass a non-null description, as it is used here without a check.
		for (final IDescriptiveColumn<? extends IDescriptiveInterval> column : description
				.getDescriptiveColumns()) {

			// The non-short-circuit &= keeps asking every column even after one refuses, so each
			// column validator runs once, and a single refusal makes the whole result false. Each
			// column supplies its own validator, so the rule applied depends on the column's type.
			result &= column.getValidator().validateBaseChange(column,
					newBase);
		}

		return result;
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator#validateTopChange
	 */
	@Override
	public boolean validateTopChange(final IDescription description, final Integer newTop) {

		// As with the base change, no columns means the new top is accepted.
		boolean result = true;

		for (final IDescriptiveColumn<? extends IDescriptiveInterval> column : description
				.getDescriptiveColumns()) {

			// Every column is asked, and one refusal fails the whole top change.
			result &= column.getValidator().validateTopChange(column, newTop);
		}

		return result;
	}
}
