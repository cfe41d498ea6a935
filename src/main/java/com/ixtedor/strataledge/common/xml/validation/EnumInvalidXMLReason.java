/*
 * Outcome codes for file validation; VALID_FILE means no problem found.
 */
package com.ixtedor.strataledge.common.xml.validation;

public enum EnumInvalidXMLReason {

    INVALID_XML_STRUCTURE,
    FILE_NOT_FOUND_OR_INACCESSIBLE,
    UNKNOWN,
    FILE_TOO_LARGE,
    VALID_FILE;

}
