/*
 * Converts a facies column to and from XML by handing each child element to the contact and facies
 * builders taken from the model XMLBuilderFactory. Writing interleaves contacts and facies, each
 * contact above its facies, and ends with the base contact. Reading gathers the two kinds into
 * separate lists in document order and passes them, with the description given earlier through
 * setDescription, to DescriptiveModelFactory.newFaciesColumn. The description is state kept
 * between calls, so setDescription must come before fromXML for the column to receive it.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.xml.IFaciesColumnXMLBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Default XMLBuilder implementation for IFaciesColumn interface.
 */
class FaciesColumnXMLBuilderImpl extends AbstractXMLBuilder<IFaciesColumn>
		implements IFaciesColumnXMLBuilder {
	
	/**
	 * Stays null until setDescription is called, and every column parsed afterwards is built with
	 * this same value.
	 */
	private IDescription description;
	private final XMLBuilder<IFacies> faciesXMLBuilder;
	private final XMLBuilder<IContact> contactXMLBuilder;
	
	protected FaciesColumnXMLBuilderImpl() {

		super("FaciesColumn");
		
		contactXMLBuilder = XMLBuilderFactory.getInstance(
				XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(
				IContact.class);
		
		faciesXMLBuilder = XMLBuilderFactory.getInstance(
				XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(
				IFacies.class);

	}

	@Override
	public IFaciesColumn onFromXML(final XmlPullParser parser)
			throws IOException, XmlPullParserException {

		// check current tag of parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

		// skip current TAG
		parser.nextTag();

		final DescriptiveModelFactory factory = DescriptiveModelFactory
				.getInstance();
		
		final List<IContact> contacts = new ArrayList<IContact>();
		final List<IFacies> facieses = new ArrayList<IFacies>();
		
		String tagName;
		
		// loop over facies column tags
		while (parser.getEventType() != XmlPullParser.END_TAG) {

			tagName = parser.getName();
		
			// The contact builder is tested first, so a tag it accepts is never offered to the
			// facies builder. The loop moves forward only through a builder's fromXML, which has
			// to consume the whole child element.
			if(!contactXMLBuilder.matches(tagName)){
								
				if( faciesXMLBuilder.matches(tagName) ){
				
					facieses.add(faciesXMLBuilder.fromXML(parser));
			
				}

			} else {

				contacts.add(contactXMLBuilder.fromXML(parser));
			
			}
			
		}

		// create the faciesColumn
		final IFaciesColumn faciesColumn = factory.newFaciesColumn(description, contacts, facieses);

		// check the closing tag
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);

		// skip closing TAG
		parser.nextTag();

		return faciesColumn;
	}

	@Override
	protected void onToXML(final IFaciesColumn pData, final StringBuilder sb) {

		// append TAG
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(pData), sb);
		
		IContact contact;
		IFacies facies;
		
		// loop trough elements of facies column
		for (int i=0, s=pData.elementsCount(); i<s; i++){
		
			// append a contact
			contact = pData.getContact(i);
			// For index i the contact is written before facies i. A column with two elements
			// therefore yields contact 0, facies 0, contact 1, facies 1 and then the base contact.
			contactXMLBuilder.toXML(contact, sb);
			
			// append facies
			facies = pData.getIntervalByIndex(i);
			faciesXMLBuilder.toXML(facies, sb);
		}
		
		// append base contact
		final IContact baseContact = pData.getBaseContact();
		contactXMLBuilder.toXML(baseContact, sb);
		
		// append closing TAG
		XMLHelper.closeTag(TAG, sb);
	}
	
	@Override
	public void setDescription( final IDescription description ) {
		this.description = description;
	}
	
}
