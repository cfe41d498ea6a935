/*
 * Converts IAttributeIntegerMeasureUnit objects to and from XML in two forms. The meta form
 * carries the code and one localized name per available language. The data form refers to the
 * attribute by code and, for a non-empty attribute, carries its integer value followed by a
 * measure unit that the ontology builder handles. Both forms key the element on META_TAG followed
 * by the code. Each reader expects the parser on the opening tag and moves it past the closing
 * tag.
 */
package com.ixtedor.strataledge.descriptive.model.meta.xml;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.MetaXMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractMetaXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.MetamodelAttributeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class AttributeIntegerMeasureUnitXMLBuilderImpl extends
		AbstractMetaXMLBuilder<IAttributeIntegerMeasureUnit> {

	/**
	 * The tag constants compared and written below are inherited from AbstractMetaXMLBuilder.
	 */
	protected AttributeIntegerMeasureUnitXMLBuilderImpl() {
		super("AttributeIntegerMeasureUnit", "Dyn");
	}

	/**
	 * Reads and writes the nested measure unit, so onFromXML must call it right after the integer
	 * value, in the order onToXML writes them.
	 */
	private final MetaXMLBuilder<OntologyDefinedValueString> measureUnitXMLBuilder = XMLBuilderFactory
			.getInstance(
					XMLBuilderFactory.Factory.ONTOLOGY_META_MODEL_FACTORY)
			.getXMLBuilder(OntologyDefinedValueString.class);

	/**
	 * For code 42 this yields (idattr, META_TAG + "42"); a null code gives META_TAG followed by
	 * "null", which Long.valueOf rejects on reading.
	 */
	private Pair<String, String> getKeyAttribute(
			IAttributeIntegerMeasureUnit attribute, String idattr) {
		final Long code = attribute.getCode();
		return new Pair<String, String>(idattr, META_TAG + code);
	}

	/**
	 * Both match checks accept the same single tag, so one element name serves the meta and the
	 * data form.
	 */
	@Override
	public boolean matches(String tag) {
		return META_TAG_CONCAT_TAG.equals(tag);
	}

	@Override
	public boolean matchesMetaTag(String tag) {
		return META_TAG_CONCAT_TAG.equals(tag);
	}

	@Override
	protected IAttributeIntegerMeasureUnit onFromMetaXML(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE,
				META_TAG_CONCAT_TAG);
		final String name = parser.getAttributeValue(XMLHelper.NAMESPACE,
				ID_TAG);
		// replace removes every occurrence of META_TAG, so for META_TAG + "42" only "42" reaches
		// Long.valueOf; a missing attribute leaves name null and this line throws
		// NullPointerException.
		String codeStr = name.replace(META_TAG, "");
		final Long code = Long.valueOf(codeStr);
		parser.nextTag();
		// The parser now sits on the first localized name; the require below checks that reading
		// the names left it on the closing tag.
		final Map<Locale, String> localizedNames = loadRegionalNames(parser);
		final IAttributeIntegerMeasureUnit attr = MetamodelAttributeFactory
				.getInstance().newAttributeIntegerMeasureUnit(name,
						LocaleManagerFactory.getInstance().getDefaultLocale(),
						localizedNames);
		attr.setCode(code);
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE,
				META_TAG_CONCAT_TAG);
		parser.nextTag();
		return attr;
	}

	@Override
	public IAttributeIntegerMeasureUnit onFromXML(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE,
				META_TAG_CONCAT_TAG);
		final String name = parser.getAttributeValue(XMLHelper.NAMESPACE,
				REF_TAG);
		final String codeStr = name.replace(META_TAG, ""); // NOI18N
		final Long code = Long.valueOf(codeStr);
		IAttributeIntegerMeasureUnit attr = MetamodelAttributeFactory
				.getInstance().newAttributeIntegerMeasureUnit(name);
		// When the factory gives nothing for the full reference name, a second attempt uses the
		// bare code string.
		if (null == attr) {
			attr = MetamodelAttributeFactory.getInstance()
					.newAttributeIntegerMeasureUnit(String.valueOf(code));
		}
		attr.setCode(code);
		parser.nextTag();
		// A start tag here means content was written for a non-empty attribute; an empty one has
		// no children, so the parser is already on the closing tag.
		if (parser.getEventType() == XmlPullParser.START_TAG) {
			// Non-numeric text makes Integer.valueOf throw NumberFormatException.
			final Integer value = Integer.valueOf(readTag(parser, TAG));
			attr.setValue(value);
			OntologyDefinedValueString measureUnit = measureUnitXMLBuilder
					.fromXML(parser);
			attr.setMeasureUnit(measureUnit);
		}
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE,
				META_TAG_CONCAT_TAG);
		parser.nextTag();
		return attr;
	}

	@Override
	protected String onToMetaXML(IAttributeIntegerMeasureUnit attribute) {
		final StringBuilder builder = new StringBuilder();
		final Pair<String, String> keyAttribute = getKeyAttribute(attribute,
				ID_TAG);
		final List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();
		attributes.add(keyAttribute);
		XMLHelper.openTag(META_TAG_CONCAT_TAG, attributes, builder);
		final LocaleManager manager = LocaleManagerFactory.getInstance();
		final Locale[] locales = manager.getAvailableLanguages();
		// Each child's tag is VALUE_TAG localized for that locale and holds the attribute's name
		// in it.
		for (int i = 0; i < locales.length; i++) {
			final String tag = manager.localizeColumnName(VALUE_TAG,
					locales[i]);
			XMLHelper.openTag(tag, builder);
			builder.append(attribute.getName(locales[i]));
			XMLHelper.closeTag(tag, builder);
		}
		XMLHelper.closeTag(META_TAG_CONCAT_TAG, builder);
		return builder.toString();
	}

	@Override
	public void onToXML(IAttributeIntegerMeasureUnit attribute,
			StringBuilder builder) {
		final Pair<String, String> keyAttribute = getKeyAttribute(attribute,
				REF_TAG);
		final List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();
		final Pair<String, String> idAttribute = XMLReference
				.getIdAttributeAsPair(attribute);
		// When present, the id attribute is written before the reference key.
		if (!idAttribute.isEmpty()) {
			attributes.add(idAttribute);
		}
		attributes.add(keyAttribute);
		XMLHelper.openTag(META_TAG_CONCAT_TAG, attributes, builder);
		if (!attribute.isEmpty()) {
			final Integer value = attribute.getValue();
			builder.append(XMLHelper.buildTagInfo(TAG, value));
			builder.append(measureUnitXMLBuilder.toXML(attribute
					.getMeasureUnit()));
		}
		XMLHelper.closeTag(META_TAG_CONCAT_TAG, builder);
	}
}
