/*
 * Turns a ContactType element into a contact type attribute by looking up the stored contact id in
 * the contact metadata source. The rock class is always set to the knowledge base's all-classes
 * entry. Reading skips a tag first and fills the attribute only when the parser then stands on a
 * ContactTypeUID element; otherwise the new attribute is returned with no data. Writing emits the
 * attribute's defined value through buildTagInfoWithID with DEFAULT_LOCALE.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IContactTypeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class ContactTypeXMLBuilderImpl extends AbstractXMLBuilder<IContactType> {
    /**
     * Set in the constructor because TAG only exists after super runs, which gives
     * "ContactTypeUID".
     */
    private final String TAG_UID;
    /**
     * Static, so both lookup objects are created once when the class loads and are shared by every
     * instance.
     */
    private static final IContactTypeD2D CONTACT_TYPE_METADAO = DescriptiveModelD2DFactory.getInstance().newContactD2D();
    private static final IRockClassD2D ROCK_CLASS_METADAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();

    protected ContactTypeXMLBuilderImpl() {
        super("ContactType");
        TAG_UID = TAG + "UID";
    }

    @Override
    public IContactType onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        XMLHelper.skipTag(parser);

        IContactType contactType = DescriptiveModelAttributeFactory.getInstance().newContactType();
        // Any other element name leaves the contact type without data, and no exception is thrown.
        if (parser.getName().equals(TAG_UID)) {
            String contactUID = readTag(parser, TAG_UID);
            // Long.valueOf throws NumberFormatException when the UID text is not a whole number.
            Long uid = Long.valueOf(contactUID);
            // The rock class is always All, whatever the file holds.
            contactType.setData(CONTACT_TYPE_METADAO.getContactByID(uid), ROCK_CLASS_METADAO.getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_ALL));
        }

        return contactType;
    }

    @Override
    public void onToXML(IContactType contactType, StringBuilder builder) {
        // Only the data value is written; the rock class chosen while reading is not saved.
        IOntologyDefinedValueStringIconTexture ontDefinedValue = contactType.getData();
        builder.append(XMLHelper.buildTagInfoWithID(TAG, ontDefinedValue, DEFAULT_LOCALE));
    }
}
