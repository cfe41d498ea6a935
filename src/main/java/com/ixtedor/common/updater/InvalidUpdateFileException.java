package com.ixtedor.common.updater;

/**
 * Thrown when an update file is not what its update list says: no list, a package missing, or a
 * hash that does not match.
 */
@SuppressWarnings("serial")
public class InvalidUpdateFileException extends Exception {

    public InvalidUpdateFileException(String message) {
        super(message);
    }
}
