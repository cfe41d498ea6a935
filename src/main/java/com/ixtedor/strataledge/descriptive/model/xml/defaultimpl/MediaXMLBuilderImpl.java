package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.storemanager.DescriptiveModelResourcesManagerFactory;
import com.ixtedor.strataledge.descriptive.storemanager.IModelResourcesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The implementation of {@link XMLBuilder} suitable for reading IMedia.
 */
public class MediaXMLBuilderImpl extends AbstractXMLBuilder<IMedia> {

	/**
	 * The xml tags.
	 */
	private final String TOP = "Top";
	private final String BOTTOM = "Bottom";
	private final String NAME = "Name";
	private final String EXTENSION = "Extension";
	private final String DATA = "Data";

	/**
	 * "Media" becomes TAG, the element name that onFromXML requires and onToXML writes.
	 */
	public MediaXMLBuilderImpl() {
		super("Media");
	}

	/**
	 * Reads the embedded media data and registers it as an internal media
	 * resource.
	 * 
	 * @param parser
	 * @return The media resource id
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private int addMediaToResources(XmlPullParser parser) throws IOException,
			XmlPullParserException {

		// Read the media data tag
		byte[] binaryData = readByteTag(parser, DATA);

		// Create a temp file and write in it
		File file = File.createTempFile("temp-media", "");
		// The temp file has no suffix and receives the decoded bytes unchanged; no extension is
		// attached to the file itself.
		OutputStream fileoutput = new FileOutputStream(file);
		fileoutput.write(binaryData);
		fileoutput.close();

		// Register the File
		IModelResourcesManager rm = DescriptiveModelResourcesManagerFactory
				.getInstance();
		// The id returned here is what the model stores, and the same id is then passed to
		// addResource.
		int retVal = rm.registerResource(file);

		// Ensure the resource is added
		rm.addResource(retVal);

		return retVal;
	}

	/**
	 * Resolves the media resource id: older formats embed the media data,
	 * newer ones store the resource id.
	 * 
	 * @param parser
	 * @return The media resource id
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private int resolveMediaId(XmlPullParser parser) throws IOException,
			XmlPullParserException {

		// Resolve media id based on the version of the xml data
		XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
		int mediaId;
		// Data files up to V_0_13_0 carry the media bytes inside the Data tag. Every later
		// version, including any constant added to the enum later, falls into default and is read
		// as an integer resource id, so a new format that embeds bytes must be listed here.
		switch (version) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
		case V_0_5_0:
		case V_0_6_0:
		case V_0_7_0:
		case V_0_8_0:
		case V_0_9_0:
		case V_0_10_0:
		case V_0_11_0:
		case V_0_12_0:
		case V_0_13_0:
			mediaId = addMediaToResources(parser);
			break;
		default:
			// Integer.valueOf throws NumberFormatException when Data is not a decimal integer, for
			// example embedded bytes under a newer version.
			mediaId = Integer.valueOf(readTag(parser, DATA));
			break;
		}

		return mediaId;
	}

	/* (non-Javadoc)
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#onFromXML(org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	protected IMedia onFromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {

		// Check the parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

		// Move to the first tag
		parser.nextTag();

		// Read the top-bottom measure, name, extension and media id
		int top = Integer.valueOf(readTag(parser, TOP));
		// The parser is read in sequence, so these reads must follow the order onToXML writes:
		// Top, Bottom, Name, Extension, Data.
		int bottom = Integer.valueOf(readTag(parser, BOTTOM));
		String name = readTag(parser, NAME);
		String extension = readTag(parser, EXTENSION);
		int mediaId = resolveMediaId(parser);

		// Build the object
		IMedia retVal = DefaultDescriptiveModelFactory.getInstance()
				.newMedia();

		// Set the name
		retVal.setName(name);

		// Set the top-bottom measure
		retVal.setTopBottomMeasure(top, bottom);

		// Set the extension
		retVal.setExtension(extension);

		// Set the media id
		retVal.setMediaId(mediaId);

		// Move past the end tag
		parser.nextTag();

		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#onToXML(java.lang.Object, java.lang.StringBuilder)
	 */
	@Override
	protected void onToXML(IMedia input, StringBuilder output) {

		// Initialize the tag
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(input), output);

		// Get the xml info
		int top = input.getTopMeasure();
		int bottom = input.getBottomMeasure();
		String name = input.getName();
		String extension = input.getExtension();
		int mediaId = input.getMediaId();

		// Serialize the values
		output.append(XMLHelper.buildTagInfo(TOP, top));
		output.append(XMLHelper.buildTagInfo(BOTTOM, bottom));
		output.append(XMLHelper.buildTagInfo(NAME, name));
		output.append(XMLHelper.buildTagInfo(EXTENSION, extension));
		// Data always holds the resource id on write, so output written here is read back only
		// through the default branch of resolveMediaId.
		output.append(XMLHelper.buildTagInfo(DATA, mediaId));

		// Finish the tag
		XMLHelper.closeTag(TAG, output);
	}

}
