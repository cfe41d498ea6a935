/*
 * Converts notes to and from one Notes element whose text is the note, adding the model's id
 * attribute on output and leaving the element out when the notes are empty.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The implementation of {@link XMLBuilder} suitable for reading notes.
 */
class NotesXMLBuilderImpl extends AbstractXMLBuilder<INotes> {

    protected NotesXMLBuilderImpl() {
	super("Notes");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#
     * onFromXML(org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public INotes onFromXML(XmlPullParser parser) throws IOException,
	    XmlPullParserException {

	// Check the parser
	parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

	// readTag consumes the whole Notes element from its start tag; the text is read directly,
	// without first moving to a child tag.
	String text = readTag(parser, TAG);

	// Create the internal domain
	INotes retVal = DescriptiveModelAttributeFactory.getInstance()
		.newNotes();
	retVal.setText(text);

	return retVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#
     * onToXML(java.lang.Object, java.lang.StringBuilder)
     */
    @Override
    protected void onToXML(INotes input, StringBuilder output) {

	// Only non-empty notes produce output, so a document may lack the Notes element entirely and
	// readers must allow for that.
	if (!input.isEmpty()) {

	    String text = input.getText();
	    output.append(XMLHelper.buildTagInfo(TAG,
		    XMLReference.getIdAttribute(input), text));
	}
    }

}
