package com.ixtedor.strataledge.descriptive.common.exception;

/**
 * A exception thrown when checking the data in the format to verify if there is any required value
 * that is not filled up yet and needed to be filled up.
 * 
 */
public class EmptyFieldException extends FieldException {

    /**
     * Creates a new <code>EmptyFieldException</code>.
     * 
     * @param fieldLabel the label of the required field that is not filled up, to remind the user
     *            to fill in the field
     */
    public EmptyFieldException(final String fieldLabel) {
        // The label is stored as the field name, so getFieldName returns the text the user sees.
        super(fieldLabel);
    }
}
