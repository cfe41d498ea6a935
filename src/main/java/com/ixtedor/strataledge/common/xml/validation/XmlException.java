/*
 * Checked exception carrying an EnumInvalidXMLReason, so callers can tell why an XML document was
 * rejected.
 */
package com.ixtedor.strataledge.common.xml.validation;

public class XmlException extends Exception {
    private final EnumInvalidXMLReason invalidReason;

    public XmlException(EnumInvalidXMLReason invalidReason) {
        this.invalidReason = invalidReason;
    }

    public EnumInvalidXMLReason getInvalidXmlReason() {
        return this.invalidReason;
    }

}
