package com.ixtedor.strataledge.descriptive.common.exception;

/**
 * An exception that represents a typical error between the user and a field of data.
 * 
 */
public class FieldException extends Exception {

    /** The name of the field causing the error. */
    private String strFieldName = null;

    /**
     * Creates a new <code>FieldException</code>.
     * 
     * @param strFieldName A string with the name of the field causing the error.
     */
    public FieldException(final String strFieldName) {
        // No message reaches Exception, so getMessage returns null and callers must build their
        // text from getFieldName. A null name is accepted.
        this.strFieldName = strFieldName;
    }

    /**
     * Returns the name of the field causing the error.
     * 
     * @return Returns a string with the name of the field causing the error.
     */
    public String getFieldName() {
        return strFieldName;
    }
}
