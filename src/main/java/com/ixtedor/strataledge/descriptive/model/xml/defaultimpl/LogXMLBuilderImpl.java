package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads and writes a log made of child elements in a fixed order: identification, track, color,
 * then the optional log type and optional measure unit.
 */
class LogXMLBuilderImpl extends AbstractXMLBuilder<ILog> {

	/**
	 * Element name used by files from 0.1.0 to 0.6.0. Later and unlisted versions use TAG
	 * ("ILog").
	 */
	private final String LEGACY_TAG;
	private final XMLBuilder<ITrack> trackXMLBuilder;
	private final XMLBuilder<IColor> colorAttributeXMLBuilder;
	private final XMLBuilder<ILogType> typeAttributeXMLBuilder;
	private final XMLBuilder<ILogMeasureUnit> measureUnitAttributeXMLBuilder;
	private final XMLBuilder<ILogIdentification> logIdentificationXMLBuilder;

	/**
	 * Child builders are fetched once from the model factory and reused for every log.
	 */
	public LogXMLBuilderImpl() {
		super("ILog");
		LEGACY_TAG = "LogInterval";
		trackXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(ITrack.class);
		colorAttributeXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IColor.class);
		typeAttributeXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(ILogType.class);
		measureUnitAttributeXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(ILogMeasureUnit.class);
		logIdentificationXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(ILogIdentification.class);
	}

	@Override
	public boolean matches(String tagName) {
		return getCurrentTagName().equals(tagName);
	}

	private String getCurrentTagName() {
		switch (getXmlBuilderVersion()) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
		case V_0_5_0:
		case V_0_6_0:
			return LEGACY_TAG;
		case V_0_7_0:
		case V_0_8_0:
		case V_0_9_0:
		case V_0_10_0:
		default:
			return TAG;
		}
	}

	/**
	 * Before 0.7.0 the first child must be a Track element. Any other name fails with
	 * XmlPullParserException. Later versions skip nothing.
	 */
	private void skipOldTrackTag(XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		switch (getXmlBuilderVersion()) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
		case V_0_5_0:
		case V_0_6_0:
			// skip the tag, failing if it is not the track tag
			if (!trackXMLBuilder.matches(xmlParser.getName())) {
				throw new XmlPullParserException("Expecting XML Track tag, found: " + xmlParser.getName());
			}
			// Moves one tag forward so that reading continues with the identification.
			xmlParser.nextTag();
		case V_0_7_0:
		case V_0_8_0:
		case V_0_9_0:
		case V_0_10_0:
		default:
		}
	}

	@Override
	protected ILog onFromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		// Accepts "LogInterval" or "ILog" depending on the version.
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, getCurrentTagName());
		xmlParser.nextTag();
		// If this is a legacy file < 0.7.0, we need to skip the <Track> tag
		skipOldTrackTag(xmlParser);
		// create a default ILog
		ILog model = DescriptiveModelFactory.getInstance().newLog();
		// parse the identification
		ILogIdentification logIdentification = logIdentificationXMLBuilder.fromXML(xmlParser);
		// parse the track
		ITrack track = trackXMLBuilder.fromXML(xmlParser);
		// parse the color
		IColor color = colorAttributeXMLBuilder.fromXML(xmlParser);
		// parse the optional log type
		if (typeAttributeXMLBuilder.matches(xmlParser.getName())) {
			ILogType logType = typeAttributeXMLBuilder.fromXML(xmlParser);
			// These attribute keys must match the strings onToXML passes to getAttribute, or the
			// values are lost on save.
			model.addAttribute("Log Type", logType);
		}
		// parse the optional log measure unit
		if (measureUnitAttributeXMLBuilder.matches(xmlParser.getName())) {
			ILogMeasureUnit logMeasureUnit = measureUnitAttributeXMLBuilder.fromXML(xmlParser);
			model.addAttribute("Log Measure Unit", logMeasureUnit);
		}
		// transfer the identification null value to the track
		track.setNullValue(logIdentification.getNullValue());
		// add track to attributes
		model.addAttribute("Track", track);
		// add color to attributes
		model.addAttribute("Color", color);
		// add the identification to the model
		model.setIdentification(logIdentification);
		return model;
	}

	@Override
	protected void onToXML(ILog infoMgr, StringBuilder sbPersist) {
		// Children are written in the order onFromXML reads them. Reordering them would break
		// reading, since the optional elements are detected only in this position.
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(infoMgr), sbPersist);
		// get the log identification
		ILogIdentification logIdentification = infoMgr.getIdentification();
		// get the track most data
		ITrack track = (ITrack) infoMgr.getAttribute("Track");
		// get the track color
		IColor color = (IColor) infoMgr.getAttribute("Color");
		// get the log type attribute
		ILogType logType = (ILogType) infoMgr.getAttribute("Log Type");
		// get the log measure unit attribute
		ILogMeasureUnit logMeasureUnit = (ILogMeasureUnit) infoMgr.getAttribute("Log Measure Unit");
		// persist the log identification
		logIdentificationXMLBuilder.toXML(logIdentification, sbPersist);
		// persist the log track
		trackXMLBuilder.toXML(track, sbPersist);
		// persist the track color
		colorAttributeXMLBuilder.toXML(color, sbPersist);
		// persist the log type
		typeAttributeXMLBuilder.toXML(logType, sbPersist);
		// persist the log measure unit
		measureUnitAttributeXMLBuilder.toXML(logMeasureUnit, sbPersist);
		// close the log
		XMLHelper.closeTag(TAG, sbPersist);
	}

}
