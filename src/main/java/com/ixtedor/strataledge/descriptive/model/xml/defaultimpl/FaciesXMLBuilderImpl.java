/*
 * Reads and writes one facies interval as XML: a Facies element with an empty flag, then top and
 * bottom measures, a rock class id, and attribute elements, each handled by a builder fetched in
 * the constructor. Parsing creates the facies through DescriptiveModelFactory, applies its default
 * attributes, then stores each parsed attribute under a string key that must match the key onToXML
 * reads back. Measures are converted by resolveTopBottomMeasure according to the XML version being
 * read. An interval flagged empty keeps only its notes in both directions.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Default XML parse implementation for IFacies type.
 */
class FaciesXMLBuilderImpl extends AbstractXMLBuilder<IFacies> {

	/**
	 * Instance initializers run after the superclass constructor returns, so each of these names
	 * is TAG as the superclass holds it, followed by a fixed suffix such as TopMeasure.
	 */
	private final String TAG_TOP_MEASURE = TAG + "TopMeasure";
	private final String TAG_BOTTOM_MEASURE = TAG + "BottomMeasure";
	private final String TAG_ROCK_CLASS = TAG + "RockClass";
	private final String TAG_EMPTY_FACIES = TAG + "Empty";

	private final XMLBuilder<IGrainSize> grainSizeXMLBuilder;
	private final XMLBuilder<IRockColor> rockColorXMLBuilder;
	private final XMLBuilder<IName> nameXMLBuilder;
	private final XMLBuilder<ILithology> lithologyXMLBuilder;
	private final XMLBuilder<IStructureCollection> structureXMLBuilder;
	private final XMLBuilder<IFossilCollection> fossilXMLBuilder;
	private final XMLBuilder<ISorting> sortingXMLBuilder;
	private final XMLBuilder<IRoundness> roundnessXMLBuilder;
	private final XMLBuilder<ISphericity> sphericityXMLBuilder;
	private final XMLBuilder<INotes> notesXMLBuilder;
	/**
	 * The only builder for dynamic attributes. It comes from the meta-model factory rather than
	 * the model factory, and only integer measure-unit attributes pass through it in either
	 * direction.
	 */
	private final XMLBuilder<IAttributeIntegerMeasureUnit> dynAttributeIntegerMeasureUnit;
	private final IRockClassController rockClassController;

	protected FaciesXMLBuilderImpl() {

		super("Facies");

		XMLBuilderFactory xmlBuilderFactory = XMLBuilderFactory
				.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY);

		grainSizeXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(IGrainSize.class);

		rockColorXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(IRockColor.class);

		nameXMLBuilder = xmlBuilderFactory.getXMLBuilder(IName.class);

		lithologyXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(ILithology.class);

		structureXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(IStructureCollection.class);

		fossilXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(IFossilCollection.class);

		sortingXMLBuilder = xmlBuilderFactory.getXMLBuilder(ISorting.class);

		roundnessXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(IRoundness.class);

		sphericityXMLBuilder = xmlBuilderFactory
				.getXMLBuilder(ISphericity.class);
		
		notesXMLBuilder = xmlBuilderFactory.getXMLBuilder(INotes.class);

		dynAttributeIntegerMeasureUnit = XMLBuilderFactory.getInstance(
				XMLBuilderFactory.Factory.META_MODEL_FACTORY).getXMLBuilder(
				IAttributeIntegerMeasureUnit.class);
		
		// Used only when reading, to turn the rock class id stored in the file back into its
		// ontology value.
		rockClassController = DescriptiveModelMetaControllerFactory.getInstance().newRockClassController();
		
	}

	// older xml versions store measures in meters, newer ones in millimeters
	private static Integer resolveTopBottomMeasure(String dataString) {
		Integer returnValue = null;
		// The branch depends on the version of the XML being read, not on dataString. Versions
		// 0.1.0 to 0.3.0 hold decimal meters, which are parsed as a float and converted with
		// metersToMm. Any later version holds an integer millimetre count, so a decimal string
		// there makes Integer.valueOf throw NumberFormatException.
		XMLBuilder.EnumXmlBuilderVersion xmlVersion = getXmlBuilderVersion();
		switch (xmlVersion) {
		case V_0_1_0:
		case V_0_2_0:
		case V_0_3_0:
			returnValue = MeasureUnitHelper.metersToMm(Float
					.valueOf(dataString).floatValue());
			break;
		default:
			returnValue = Integer.valueOf(dataString);
			break;
		}
		return returnValue;
	}

	/**
	 * Expects the parser on the Facies start tag and leaves it on the event after the matching end
	 * tag. The fixed part must come in order: top measure, bottom measure, one skipped tag, then
	 * the rock class. Attribute elements may follow in any order. The empty flag is read with
	 * Boolean.valueOf, so a missing attribute, or any value other than true ignoring case, gives a
	 * non-empty facies.
	 */
	@Override
	protected IFacies onFromXML(final XmlPullParser parser)
			throws IOException, XmlPullParserException {

		// check current tag of parser
		parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);

		// read empty attribute from facies tag
		final boolean empty = Boolean.valueOf(parser.getAttributeValue(
				XMLHelper.NAMESPACE, TAG_EMPTY_FACIES));

		// skip current tag
		parser.nextTag();

		// read top measure
		String measureText = readTag(parser, TAG_TOP_MEASURE);
		// Both measures are resolved before the facies is created, so a malformed value aborts the
		// parse before any object exists.
		final Integer topMeasure = resolveTopBottomMeasure(measureText);

		// read bottom measure
		measureText = readTag(parser, TAG_BOTTOM_MEASURE);
		final Integer bottomMeasure = resolveTopBottomMeasure(measureText);

		// skip the tag that follows the measures
		XMLHelper.skipTag(parser);
		
		// parse rock class
		final Long rockClassId = Long.valueOf(readTagUID(parser, TAG_ROCK_CLASS));

		// get rock class from controller
		final OntologyDefinedValueString rockClass = rockClassController
				.getRockClassByID(rockClassId);

		final DescriptiveModelFactory factory = DescriptiveModelFactory
				.getInstance();
		final IFacies facies = factory.newFacies();
		
		// add all available attributes to newly created interval
		factory.configureDefaultFaciesAttributes(facies);
		
		// These values and the attributes below are applied after configureDefaultFaciesAttributes
		// has set up the defaults.
		facies.setTopMeasure(topMeasure);
		
		facies.setBottomMeasure(bottomMeasure);
		
		facies.setRockClass(rockClass);
		
		facies.setIsEmpty(empty);

		// check if facies is flagged as "empty" 
		// (it is possible to store only notes attribute for such interval)
		if ( empty ) {
			// loop trough facies parameters 
			while( parser.getEventType() != XmlPullParser.END_TAG ){
				
				// check if parser matches the notesBuilder - ignore
				// all other attribute
				final String nextTag = parser.getName();
				// In an empty facies every tag except notes is skipped, so other attributes are
				// dropped on reading. onToXML writes only notes for such an interval, which keeps
				// reading and writing in step.
				if( !notesXMLBuilder.matches(nextTag) ){
					
					// skip other attributes
					XMLHelper.skipTag(parser);
				}
				else {
					// parse notes attribute
					final INotes notes = notesXMLBuilder.fromXML(parser);
					facies.setAttribute("Notes", notes);
				}				
			}
		}
		else {
			// loop trough facies parameters 
			while( parser.getEventType() != XmlPullParser.END_TAG ){
				
				// try to parse current tag by all known xml builders
				final String nextTag = parser.getName();

				// The first builder whose matches accepts the tag wins. Each branch stores its
				// result under a fixed key, and these keys must stay identical to the ones onToXML
				// passes to getAttribute, or values read back would sit under keys the writer
				// never looks up.
				if (grainSizeXMLBuilder.matches(nextTag)) {

					final IGrainSize grainSize = grainSizeXMLBuilder
							.fromXML(parser);

					facies.setAttribute("Grain Size", grainSize);

				} else if (rockColorXMLBuilder.matches(nextTag)) {

					final IRockColor rockColor = rockColorXMLBuilder
							.fromXML(parser);
					
					facies.setAttribute("Rock Color", rockColor);

				} else if (nameXMLBuilder.matches(nextTag)) {

					final IName name = nameXMLBuilder.fromXML(parser);

					facies.setAttribute("Name", name);

				} else if (lithologyXMLBuilder.matches(nextTag)) {

					final ILithology lithology = lithologyXMLBuilder
							.fromXML(parser);

					facies.setAttribute("Lithology", lithology);

				} else if (structureXMLBuilder.matches(nextTag)) {

					final IStructureCollection structure = structureXMLBuilder
							.fromXML(parser);

					facies.setAttribute("Structure", structure);

				} else if (fossilXMLBuilder.matches(nextTag)) {

					final IFossilCollection fossil = fossilXMLBuilder
							.fromXML(parser);

					facies.setAttribute("Fossil", fossil);

				} else if (sortingXMLBuilder.matches(nextTag)) {

					final ISorting sorting = sortingXMLBuilder.fromXML(parser);

					facies.setAttribute("Sorting", sorting);

				} else if (roundnessXMLBuilder.matches(nextTag)) {

					final IRoundness roundness = roundnessXMLBuilder
							.fromXML(parser);

					facies.setAttribute("Roundness", roundness);

				} else if (sphericityXMLBuilder.matches(nextTag)) {

					final ISphericity sphericity = sphericityXMLBuilder
							.fromXML(parser);

					facies.setAttribute("Sphericity",
							sphericity);

				} else if (notesXMLBuilder.matches(nextTag)) {

					final INotes notes = notesXMLBuilder.fromXML(parser);

					facies.setAttribute("Notes", notes);

				} else if (dynAttributeIntegerMeasureUnit.matches(nextTag)) {
					final IAttributeIntegerMeasureUnit dynAtribute = dynAttributeIntegerMeasureUnit
							.fromXML(parser);
					// Dynamic attributes are keyed by their US English name, so the key does not
					// depend on the current locale.
					facies.setDynamicAttribute(
							dynAtribute.getName(LocaleManager.ENUS), dynAtribute);
				} else {
					// unknown tag - skip it
					XMLHelper.skipTag(parser);
				}
			}
		}

		// check the new tag that closes the current tag
		parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
		
		// skip current tag
		parser.nextTag();
				
		return facies;
	}

	/**
	 * Writes the fixed part in the order onFromXML expects. Only a non-empty facies then gets its
	 * attributes in a fixed order, followed by the supported dynamic attributes. Notes come last
	 * in every case.
	 */
	@Override
	protected void onToXML(final IFacies pData, final StringBuilder sb) {

		// append TAG to XML
		final Pair<String, String> isEmpty = new Pair<String, String>(
				TAG_EMPTY_FACIES, String.valueOf(pData.isEmpty()));
		final List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();
		final Pair<String, String> idAttribute = XMLReference.getIdAttributeAsPair(pData);
		// The id pair is added only when it is not empty, so the start tag carries either the id
		// and the empty flag, or the empty flag alone. The flag is written as true or false for
		// Boolean.valueOf to read back.
		if (!idAttribute.isEmpty()) {
			attributes.add(idAttribute);
		}
		attributes.add(isEmpty);
		XMLHelper
				.openTag(TAG, attributes, sb);
		// append topMeasure attribute to xml
		XMLHelper.openTag(TAG_TOP_MEASURE, sb);
		// The measure is appended as held, with no unit conversion, so the meter-to-millimetre
		// step in resolveTopBottomMeasure applies only when reading the three older versions.
		sb.append(pData.getTopMeasure());
		XMLHelper.closeTag(TAG_TOP_MEASURE, sb);

		// append bottomMeasure attribute to xml
		XMLHelper.openTag(TAG_BOTTOM_MEASURE, sb);
		sb.append(pData.getBottomMeasure());
		XMLHelper.closeTag(TAG_BOTTOM_MEASURE, sb);

		// append rockClass attribute to xml
		final String rockClassXMLValue = XMLHelper.buildTagInfoWithID(
				TAG_ROCK_CLASS, pData.getRockClass(), DEFAULT_LOCALE);
		// The rock class goes out as a tag with its id, which onFromXML reads back with readTagUID
		// and resolves through the rock class controller.
		sb.append(rockClassXMLValue);

		// check if facies is empty ( contains only notes attribute )
		if (!pData.isEmpty()) {

			// grainSize
			final IGrainSize grainSize = (IGrainSize) pData
					.getAttribute("Grain Size");
			grainSizeXMLBuilder.toXML(grainSize, sb);

			// rockColor
			final IRockColor rockColor = (IRockColor) pData
					.getAttribute("Rock Color");
			rockColorXMLBuilder.toXML(rockColor, sb);

			// name
			final IName name = (IName) pData.getAttribute("Name");
			nameXMLBuilder.toXML(name, sb);

			// lithology
			final ILithology lithology = (ILithology) pData
					.getAttribute("Lithology");
			lithologyXMLBuilder.toXML(lithology, sb);

			// structure
			final IStructureCollection strucure = (IStructureCollection) pData
					.getAttribute("Structure");
			structureXMLBuilder.toXML(strucure, sb);

			// fossil
			final IFossilCollection fossil = (IFossilCollection) pData
					.getAttribute("Fossil");
			fossilXMLBuilder.toXML(fossil, sb);

			// sorting
			final ISorting sorting = (ISorting) pData
					.getAttribute("Sorting");
			sortingXMLBuilder.toXML(sorting, sb);

			// roundness
			final IRoundness roundness = (IRoundness) pData
					.getAttribute("Roundness");
			roundnessXMLBuilder.toXML(roundness, sb);

			// sphericity
			final ISphericity sphericity = (ISphericity) pData
					.getAttribute("Sphericity");
			sphericityXMLBuilder.toXML(sphericity, sb);

			// all dynamic attributes from facies
			final String[] dynamicAttributesNames = pData
					.getDynamicAttributesNames();
			// Only dynamic attributes that are IAttributeIntegerMeasureUnit instances are written,
			// as that is the one dynamic type the reading loop recognises; any other kind is left
			// out of the XML.
			for (int i = 0; i < dynamicAttributesNames.length; i++) {
				final IAttribute dynamicAttribute = pData
						.getDynamicAttribute(dynamicAttributesNames[i]);
				if (dynamicAttribute instanceof IAttributeIntegerMeasureUnit) {
					dynAttributeIntegerMeasureUnit
							.toXML((IAttributeIntegerMeasureUnit) dynamicAttribute,
									sb);
				}
			}
		}

		// notes
		final INotes notes = (INotes) pData.getAttribute("Notes");
		// Notes sit outside the non-empty check and come last in the element, so an empty facies
		// still carries them.
		notesXMLBuilder.toXML(notes, sb);

		// append closing tag to XML
		XMLHelper.closeTag(TAG, sb);
	}

}
