/*
 * Reads and writes a color attribute as an outer Color element that wraps an inner Color element
 * holding the text. Reading takes the inner text into a new color created by the attribute
 * factory. Writing emits empty text when the color is null or empty.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class ColorXMLBuilderImpl extends AbstractXMLBuilder<IColor> {

    public ColorXMLBuilderImpl() {
        super("Color");
    }

    @Override
    public IColor onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        String colorText;

        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        // Reads the inner element, which has the same tag name as the outer one.
        colorText = readTag(parser, TAG);
        IColor color = DescriptiveModelAttributeFactory.getInstance().newColor();
        color.setText(colorText);

        // Steps on from the outer element so that the caller's parser is on the next sibling.
        parser.nextTag();

        return color;
    }

    @Override
    public void onToXML(IColor color, StringBuilder builder) {
        // A null or empty color is written with empty text instead of calling getText.
        String value = color == null || color.isEmpty() ? "" : color.getText();
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(color), builder);
        builder.append(XMLHelper.buildTagInfo(TAG, value));
        XMLHelper.closeTag(TAG, builder);
    }

}
