/*
 * Converts a single grain-size attribute to and from XML as one id tag followed by one
 * position-index tag. Reading checks the start tag and resolves the id through a grain-size
 * controller held by the builder. It then stores that value with the parsed index in a new
 * attribute. Writing emits the same two tags, or nothing for an empty attribute.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class GrainSizeXMLBuilderImpl extends AbstractXMLBuilder<IGrainSize> {

	private final String TAG_POS_INDEX = TAG + "PosIndex";

	private final IGrainSizeController controller = DescriptiveModelControllerFactory.getInstance().newGrainSizeController();
	
	protected GrainSizeXMLBuilderImpl() {
		super("GrainSize");
	}

	@Override
	protected IGrainSize onFromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		// Throws XmlPullParserException unless the parser is on a start tag named TAG in
		// XMLHelper.NAMESPACE.
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
		XMLHelper.skipTag(xmlParser);
		IGrainSize model = DescriptiveModelAttributeFactory.getInstance().newGrainSize();
		// read the tag UID
		Long id = Long.valueOf(readTagUID(xmlParser, TAG));
		// load the "real" data from the controller
		OntologyDefinedValueString data = controller.getGrainSizeByID(id);
		// read the posIndex
		Integer posIndex = Integer.valueOf(readTag(xmlParser, TAG_POS_INDEX));
		// add to the model
		model.setData(data, posIndex);
		return model;
	}

	@Override
	protected void onToXML(IGrainSize infoMgr, StringBuilder sbPersist) {
		// An empty attribute leaves sbPersist untouched, so no GrainSize tag appears for it and
		// reading must not expect one.
		if (infoMgr.isEmpty()) {
			// persist nothing
			return;
		}
		// this is the data or index information, not the actual model
		OntologyDefinedValueString data = infoMgr.getData();
		// persist the tag
		sbPersist.append(XMLHelper.buildTagInfoWithID(TAG, XMLReference.getIdAttribute(infoMgr), data, DEFAULT_LOCALE));
		// persist the tag index
		sbPersist.append(XMLHelper.buildTagInfo(TAG_POS_INDEX, infoMgr.getIndex()));
	}
	
}
