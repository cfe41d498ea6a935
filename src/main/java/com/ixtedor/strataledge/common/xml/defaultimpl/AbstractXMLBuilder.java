/*
 * Base class for turning an object of type T into its XML element and back. toXML writes the full
 * element through the subclass's onToXML, unless XMLReference already has a reference for the
 * object. In that case it writes an empty element carrying only that reference attribute. fromXML
 * reverses this, either reading a full element through onFromXML or resolving a referenced one.
 * The static read helpers each consume one simple child element and leave the parser on the
 * following tag.
 */
package com.ixtedor.strataledge.common.xml.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractXMLBuilder<T> implements XMLBuilder<T> {
	protected final String TAG;
	protected final Locale DEFAULT_LOCALE;

	/**
	 * Shared by every builder in the process and null until setXmlBuilderVersion is called.
	 * AbstractXMLExtractor sets it from each file before parsing.
	 */
	private static EnumXmlBuilderVersion XML_BUILDER_VERSION;

	public static final EnumXmlBuilderVersion getXmlBuilderVersion() {
		return XML_BUILDER_VERSION;
	}

	public static final void setXmlBuilderVersion(EnumXmlBuilderVersion xmlBuilderVersion) {
		XML_BUILDER_VERSION = xmlBuilderVersion;
	}

	protected AbstractXMLBuilder(String tag) {
		this.TAG = tag;
		LocaleManager localeManager = LocaleManagerFactory.getInstance();
		DEFAULT_LOCALE = localeManager.getDefaultLocale();
	}

	protected static final byte[] readByteTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, tag);
		byte[] content = XMLHelper.readByteArray(parser);
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, tag);
		parser.nextTag();

		return content;
	}

	/**
	 * Requires the parser on a start tag named tag and ends on the next tag after its end tag.
	 * "<Name>abc</Name><Next>" returns "abc" with the parser on Next; an empty element returns "".
	 * A different name makes require throw XmlPullParserException.
	 */
	protected static final String readTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, tag);
		String text = XMLHelper.readText(parser);
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, tag);
		parser.nextTag();

		return text;
	}

	/**
	 * Reads the companion element written by XMLHelper.buildTagInfoWithID: tag "Item" requires an
	 * element named "ItemUID".
	 */
	protected static final String readTagUID(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		tag = tag + XMLHelper.TAG_UID;
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, tag);
		String text = XMLHelper.readText(parser);
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, tag);
		parser.nextTag();

		return text;
	}

	/**
	 * With references enabled, reference_id means read the object and register it under that
	 * number. A lone reference attribute fetches an earlier object and skips the element.
	 * Otherwise onFromXML reads the element.
	 */
	@Override
	public T fromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
		T result = null;

		boolean hasToReadFromXML = true;

		if(XMLReference.isEnabled()) {
			int referenceAttributeIndex = XMLHelper.getAttributeIndex(parser, "reference_id");

			if(referenceAttributeIndex == XMLHelper.UNDEFINED_ATTRIBUTE_INDEX) {
				int referenceIDAttributeIndex = XMLHelper.getAttributeIndex(parser, "reference");

				if(referenceIDAttributeIndex != XMLHelper.UNDEFINED_ATTRIBUTE_INDEX) {
					result = (T)XMLReference.getReferredBy(Integer.valueOf(parser.getAttributeValue(referenceIDAttributeIndex)));
					hasToReadFromXML = false;
					XMLHelper.skipTag(parser);
				}
			} else {
				int referenceID = Integer.valueOf(parser.getAttributeValue(referenceAttributeIndex));
				result = onFromXML(parser);
				hasToReadFromXML = false;
				XMLReference.add(referenceID, result);
			}
		}

		if(hasToReadFromXML) {
			result = onFromXML(parser);
		}

		return result;
	}

	protected abstract T onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException;

	protected abstract void onToXML(T object, StringBuilder sb);

	@Override
	public boolean matches(String tag) {
		return TAG.equals(tag);
	}

	@Override
	public String toXML(T object) {
		StringBuilder sb = new StringBuilder();
		toXML(object, sb);

		return sb.toString();
	}

	@Override
	public void toXML(T object, StringBuilder sb) {
		if(!XMLReference.hasReferenceFor(object)) {
			onToXML(object, sb);
		} else {
			String referenceAttribute = XMLReference.getReferenceAttribute(object);
			// The reference attribute text from XMLReference is inserted into the start tag as-is.
			XMLHelper.openTag(TAG, referenceAttribute, sb);
			XMLHelper.closeTag(TAG, sb);
		}
	}
}
