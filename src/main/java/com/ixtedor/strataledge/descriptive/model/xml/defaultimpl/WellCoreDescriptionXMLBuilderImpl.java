/*
 * Converts a well core description to and from XML by combining other builders: identification,
 * described well, dynamic measure-unit attributes, an optional box column and a facies column.
 * Reading and writing both follow one element order (identification, well, dynamic attributes with
 * their units, box column, facies column), and the two must stay in step. The identification is
 * read either inline from legacy files or as its own nested element, depending on the builder
 * version. The dynamic attributes written here come from the facies column.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.xml.MetaXMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellCoreDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.xml.IBoxColumnXMLBuilder;
import com.ixtedor.strataledge.descriptive.model.xml.IFaciesColumnXMLBuilder;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class WellCoreDescriptionXMLBuilderImpl
		extends
		AbstractXMLBuilder<IWellCoreDescription> {
	private final MetaXMLBuilder<OntologyDefinedValueString> dynMeasureUnitXMLBuilder;
	private final MetaXMLBuilder<IAttributeIntegerMeasureUnit> dynAttributeIntegerMeasureUnitXMLBuilder;
	private final IFaciesColumnXMLBuilder faciesColumnXMLBuilder;
	private final IBoxColumnXMLBuilder boxColumnXMLBuilder;
	private final XMLBuilder<IWell> wellXMLBuilder;
	private final XMLBuilder<IDescriptionIdentification> wellCoreDescriptionIdentificationXMLBuilder;

	protected WellCoreDescriptionXMLBuilderImpl() {
		super("WellDescription");
		// Collects the helper builders from three factory instances: the ontology meta-model
		// factory for unit values, the meta-model factory for integer measure-unit attributes, and
		// the model factory for the remaining parts.
		dynMeasureUnitXMLBuilder = (MetaXMLBuilder) XMLBuilderFactory
		        .getInstance(XMLBuilderFactory.Factory.ONTOLOGY_META_MODEL_FACTORY)
		        .getXMLBuilder(OntologyDefinedValueString.class);
		dynAttributeIntegerMeasureUnitXMLBuilder = (MetaXMLBuilder) XMLBuilderFactory
		        .getInstance(XMLBuilderFactory.Factory.META_MODEL_FACTORY)
		        .getXMLBuilder(IAttributeIntegerMeasureUnit.class);
		XMLBuilderFactory factory = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY);
		faciesColumnXMLBuilder = (IFaciesColumnXMLBuilder) factory
		        .getXMLBuilder(IFaciesColumn.class);
		boxColumnXMLBuilder = (IBoxColumnXMLBuilder) factory
		        .getXMLBuilder(IBoxColumn.class);
		wellXMLBuilder = factory
		        .getXMLBuilder(IWell.class);
		wellCoreDescriptionIdentificationXMLBuilder = factory
		        .getXMLBuilder(IDescriptionIdentification.class);
	}

	/**
	 * True while the current tag name matches either meta builder's tag; this ends the
	 * dynamic-attribute loop in onFromXML.
	 */
	private boolean hasDynAttributes(XmlPullParser xmlParser) {
		String name = xmlParser.getName();
		return (dynAttributeIntegerMeasureUnitXMLBuilder.matchesMetaTag(name) ||
		        dynMeasureUnitXMLBuilder.matchesMetaTag(name));
	}

	private IDescriptionIdentification resolveDescriptionIdentification(
	        XmlPullParser xmlParser) throws IOException, XmlPullParserException {
		XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
		IDescriptionIdentification out;

		/* move past the opening description tag */
		xmlParser.nextTag();

		// Versions up to V_0_4_0 keep the identification fields directly inside the description
		// element, so they are read with the description's own TAG as the prefix.
		switch (version) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
		case V_0_4_0:
			// The cast requires the factory to return
			// WellCoreDescriptionIdentificationXMLBuilderImpl; any other builder type throws
			// ClassCastException here.
			out = ((WellCoreDescriptionIdentificationXMLBuilderImpl) wellCoreDescriptionIdentificationXMLBuilder)
			        .readDescriptionIdentificationFromXML(
			                xmlParser, TAG);
			break;
		default:
			// Newer versions hold a nested identification element, handled by that builder's own
			// start and end checks.
			out = wellCoreDescriptionIdentificationXMLBuilder.fromXML(xmlParser);
		}

		return out;
	}

	@Override
	protected IWellCoreDescription onFromXML(XmlPullParser xmlParser)
	        throws IOException, XmlPullParserException {
		String name;
		IBoxColumn boxColumn = null;
		IFaciesColumn faciesColumn;
		IDescriptionIdentification wellCoreDescriptionIdentification;
		IWellCoreDescription wellCoreDescription;
		List<IAttribute> dynamicAttributes;
		List<OntologyDefinedValueString> measureUnits;

		// The identification is read first because the description object is created from it.
		xmlParser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
		wellCoreDescriptionIdentification = resolveDescriptionIdentification(xmlParser);
		wellCoreDescription = DescriptiveModelFactory.getInstance(EnumOriginType.WELL_SAMPLE_TYPE).newWellCoreDescription(
		        wellCoreDescriptionIdentification);

		// The described well element is optional and is read only if its tag is the current one.
		name = xmlParser.getName();
		if (wellXMLBuilder.matches(name)) {
			wellCoreDescription.setDescribedSample(wellXMLBuilder.fromXML(xmlParser));
		}

		dynamicAttributes = new ArrayList<>();
		measureUnits = new ArrayList<>();
		// Integer measure-unit attributes and unit values may appear interleaved, matching the
		// order onToXML writes them.
		while (hasDynAttributes(xmlParser)) {
			name = xmlParser.getName();
			if (dynAttributeIntegerMeasureUnitXMLBuilder.matchesMetaTag(name)) {
				dynamicAttributes.add(dynAttributeIntegerMeasureUnitXMLBuilder.fromMetaXML(xmlParser));
			}
			else if (dynMeasureUnitXMLBuilder.matchesMetaTag(name)) {
				measureUnits.add(dynMeasureUnitXMLBuilder.fromMetaXML(xmlParser));
			}
		}

		// A failure while reading the box column only prints the trace and leaves boxColumn null,
		// so that column is skipped and reading continues with the facies column.
		try {
			boxColumnXMLBuilder.setDescription(wellCoreDescription);
			boxColumn = boxColumnXMLBuilder.fromXML(xmlParser);

		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// setDescription is called on the shared builder before fromXML so the column is built
		// against this description.
		faciesColumnXMLBuilder.setDescription(wellCoreDescription);
		faciesColumn = faciesColumnXMLBuilder.fromXML(xmlParser);
		// Only a box column that was read is added; the facies column is always added.
		if (boxColumn != null) {
			wellCoreDescription.addDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE, boxColumn);
		}
		wellCoreDescription.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE, faciesColumn);

		// Reading ends on the description's closing tag, which the caller advances past.
		xmlParser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);

		return wellCoreDescription;
	}

	@Override
	protected void onToXML(IWellCoreDescription o, StringBuilder builder) {
		XMLHelper.openTag(TAG, XMLReference.getIdAttribute(o), builder);

		/* identification and described sample */
		IDescriptionIdentification wellCoreDescriptionIdentification = o.getIdentification();
		wellCoreDescriptionIdentificationXMLBuilder.toXML(wellCoreDescriptionIdentification, builder);
		IWell describedSample = o.getDescribedSample();
		if (describedSample != null) {
			wellXMLBuilder.toXML(describedSample, builder);
		}

		/* export dynamic attributes */
		IFaciesColumn faciesColumn = (IFaciesColumn) o.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		// The facies column must exist on the description; a missing facies column fails here.
		List<IAttribute> dynamicAttributes = faciesColumn.getDynamicAttributes();
		OntologyDefinedValueString measureUnit;
		List<OntologyDefinedValueString> measureUnits = new ArrayList<>();
		// Only IAttributeIntegerMeasureUnit attributes are exported, and each unit is written
		// right after the first attribute that uses it; for attributes A (unit m), B (m), C (cm)
		// the output is A, m, B, C, cm.
		for (int i = 0; i < dynamicAttributes.size(); i++) {
			IAttribute attribute = dynamicAttributes.get(i);
			if (attribute instanceof IAttributeIntegerMeasureUnit) {
				IAttributeIntegerMeasureUnit attributeIntegerMeasureUnit = (IAttributeIntegerMeasureUnit) attribute;
				builder.append(dynAttributeIntegerMeasureUnitXMLBuilder.toMetaXML(attributeIntegerMeasureUnit));
				measureUnit = (attributeIntegerMeasureUnit).getMeasureUnit();
				// The repeat check relies on equals of OntologyDefinedValueString, so units that
				// are equal but distinct objects are written once.
				if (!measureUnits.contains(measureUnit)) {
					builder.append(dynMeasureUnitXMLBuilder.toMetaXML(measureUnit));
					measureUnits.add(measureUnit);
				}
			}
		}

		/* Descriptive Column */
		if (o.getDescriptiveColumns().size() > 1) {
			// The box column is written only when more than one descriptive column exists,
			// mirroring its optional read.
			IBoxColumn boxColumn = (IBoxColumn) o.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
			boxColumnXMLBuilder.toXML(boxColumn, builder);
		}
		// The facies column is always written last, where onFromXML expects it just before the
		// closing tag.
		faciesColumnXMLBuilder.toXML(faciesColumn, builder);

		/* Close WellDescription */
		XMLHelper.closeTag(TAG, builder);
	}

}
