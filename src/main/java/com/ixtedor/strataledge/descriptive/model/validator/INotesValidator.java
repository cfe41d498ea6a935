/*
 * Text validator for notes, which also holds the notes length limit.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

/**
 * Validador de las notas
 */
public interface INotesValidator extends IAttributeTextValidator {

    /**
     * A limit of 500, the largest of the text limits here.
     */
    public static final int MAX_NOTES_LENGTH = 500;

}
