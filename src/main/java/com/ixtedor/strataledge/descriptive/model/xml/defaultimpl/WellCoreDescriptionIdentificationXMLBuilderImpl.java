/*
 * Converts a description identification (name, top and bottom depth, author names, observation,
 * creation and last-edit dates) between the model object and XML, choosing the tag layout from the
 * builder version being read. onFromXML checks the opening element and delegates the field reading
 * to readDescriptionIdentificationFromXML. That method is also called directly by the
 * well-description builder for legacy files, where these fields sit inside the description element
 * itself. Writing always uses the current TAG-prefixed layout, while depth units, closing-tag
 * checks and tag prefixes are resolved per version only on read.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLExtractor;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WellCoreDescriptionIdentificationXMLBuilderImpl
		extends
		AbstractXMLExtractor<IDescriptionIdentification> {
	/**
	 * One pattern serves both onToXML and the reader, so a written date parses back unchanged;
	 * text in any other layout raises ParseException on read.
	 */
	private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Used only for writing, so output always carries the current TAG prefix even when the file
	 * being read used a legacy prefix.
	 */
	private final String TAG_NAME = TAG + "Name";
	private final String TAG_TOP_MEASURE = TAG + "TopMeasure";
	private final String TAG_BOTTOM_MEASURE = TAG + "BottomMeasure";
	private final String TAG_AUTHOR_NAME = TAG + "AuthorName";
	private final String TAG_OBSERVATION = TAG + "Observation";
	private final String TAG_CREATION_DATE = TAG + "CreationDate";
	private final String TAG_LAST_EDITION_DATE = TAG + "LastEditionDate";

	protected WellCoreDescriptionIdentificationXMLBuilderImpl() {
		super("WellDescriptionIdentification");
	}

	/**
	 * Turns a stored depth string into integer millimetres: legacy versions hold metres as a float
	 * that is converted, later versions hold the integer directly.
	 */
	private static Integer resolveDepth(String depth) {
		Integer out = null;

		XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
		switch (version) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
			/* depth was in meters as floating point number */
			out = MeasureUnitHelper.metersToMm(Float.valueOf(depth));
			break;
		default:
			// In a newer file "1500" becomes 1500; a fractional text like "1.5" here throws
			// NumberFormatException.
			out = Integer.valueOf(depth);
		}

		return out;
	}

	/**
	 * Versions up to V_0_4_0 are read without checking for a closing identification element; later
	 * versions require one.
	 */
	private boolean resolveRequireEndTag() {
		boolean requireEndTag = true;

		XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
		switch (version) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
			// No break is needed: control falls into default, which only breaks.
			requireEndTag = false;
		default:
			break;
		}

		return requireEndTag;
	}

	@Override
	public IDescriptionIdentification onFromXML(XmlPullParser xmlParser)
	        throws IOException, XmlPullParserException {
		IDescriptionIdentification out;

		// The expected element name depends on the file version, which is why the start check
		// cannot use TAG directly.
		String ownTag = resolveOwnTag();
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, ownTag);
		// Moves onto the first child, since readDescriptionIdentificationFromXML expects to start
		// at the Name element.
		xmlParser.nextTag();

		out = readDescriptionIdentificationFromXML(xmlParser, ownTag);

		/* Legacy conditioned exit sequence */
		if (resolveRequireEndTag()) {
			xmlParser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, ownTag);
		}

		// Advances past the identification block so the caller resumes at the next sibling
		// element.
		xmlParser.nextTag();

		return out;
	}

	@Override
	protected void onToXML(IDescriptionIdentification o, StringBuilder builder) {
		// Fields are written in the same order the reader consumes them; changing this order
		// breaks reading back.
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(o), builder);

		builder.append(XMLHelper.buildTagInfo(TAG_NAME, o.getName()));
		builder.append(XMLHelper.buildTagInfo(TAG_TOP_MEASURE, String.valueOf(o.getTopMeasure())));
		builder.append(XMLHelper.buildTagInfo(TAG_BOTTOM_MEASURE, String.valueOf(o.getBottomMeasure())));
		List<IUserData<Double>> users = o.getDescriptionUsers();
		// Writes one AuthorName element per user in list order; an empty list writes none, which
		// the reader's while loop accepts.
		for (int i = 0; i < users.size(); i++) {
			builder.append(XMLHelper.buildTagInfo(TAG_AUTHOR_NAME, users.get(i).getName()));
		}
		builder.append(XMLHelper.buildTagInfo(TAG_OBSERVATION, o.getObservation()));
		builder.append(XMLHelper.buildTagInfo(TAG_CREATION_DATE, DATE_FORMATTER.format(o.getCreationDate())));
		builder.append(XMLHelper.buildTagInfo(TAG_LAST_EDITION_DATE, DATE_FORMATTER.format(o.getLastEditionDate())));

		XMLHelper.closeTag(TAG, builder);
	}

	IDescriptionIdentification readDescriptionIdentificationFromXML(
	        XmlPullParser xmlPullParser, String ownTag) throws IOException,
	        XmlPullParserException {

		// Child tag names are derived from the caller's prefix, so the same reader handles both
		// the legacy WellDescription prefix and the current one.
		String nameTag = ownTag + "Name";
		String topMeasureTag = ownTag + "TopMeasure";
		String bottomMeasureTag = ownTag + "BottomMeasure";
		String authorNameTag = ownTag + "AuthorName";
		String observationTag = ownTag + "Observation";
		String creationDateTag = ownTag + "CreationDate";
		String lastEditionDateTag = ownTag + "LastEditionDate";

		IDescriptionIdentification out;
		String name;
		Integer topMeasure;
		Integer bottomMeasure;
		String authorName;
		String observation;
		Date creationDate = null;
		Date lastEditionDate = null;

		out = DescriptiveModelMetamodelFactory.getInstance().newDescriptionIdentification();
		name = readTag(xmlPullParser, nameTag);
		out.setName(name);
		topMeasure = resolveDepth(readTag(xmlPullParser, topMeasureTag));
		bottomMeasure = resolveDepth(readTag(xmlPullParser, bottomMeasureTag));
		out.setTopMeasure(topMeasure);
		out.setBottomMeasure(bottomMeasure);
		// Reads repeated AuthorName elements until the current event is a different start tag or
		// not a start tag at all, so zero or many authors are accepted.
		while (xmlPullParser.getEventType() == XmlPullParser.START_TAG
		        && authorNameTag.equals(xmlPullParser.getName())) {
			authorName = readTag(xmlPullParser, authorNameTag);
			out.addDescriptionUser(authorName);
		}
		observation = readTag(xmlPullParser, observationTag);

		try {
			// If the text does not match the pattern, the stack trace is printed and the date
			// stays null, and null is then stored on the object.
			creationDate = DATE_FORMATTER.parse(readTag(xmlPullParser, creationDateTag));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			lastEditionDate = DATE_FORMATTER.parse(readTag(xmlPullParser, lastEditionDateTag));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Every AuthorName read above has already been added.
		out.setObservation(observation);
		out.setCreationDate(creationDate);
		out.setLastEditionDate(lastEditionDate);

		return out;
	}

	@Override
	protected String resolveOwnTag() {
		String ownTag;

		XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
		switch (version) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
			ownTag = "WellDescription";
			break;
		default:
			// From V_0_5_0 onward the element is named after TAG.
			ownTag = TAG;
		}

		return ownTag;
	}

}
