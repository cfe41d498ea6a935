/*
 * Converts a grain-size collection to and from XML as a flat run of sibling GrainSize entries,
 * each an id tag followed by a position-index tag. Reading resolves each id through a grain-size
 * controller created with the builder, stores the parsed index on the returned value and adds it
 * to a new collection. Writing emits the same two tags per entry, in collection order.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSizeCollection;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GrainSizeCollectionXMLBuilderImpl extends AbstractXMLBuilder<IGrainSizeCollection> {

	/**
	 * Field initializers run after the super constructor, so TAG already holds what
	 * AbstractXMLBuilder set, and this name is that tag with PosIndex appended.
	 */
	private final String TAG_POS_INDEX = TAG + "PosIndex";

	private IGrainSizeController controller = DescriptiveModelControllerFactory.getInstance().newGrainSizeController();
	
	protected GrainSizeCollectionXMLBuilderImpl() {
		super("GrainSize");
	}

	@Override
	public IGrainSizeCollection onFromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		IGrainSizeCollection model = DescriptiveModelAttributeFactory.getInstance().newGrainSizeCollection();
		// Stops at the first element not named TAG, so input with no GrainSize entry yields an
		// empty collection. The parser must sit on a tag here, since getName() is null on other
		// events.
		while (xmlParser.getName().equals(TAG)) {
			xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
			XMLHelper.skipTag(xmlParser);
			// read the tag UID
			Long id = Long.valueOf(readTagUID(xmlParser, TAG));
			// load the "real" data from the controller
			OntologyDefinedValueString data = controller.getGrainSizeByID(id);
			// read the posIndex
			Integer posIndex = Integer.valueOf(readTag(xmlParser, TAG_POS_INDEX));
			// add to the model
			((OntologyDefinedValueIndex) data).setIndex(posIndex);
			// The value added carries the parsed index through the OntologyDefinedValueIndex cast
			// above, which throws ClassCastException if the controller returns another type.
			model.addData(data);
		}
		return model;
	}

	@Override
	public void onToXML(IGrainSizeCollection infoMgr, StringBuilder sbPersist) {
		// retrieve each data
		int size = infoMgr.size();
		// Every entry is written with the collection's own id attribute. A size of zero writes
		// nothing.
		for (int i = 0; i < size; i++) {
			// this is the data or index information, not the actual model
			OntologyDefinedValueString data = infoMgr.getData(i);
			// persist the tag
			sbPersist.append(XMLHelper.buildTagInfoWithID(TAG, XMLReference.getIdAttribute(infoMgr), data, DEFAULT_LOCALE));
			// persist the tag index
			sbPersist.append(XMLHelper.buildTagInfo(TAG_POS_INDEX, ((OntologyDefinedValueIndex) data).getIndex()));
		}
	}

}
