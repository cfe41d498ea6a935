/*
 * Extends the plain builder with a second, meta form of an object, whose element name is the meta
 * tag followed by the builder's tag. fromMetaXML applies the same reference_id/reference handling
 * as fromXML but reads through the subclass's onFromMetaXML. toMetaXML delegates to onToMetaXML.
 * loadRegionalNames collects per-locale text children into a map.
 */
package com.ixtedor.strataledge.common.xml.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.xml.MetaXMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractMetaXMLBuilder<T> extends AbstractXMLBuilder<T> implements MetaXMLBuilder<T> {
	protected final String META_TAG;
	protected final String META_TAG_CONCAT_TAG;
	protected final String ID_TAG;
	protected final String REF_TAG;
	protected final String VALUE_TAG;

	protected AbstractMetaXMLBuilder(String tag, String metaTag) {
		super(tag);
		this.META_TAG = metaTag;
		// For example, meta tag "Meta" and tag "Item" give "MetaItem", the only name
		// matchesMetaTag accepts.
		this.META_TAG_CONCAT_TAG = META_TAG + TAG;
		this.ID_TAG = "ID";
		this.REF_TAG = "REF";
		this.VALUE_TAG = "Value";
	}

	/**
	 * Returns the first available locale whose localized name for valueTag equals tagName, or null
	 * when none does.
	 */
	private static Locale lookupLocaleXMLTagValue(String tagName, String valueTag) {
		Locale language = null;
		LocaleManager localeManager = LocaleManagerFactory.getInstance();
		Locale[] locales = localeManager.getAvailableLanguages();

		for(int i = 0; i < locales.length && null == language; ++i) {
			if(localeManager.localizeColumnName(valueTag, locales[i]).equals(tagName)) {
				language = locales[i];
			}
		}

		return language;
	}

	/**
	 * A reference attribute without reference_id resolves the object from XMLReference and skips
	 * the element body. A reference_id attribute reads the object and registers it under that
	 * number. Either attribute value must be an integer, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	@Override
	public final T fromMetaXML(XmlPullParser parser) throws IOException, XmlPullParserException {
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
				result = onFromMetaXML(parser);
				hasToReadFromXML = false;

				XMLReference.add(referenceID, result);
			}
		}

		if(hasToReadFromXML) {
			result = onFromMetaXML(parser);
		}

		return result;
	}

	protected abstract T onFromMetaXML(XmlPullParser parser) throws IOException, XmlPullParserException;

	protected abstract String onToMetaXML(T object);

	/**
	 * Expects the parser on the first child and stops at the parent's end tag; readTag and skipTag
	 * each leave the parser on the next tag, which is what advances the loop. Any child whose name
	 * contains "Value" is read. A name with no matching locale is stored under a null key, and a
	 * repeated locale keeps the last text.
	 */
	protected Map<Locale, String> loadRegionalNames(XmlPullParser parser) throws XmlPullParserException, IOException {
		Map<Locale, String> regionalNames = new HashMap<>();

		// Localized Value tags are read with readTag; any other child is skipped.
		while(parser.getEventType() != XmlPullParser.END_TAG) {
			String tag = parser.getName();

			if(tag.contains(VALUE_TAG)) {
				Locale curretnLanguage = lookupLocaleXMLTagValue(tag, VALUE_TAG);
				String entryName = readTag(parser, tag);
				regionalNames.put(curretnLanguage, entryName);
			} else {
				XMLHelper.skipTag(parser);
			}
		}

		return regionalNames;
	}

	@Override
	public boolean matchesMetaTag(String tag) {
		return META_TAG_CONCAT_TAG.equals(tag);
	}

	@Override
	public final String toMetaXML(T object) {
		return onToMetaXML(object);
	}
}
