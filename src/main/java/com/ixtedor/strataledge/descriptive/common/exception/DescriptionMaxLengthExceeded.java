package com.ixtedor.strataledge.descriptive.common.exception;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

/**
 * Error thrown when a description exceeds its maximum length limit.
 * 
 */
public class DescriptionMaxLengthExceeded extends Error {

    private final String message;

    /**
     * Creates a new <code>DescriptionMaxLengthExceeded</code> object.
     * 
     * @param description The description which triggered this error, from which the error message is generated.
     */
    public DescriptionMaxLengthExceeded(final IDescription description) {
        // The text is built once here and returned by the overridden getMessage. A null
        // description throws NullPointerException at this line, before the error exists.
        message = "The " + description.getName() + " description has exceeded the maximum length limit: "
                + DataFormatter.convertFormatTwoDecimalMeasure(description.getMaxLength());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        return message;
    }
}
