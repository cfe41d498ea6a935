package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IPetrographicColumn;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The implementation of the {@link XMLBuilder} for the
 * {@link IPetrographicColumn}.
 * 
 */
class PetrographicColumnXMLBuilderImpl extends
		AbstractXMLBuilder<IPetrographicColumn> {

	/*
	 * Builder for the petrographic reports of the column
	 */
	private final XMLBuilder<IPetrographicReport> petrographicReportXmlBuilder = XMLBuilderFactory
			.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(
					IPetrographicReport.class);

	/**
	 * The report builder field is fetched from the factory while this object is constructed, so it
	 * is ready before the constructor body runs.
	 */
	public PetrographicColumnXMLBuilderImpl() {
		super("PetrographicColumn");
	}

	/**
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#
	 *      onFromXML(org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	public IPetrographicColumn onFromXML(XmlPullParser parser)
			throws IOException, XmlPullParserException {

		// Check the parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

		// Move to the first tag
		parser.nextTag();

		// Create the internal domain
		IPetrographicColumn retVal = DefaultDescriptiveModelFactory
				.getInstance().newPetrographicColumn();

		// Parse the reports
		while (parser.getEventType() != XmlPullParser.END_TAG) {
			// The loop stops at the column's end tag. Each report read must leave the parser on
			// the next report's start tag or on that end tag; otherwise the loop misreads or never
			// ends. An empty column yields no intervals.
			IPetrographicReport report = petrographicReportXmlBuilder
					.fromXML(parser);
			// Intervals are added in document order.
			retVal.addInterval(report);
		}

		// Read the dangling end tag
		parser.nextTag();

		return retVal;
	}

	/**
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#
	 *      onToXML(java.lang.Object, java.lang.StringBuilder)
	 */
	@Override
	protected void onToXML(IPetrographicColumn column, StringBuilder output) {

		// Initialize the tag
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(column), output);

		// Serialize the reports
		for (IPetrographicReport report : column.getAllIntervals()) {
			// Reports are written in getAllIntervals order, which is the order onFromXML adds them
			// back.
			petrographicReportXmlBuilder.toXML(report, output);
		}

		// Finish the tag
		XMLHelper.closeTag(TAG, output);
	}

}
