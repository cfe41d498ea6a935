package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.storemanager.DescriptiveModelResourcesManagerFactory;
import com.ixtedor.strataledge.descriptive.storemanager.IModelResourcesManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The implementation of the {@link XMLBuilder} suitable for reading petrographic
 * report
 */
class PetrographicReportXMLBuilderImpl extends
		AbstractXMLBuilder<IPetrographicReport> {

	/*
	 * The xml tags
	 */
	private final String TAG_DEPTH = "Depth";
	/**
	 * Tag names must stay identical to those in existing files, or older files no longer parse.
	 */
	private final String TAG_REPORT_IDENTIFICATION = "ReportIdentification";
	private final String TAG_HTML_REPORT = "Report";

	public PetrographicReportXMLBuilderImpl() {
		super("PetrographicReport");
	}

	/**
	 * Create the file resource from the embedded report text
	 * 
	 * @param parser
	 *            The xml parser
	 * @return The report resource id
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private int addReportToResources(XmlPullParser parser) throws IOException,
			XmlPullParserException {

		// Read the value from the report node
		String htmlReport = readTag(parser, TAG_HTML_REPORT);

		// Writes the value as html file
		File file = File.createTempFile("temp-report", "");
		// The report text is written as UTF-8 characters, unlike MediaXMLBuilderImpl, which writes
		// raw bytes.
		BufferedWriter output = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(file), "UTF-8"));
		output.write(htmlReport);
		output.close();

		// Register the File
		IModelResourcesManager rm = DescriptiveModelResourcesManagerFactory
				.getInstance();
		// The registered id replaces the embedded HTML. The same id is then passed to addResource.
		int retVal = rm.registerResource(file);

		// Ensure the resource is added
		rm.addResource(retVal);

		return retVal;
	}

	/**
	 * This method solve the resource id of the petrographic report based on the
	 * fact that old format stores as text the report and new format stores as
	 * integer an id
	 * 
	 * @param parser
	 *            The xml parser
	 * @return The report id
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private int resolveReportId(XmlPullParser parser) throws IOException,
			XmlPullParserException {

		// Resolve report id based on the version of the xml data
		XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
		int reportId;
		// This version split mirrors MediaXMLBuilderImpl and must be kept in step with it. Up to
		// V_0_13_0 the Report tag holds the HTML text. Any later version, including newly added
		// constants, is read as an integer resource id.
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
			reportId = addReportToResources(parser);
			break;
		default:
			// Integer.valueOf throws NumberFormatException when the tag is not a decimal integer.
			reportId = Integer.valueOf(readTag(parser, TAG_HTML_REPORT));
			break;
		}

		return reportId;
	}

	/**
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#
	 *      onFromXML(org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	protected IPetrographicReport onFromXML(XmlPullParser parser)
			throws IOException, XmlPullParserException {

		IPetrographicReport retVal;

		// Check the parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

		// Move to the first tag
		parser.nextTag();

		// Read the depth, identification and report id
		int depth = Integer.valueOf(readTag(parser, TAG_DEPTH));
		// Reads must follow the write order in onToXML: Depth, ReportIdentification, Report. Depth
		// must be an integer, or NumberFormatException is thrown.
		String reportIdentification = readTag(parser, TAG_REPORT_IDENTIFICATION);
		int reportId = resolveReportId(parser);

		// Create the internal domain
		retVal = DefaultDescriptiveModelFactory.getInstance()
				.newPetrographicReport(depth, reportIdentification, reportId);

		// Read the dangling end tag
		parser.nextTag();

		return retVal;
	}

	/**
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#
	 *      onToXML(java.lang.Object, java.lang.StringBuilder)
	 */
	@Override
	protected void onToXML(IPetrographicReport input, StringBuilder output) {

		XMLHelper
				.openTag(TAG, XMLReference.getIdAttribute(input), output);

		int depth = input.getDepth();
		String reportIdentification = input.getReportIdentification();
		int reportId = input.getReportId();

		output.append(XMLHelper.buildTagInfo(TAG_DEPTH, depth));
		output.append(XMLHelper.buildTagInfo(TAG_REPORT_IDENTIFICATION,
				reportIdentification));
		// The Report tag always carries the resource id on write, never the HTML, so this output
		// goes through the default branch of resolveReportId.
		output.append(XMLHelper.buildTagInfo(TAG_HTML_REPORT, reportId));

		XMLHelper.closeTag(TAG, output);
	}

}
