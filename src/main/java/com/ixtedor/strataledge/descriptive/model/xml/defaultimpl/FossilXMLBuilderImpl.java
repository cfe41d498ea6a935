/*
 * Maps a fossil collection to a run of consecutive Fossil elements, one per fossil and with no
 * wrapper element. Reading resolves each stored id to its ontology value through the fossil
 * controller and adds the values to a new collection.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFossilController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Default XMLBuilder implementation for IFossilCollection interface.
 */
class FossilXMLBuilderImpl extends AbstractXMLBuilder<IFossilCollection> {

	private IFossilController controller;
	
	protected FossilXMLBuilderImpl() {
		super("Fossil");
		this.controller = DescriptiveModelControllerFactory.getInstance().newFossilController();
	}
	
	@Override
	public IFossilCollection onFromXML(final XmlPullParser parser) throws IOException, XmlPullParserException {

		// Each call builds a new collection. The loop ends at the first tag whose name is not TAG,
		// so the fossils must be contiguous in the XML.
		final IFossilCollection fossilCollection = DescriptiveModelAttributeFactory.getInstance().newFossilCollection();
		
		while( parser.getName().equals( TAG )){

			// check current tag of parser
			parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG );
			
			// skip current tag
			XMLHelper.skipTag(parser);
			
			// parse Id attribute			
			final Long fossilId = Long.valueOf(readTagUID(parser, TAG));
			
			final IOntologyDefinedValueStringIcon fossil = controller.getFossilByID(fossilId);
			
			fossilCollection.addData(fossil);
		}
		
		return fossilCollection;
	}

	@Override
	public void onToXML(IFossilCollection data, StringBuilder sb) {
		
		final int size = data.size();
		for (int i = 0; i < size; i++) {
			
			final IOntologyDefinedValueStringIcon fossil = data.getData(i);
			
			// Every fossil tag gets the id attribute of the collection, not of the fossil. An
			// empty collection writes nothing at all.
			sb.append(XMLHelper.buildTagInfoWithID(TAG, XMLReference.getIdAttribute(data), fossil, DEFAULT_LOCALE));
		}
		
	}

}
