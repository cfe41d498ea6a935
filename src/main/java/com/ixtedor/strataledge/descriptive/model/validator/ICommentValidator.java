package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de comentarios
 */
public interface ICommentValidator extends IDescriptiveIntervalValidator {

}
