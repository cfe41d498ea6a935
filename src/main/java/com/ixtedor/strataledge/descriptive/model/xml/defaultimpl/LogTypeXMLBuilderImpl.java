/*
 * Converts a log type attribute to and from XML as a single tag that carries its id. Reading
 * resolves that id through a log-type controller owned by the builder and wraps the returned
 * code-and-colour value in a new attribute. Writing emits the tag with the attribute's id and
 * value, or nothing when the attribute is empty.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ILogTypeController;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class LogTypeXMLBuilderImpl extends AbstractXMLBuilder<ILogType> {

	private final ILogTypeController controller = DescriptiveModelControllerFactory.getInstance().newLogTypeController();

	public LogTypeXMLBuilderImpl() {
		super("ILogType");
	}

	@Override
	protected ILogType onFromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		// Throws XmlPullParserException unless the parser is on a start tag named TAG in
		// XMLHelper.NAMESPACE, before any id is read or looked up.
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
		XMLHelper.skipTag(xmlParser);
		// read the tag UID
		Long id = Long.valueOf(readTagUID(xmlParser, TAG));
		
		// load the data from the controller by its ID
		IOntologyDefinedValueCodeColor data = controller.getLogTypeByID(id);
		
		ILogType model = DescriptiveModelAttributeFactory.getInstance().newLogType();
		// add to the model
		model.setData(data);
		
		return model;
	}

	@Override
	protected void onToXML(ILogType infoMgr, StringBuilder sbPersist) {
		// Empty attributes write nothing, so the log-type tag is simply absent from the output.
		if (infoMgr.isEmpty()) {
			// persist nothing
			return;
		}
		// this is the data or index information, not the actual model
		IOntologyDefinedValueCode data = infoMgr.getData();
		// persist the tag
		sbPersist.append(XMLHelper.buildTagInfoWithID(TAG, XMLReference.getIdAttribute(infoMgr), data, DEFAULT_LOCALE));
	}

}
