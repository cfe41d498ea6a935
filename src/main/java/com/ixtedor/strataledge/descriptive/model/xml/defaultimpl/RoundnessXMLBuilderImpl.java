/*
 * Converts a roundness attribute to and from a single XML element named Roundness. Reading checks
 * the start tag, reads the element's UID, resolves it through the roundness controller to an
 * ontology value with a string and icon, and wraps that value in a new IRoundness. Writing emits
 * one tag with the attribute's XML reference id and the value in DEFAULT_LOCALE, and skips the
 * attribute entirely when it is empty.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IRoundnessController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @see IRoundness
 */
class RoundnessXMLBuilderImpl extends AbstractXMLBuilder<IRoundness> {
    /**
     * Per-builder controller that resolves the stored numeric ids into roundness ontology values
     * during reading.
     */
    private final IRoundnessController controller = DescriptiveModelControllerFactory.getInstance().newRoundnessController();

    protected RoundnessXMLBuilderImpl() {
        super("Roundness");
    }

    @Override
    protected IRoundness onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The read fails with XmlPullParserException if the current event is not a Roundness start
        // tag.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

        XMLHelper.skipTag(parser);

        Long id = Long.valueOf(readTagUID(parser, TAG));

        IOntologyDefinedValueStringIcon roundnessByID = controller.getRoundnessByID(id);
        IRoundness roundness = DescriptiveModelAttributeFactory.getInstance().newRoundness();
        // The object returned by the controller is stored directly, so the attribute carries
        // exactly what getRoundnessByID gave for that id.
        roundness.setData(roundnessByID);

        return roundness;
    }

    @Override
    protected void onToXML(IRoundness roundness, StringBuilder xmlString) {
        if (!roundness.isEmpty()) {
            IOntologyDefinedValueStringIcon roundnessObject = roundness.getData();
            xmlString.append(
                    XMLHelper.buildTagInfoWithID(
                            TAG,
                            XMLReference.getIdAttribute(roundness),
                            roundnessObject,
                            DEFAULT_LOCALE));
        }
    }
}
