package com.ixtedor.strataledge.descriptive.common.exception;

/**
 * A exception thrown to represents when a certain field receive a input that have exceeded the
 * maximum number of characters allowed.
 * 
 */
public class FieldTooLongException extends FieldException {

    /** The maximum size. */
    private Integer iMaxSize;

    /** Length given by the user */
    private Integer iGivenSize;

    /**
     * Creates a new <code>FieldTooLongException</code>.
     * 
     * @param fieldLabel The label of the field that have too much characters, so the user could
     *            adjust the number of characters.
     * @param maxSize the maximum size of the field
     * @param givenSize the incoming size of the string
     */
    public FieldTooLongException(final String fieldLabel, final int maxSize, final int givenSize) {
        super(fieldLabel);
        // The int arguments are boxed into the Integer fields, so both getters never return null.
        // Nothing checks that givenSize is larger than maxSize; for example, maxSize 50 and
        // givenSize 73 means 23 characters too many.
        iMaxSize = maxSize;
        iGivenSize = givenSize;
    }

    /**
     * Returns the given size of string.
     * 
     * @return Returns an integer with the given size of string.
     */
    public Integer getGivenSize() {
        return iGivenSize;
    }

    /**
     * Returns the maximum size of string.
     * 
     * @return Returns an integer with the maximum size of string.
     */
    public Integer getMaximumSize() {
        return iMaxSize;
    }
}
