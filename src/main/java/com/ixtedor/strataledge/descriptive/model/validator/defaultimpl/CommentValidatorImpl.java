package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.ICommentValidator;

/**
 * <p>
 * Default Implementation of {@link ICommentValidator} interface.
 * </p>
 * <p>
 * Subclasses of this class can override the required behavior.
 * </p>
 * 
 */
public class CommentValidatorImpl extends DescriptiveIntervalValidatorImpl
		implements ICommentValidator {
}
