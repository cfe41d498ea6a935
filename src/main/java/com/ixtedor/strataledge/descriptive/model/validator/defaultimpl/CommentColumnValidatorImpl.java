package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.AbstractDescriptiveColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ICommentColumnValidator;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

/**
 * <p>
 * Default Implementation of {@link ICommentColumnValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link ICommentColumnValidator}
 * interface with default checks of validability.
 * </p>
 *
 */
public class CommentColumnValidatorImpl extends AbstractDescriptiveColumnValidator
		implements ICommentColumnValidator {

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.ICommentColumnValidator#validateInterval
	 */
	@Override
	public boolean validateInterval(IInterval interval, EnumOrientation orientation) {

		// Both interval and orientation must be present. No measure or range checks are made here.
		return ValidatorUtils.validateNotNull(interval)
				&& ValidatorUtils.validateNotNull(orientation);
	}
}
