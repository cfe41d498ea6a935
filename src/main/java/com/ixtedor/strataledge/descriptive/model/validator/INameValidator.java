/*
 * Text validator for names, which also holds the name length limit.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

/**
 * Validador del nombre
 */
public interface INameValidator extends IAttributeTextValidator {

    /**
     * A limit of 20, against 256 for datum names and 500 for notes.
     */
    public static final int MAX_NAME_LENGTH = 20;
    
}
