/*
 * Reads and writes a Contact element whose single child is its contact type, with the child
 * delegated to the contact type builder fetched at construction. Reading builds a default contact
 * and stores the parsed type under "Contact Type", then checks and passes the closing tag. Writing
 * opens the tag with the contact's id attribute, writes the type attribute and closes the tag.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class ContactXMLBuilderImpl extends AbstractXMLBuilder<IContact>{
    private final XMLBuilder<IContactType> contactTypeXMLBuilder;

    protected ContactXMLBuilderImpl() {
        super("Contact");
        contactTypeXMLBuilder  = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IContactType.class);
    }

    @Override
    public IContact onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        // Both factory arguments are null; the only thing the file fills in is the contact type
        // attribute.
        IContact contact = DescriptiveModelFactory.getInstance().newDefaultContact(null, null);

        IContactType contactType = contactTypeXMLBuilder.fromXML(parser);
        // The key "Contact Type" has to match the one onToXML reads back.
        contact.addAttribute("Contact Type", contactType);

        // Fails unless the contact type read has consumed everything up to the closing Contact
        // tag.
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        return contact;
    }

    @Override
    protected void onToXML(IContact contact, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(contact), builder);

        // Cast from the attribute map; a contact without this attribute passes null to the contact
        // type builder.
        IContactType contactType = (IContactType) contact.getAttribute("Contact Type");
        contactTypeXMLBuilder.toXML(contactType, builder);

        XMLHelper.closeTag(TAG, builder);
    }
}
