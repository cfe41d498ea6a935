/*
 * Converts a log identification to and from XML as one element holding six child tags:
 * description, abbreviation, date, null value, start depth and stop depth. The element name read
 * depends on getXmlBuilderVersion(). Files up to 0.10.0 also carry one extra leading child that
 * reading skips. matches, onFromXML and skipOldLogType all branch on that same version. Writing
 * always uses TAG and emits the six children in the order reading expects.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class LogIdentificationXMLBuilderImpl extends AbstractXMLBuilder<ILogIdentification> {

	public LogIdentificationXMLBuilderImpl() {
		super("ILogIdentification");
	}

	/**
	 * Versions 0.1.0 to 0.6.0 name the element LogIdentification, while 0.7.0 to 0.10.0 and any
	 * other version use TAG. For example, V_0_5_0 reads a LogIdentification element.
	 */
	private String getCurrentTagName() {
		switch (getXmlBuilderVersion()) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
		case V_0_5_0:
		case V_0_6_0:
			return "LogIdentification";
		case V_0_7_0:
		case V_0_8_0:
		case V_0_9_0:
		case V_0_10_0:
		default:
			return TAG;
		}
	}

	/* (non-Javadoc)
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#matches(java.lang.String)
	 */
	@Override
	public boolean matches(String tagName) {
		// Lets a caller choose this builder only for the element name of the version being read.
		return getCurrentTagName().equals(tagName);
	}

	/**
	 * Every listed version from 0.1.0 to 0.10.0 skips one child tag before LogDescription. Falling
	 * through into the empty default changes nothing, and other versions skip nothing.
	 */
	private void skipOldLogType(XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		switch (getXmlBuilderVersion()) {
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
			XMLHelper.skipTag(xmlParser);
		default:
		}
	}

	private final String TAG_LOG_DESCRIPTION = "LogDescription";
	private final String TAG_LOG_ABBREVIATION = "LogAbbreviation";
	private final String TAG_LOG_DATE = "LogDate";
	private final String TAG_NULL_VALUE = "LogNullValue";
	private final String TAG_START_DEPTH = "LogStartDepth";
	private final String TAG_STOP_DEPTH = "LogStopDepth";

	/* (non-Javadoc)
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#onFromXML(org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	protected ILogIdentification onFromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, getCurrentTagName());
		// Moves onto the first child, where the skip and the six ordered reads below begin.
		xmlParser.nextTag();
		ILogIdentification logIdentification = DescriptiveModelFactory.getInstance().newLogIdentification();
		skipOldLogType(xmlParser);
		logIdentification.setLogDescription(readTag(xmlParser, TAG_LOG_DESCRIPTION));
		logIdentification.setLogAbbreviation(readTag(xmlParser, TAG_LOG_ABBREVIATION));
		logIdentification.setDate(readTag(xmlParser, TAG_LOG_DATE));
		// Double.valueOf and Integer.valueOf throw NumberFormatException when the tag text is not
		// a number of that kind. For example, a start depth of 12.5 fails as Integer.
		logIdentification.setNullValue(Double.valueOf(readTag(xmlParser, TAG_NULL_VALUE)));
		logIdentification.setStartDepth(Integer.valueOf(readTag(xmlParser, TAG_START_DEPTH)));
		logIdentification.setStopDepth(Integer.valueOf(readTag(xmlParser, TAG_STOP_DEPTH)));
		xmlParser.nextTag();
		return logIdentification;
	}

	/* (non-Javadoc)
	 * @see com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder#onToXML(java.lang.Object, java.lang.StringBuilder)
	 */
	@Override
	protected void onToXML(ILogIdentification infoMgr, StringBuilder sbPersist) {
		// Always opens TAG with the identification's id attribute, whatever version was read.
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(infoMgr), sbPersist);
		String logDescription = infoMgr.getLogDescription();
		String logAbbreviation = infoMgr.getLogAbbreviation();
		String logDate = infoMgr.getDate();
		Double nullValue = infoMgr.getNullValue();
		int startDepth = infoMgr.getStartDepth();
		int stopDepth = infoMgr.getStopDepth();
		sbPersist.append(XMLHelper.buildTagInfo(TAG_LOG_DESCRIPTION, logDescription));
		sbPersist.append(XMLHelper.buildTagInfo(TAG_LOG_ABBREVIATION, logAbbreviation));
		sbPersist.append(XMLHelper.buildTagInfo(TAG_LOG_DATE, logDate));
		sbPersist.append(XMLHelper.buildTagInfo(TAG_NULL_VALUE, nullValue));
		sbPersist.append(XMLHelper.buildTagInfo(TAG_START_DEPTH, startDepth));
		sbPersist.append(XMLHelper.buildTagInfo(TAG_STOP_DEPTH, stopDepth));
		XMLHelper.closeTag(TAG, sbPersist);
	}

}
