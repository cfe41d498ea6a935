package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

/**
 * Validador de colores
 */
public interface IColorValidator extends IAttributeTextValidator {
    
}
