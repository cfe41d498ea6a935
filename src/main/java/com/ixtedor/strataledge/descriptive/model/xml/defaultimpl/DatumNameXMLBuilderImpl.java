/*
 * Reads and writes a datum name as a single text element whose tag is TAG itself, adding an id
 * attribute on output.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DatumNameXMLBuilderImpl extends AbstractXMLBuilder<IDatumName> {

    protected DatumNameXMLBuilderImpl() {
        super("Name");
    }

    @Override
    protected IDatumName onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        // readTag consumes the whole element for TAG itself, so no separate nextTag is needed; its
        // text becomes the datum name.
        String name = readTag(parser, TAG);
        IDatumName datumName = DescriptiveModelAttributeFactory.getInstance().newDatumName();
        datumName.setText(name);
        return datumName;
    }

    @Override
    protected void onToXML(IDatumName datumName, StringBuilder builder) {
        // A null or empty name writes nothing, so the enclosing element gets no Name child at all.
        if (datumName == null || datumName.isEmpty()) {
            builder.append("");
        } else {
            String name = datumName.getText();
            builder.append(XMLHelper.buildTagInfo(TAG, XMLReference.getIdAttribute(datumName), name));
        }
    }
}
