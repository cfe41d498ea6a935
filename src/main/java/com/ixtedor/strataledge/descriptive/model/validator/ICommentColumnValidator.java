package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;

/**
 * Validador de comentarios
 */
public interface ICommentColumnValidator extends IDescriptiveColumnValidator {

    
    
}
