/*
 * Reads and writes a name attribute as a single element named Name whose text is the name, adding
 * the model's id attribute on output and omitting the element when the name is null or empty.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class NameXMLBuilderImpl extends AbstractXMLBuilder<IName> {

    protected NameXMLBuilderImpl() {
	super("Name");
    }

    @Override
    protected IName onFromXML(XmlPullParser parser) throws IOException,
	    XmlPullParserException {

	// Variable to store the parsed name
	String name;

	// Check the parser
	parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

	// The Name element is read whole from its start tag, with no nextTag first, because it holds
	// text rather than child tags.
	name = readTag(parser, TAG);

	// Create the internal domain
	IName retVal = DescriptiveModelAttributeFactory.getInstance().newName();
	retVal.setText(name);

	return retVal;
    }

    @Override
    protected void onToXML(IName input, StringBuilder output) {

	// A null or empty name writes nothing, so the element is left out and a later read never sees
	// it.
	if ((input == null) || input.isEmpty()) {

	    output.append("");
	} else {

	    String text = input.getText();
	    output.append(XMLHelper.buildTagInfo(TAG,
		    XMLReference.getIdAttribute(input), text));
	}

    }
}
