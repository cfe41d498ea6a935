/*
 * Converts a lithology attribute to and from XML as a single tag that carries its id. Reading
 * resolves that id through a lithology controller owned by the builder and wraps the returned
 * ontology value in a new attribute. Writing emits the tag with the attribute's id and value, or
 * nothing when the attribute is empty.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ILithologyController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class LithologyXMLBuilderImpl extends AbstractXMLBuilder<ILithology> {

	private final ILithologyController controller = DescriptiveModelControllerFactory.getInstance().newLithologyController();

	protected LithologyXMLBuilderImpl() {
		super("Lithology");
	}

	@Override
	protected ILithology onFromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		// Throws XmlPullParserException unless the parser is on a start tag named TAG in
		// XMLHelper.NAMESPACE, before any id is read or looked up.
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
		XMLHelper.skipTag(xmlParser);
		// read the tag UID
		Long id = Long.valueOf(readTagUID(xmlParser, TAG));
		
		// load the data from the controller by its ID
		IOntologyDefinedValueStringIconTextureColor data = controller.getLithologyByID(id);
		
		ILithology model = DescriptiveModelAttributeFactory.getInstance().newLithology();
		// add to the model
		model.setData(data);
		
		return model;
	}

	@Override
	protected void onToXML(ILithology infoMgr, StringBuilder sbPersist) {
		// Empty attributes write nothing, so the lithology tag is simply absent from the output.
		if (infoMgr.isEmpty()) {
			// persist nothing
			return;
		}
		// this is the data or index information, not the actual model
		IOntologyDefinedValueStringIconTextureColor data = infoMgr.getData();
		// persist the tag
		sbPersist.append(XMLHelper.buildTagInfoWithID(TAG, XMLReference.getIdAttribute(infoMgr), data, DEFAULT_LOCALE));
	}

}
