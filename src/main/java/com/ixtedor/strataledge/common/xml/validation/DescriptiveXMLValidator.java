/*
 * Picks the schema by asking a fresh StrataledgeXMLBuilder which builder version the stream
 * declares, then loads the matching XMLSchema_V resource beside this class, which is null when no
 * such resource exists.
 */
package com.ixtedor.strataledge.common.xml.validation;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.defaultimpl.StrataledgeXMLBuilder;

import java.io.InputStream;
import java.net.URL;

public class DescriptiveXMLValidator extends AbstractXMLValidator {

    @Override
    protected URL getSchemaFor(InputStream is) {
        StrataledgeXMLBuilder xmlBuilder = new StrataledgeXMLBuilder();

        return loadSchema(xmlBuilder.getXMLBuilderVersion(is));
    }

    @Override
    protected URL loadSchema(XMLBuilder.EnumXmlBuilderVersion version) {
        return DescriptiveXMLValidator.class.getResource("XMLSchema_V" + version.getXsdVersion() + ".xml"); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
