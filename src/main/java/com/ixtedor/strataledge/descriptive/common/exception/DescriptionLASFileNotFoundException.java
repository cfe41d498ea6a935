package com.ixtedor.strataledge.descriptive.common.exception;

/**
 * An exception that signals that the LAS file associated with a description could not be found.
 * 
 */
public class DescriptionLASFileNotFoundException extends Exception {

    /**
     * Create a new {@link DescriptionLASFileNotFoundException}
     * 
     * @param message The message to define what happened.
     * @param throwed The exception thrown while trying to read the missing file.
     */
    public DescriptionLASFileNotFoundException(final String message, final Exception throwed) {
        // The failed read is kept as the cause, so its stack trace stays reachable through
        // getCause.
        super(message, throwed);
    }

}
