/*
 * Reads and writes a rock-color attribute as one XML element named RockColor. On read, onFromXML
 * checks that the parser is on the start tag, reads the element's UID, asks the rock-color
 * controller for the ontology color value with that id and stores it in a fresh IRockColor from
 * the attribute factory. On write, onToXML appends one tag that carries the object's XML reference
 * id and the color value rendered in DEFAULT_LOCALE.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IRockColorController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @see IRockColor
 */
class RockColorXMLBuilderImpl extends AbstractXMLBuilder<IRockColor> {
    /**
     * Created once per builder instance and reused by every onFromXML call to turn ids read from
     * XML back into color values.
     */
    private final IRockColorController controller = DescriptiveModelControllerFactory.getInstance().newRockColorController();

    protected RockColorXMLBuilderImpl() {
        super("RockColor");
    }

    @Override
    public IRockColor onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Throws XmlPullParserException unless the parser is positioned on a RockColor start tag
        // in the shared namespace, so a misplaced call fails before anything is read.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        XMLHelper.skipTag(parser);
        Long id = Long.valueOf(readTagUID(parser, TAG));

        IOntologyColorValue rockColorByID = controller.getRockColorByID(id);
        IRockColor rockColor = DescriptiveModelAttributeFactory.getInstance().newRockColor();
        rockColor.setData(rockColorByID);

        return rockColor;
    }

    @Override
    protected void onToXML(IRockColor dynamicObject, StringBuilder xmlString) {
        // An empty attribute produces no element at all, so a later read finds nothing to build
        // for it.
        if (!dynamicObject.isEmpty()) {
            IOntologyColorValue rockColorObject = dynamicObject.getData();
            xmlString.append(
                    XMLHelper.buildTagInfoWithID(
                            TAG,
                            XMLReference.getIdAttribute(dynamicObject),
                            rockColorObject,
                            DEFAULT_LOCALE));
        }
    }
}
