/*
 * Turns a sphericity attribute into one XML element named Sphericity and back. On read, the
 * builder checks the start tag, reads the element's UID, asks the sphericity controller for the
 * matching ontology value and stores it in a new ISphericity from the attribute factory. On write,
 * a non-empty attribute becomes one tag that carries its XML reference id and its value rendered
 * in DEFAULT_LOCALE.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ISphericityController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class SphericityXMLBuilderImpl extends AbstractXMLBuilder<ISphericity> {
    /**
     * Resolves ids found in the XML into sphericity ontology values and is shared by all reads
     * through this builder.
     */
    private final ISphericityController controller = DescriptiveModelControllerFactory.getInstance().newSphericityController();

    protected SphericityXMLBuilderImpl() {
        super("Sphericity");
    }

    @Override
    public ISphericity onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        // A Sphericity start tag in the shared namespace must be the current event, or the parser
        // throws XmlPullParserException.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

        XMLHelper.skipTag(parser);

        Long id = Long.valueOf(readTagUID(parser, TAG));

        IOntologyDefinedValueStringIcon sphericityByID = controller.getSphericityByID(id);
        ISphericity sphericity = DescriptiveModelAttributeFactory.getInstance().newSphericity();
        sphericity.setData(sphericityByID);

        return sphericity;
    }

    @Override
    protected void onToXML(ISphericity dynamicObject, StringBuilder xmlString) {
        // Empty sphericity attributes are left out of the output rather than written as an empty
        // tag.
        if (!dynamicObject.isEmpty()) {
            IOntologyDefinedValueStringIcon sphericity = dynamicObject.getData();
            xmlString.append(
                    XMLHelper.buildTagInfoWithID(
                            TAG,
                            XMLReference.getIdAttribute(dynamicObject),
                            sphericity,
                            DEFAULT_LOCALE));
        }
    }
}
