package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

/**
 * Validador del nombre de un datum de un pozo o afloramiento
 */
public interface IDatumNameValidator extends IAttributeTextValidator {

    /**
     * Longest datum name allowed, far above the 20 allowed for plain names.
     */
    public static final int MAX_DATUM_NAME_LENGTH = 256;

}
