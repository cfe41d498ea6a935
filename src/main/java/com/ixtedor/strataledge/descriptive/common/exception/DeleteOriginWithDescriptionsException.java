package com.ixtedor.strataledge.descriptive.common.exception;

/**
 * Exception thrown when attempting to delete an origin entry which has associated descriptions.
 */
public class DeleteOriginWithDescriptionsException extends Exception {

    /**
     * Creates a new DeleteOriginWithDescriptionsException.
     */
    public DeleteOriginWithDescriptionsException() {
        // This is a checked exception, so any method that throws it forces its callers to catch or
        // declare it. This constructor leaves both the message and the cause null.
        super();
    }

    /**
     * Creates a new DeleteOriginWithDescriptionsException with the specified detail message.
     * 
     * @param message the detail message
     */
    public DeleteOriginWithDescriptionsException(final String message) {
        super(message);
    }

    /**
     * Creates a new DeleteOriginWithDescriptionsException with the specified detail message and cause.
     * 
     * @param message the detail message
     * @param cause the cause
     */
    public DeleteOriginWithDescriptionsException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new DeleteOriginWithDescriptionsException with the specified cause.
     * 
     * @param cause the cause
     */
    public DeleteOriginWithDescriptionsException(final Throwable cause) {
        super(cause);
    }
}
