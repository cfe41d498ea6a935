/*
 * Reads and writes a cuttings description as XML, going both ways through one fixed sequence of
 * child elements: name, top and bottom measures, author names, observation, creation and last
 * edition dates, then the nested cuttings sample and facies column. The nested parts are handed to
 * builders for those types taken from the model builder factory, so their own element layout is
 * decided there. onFromXML relies on readTag leaving the parser on the next element, so the
 * elements must appear in exactly the order onToXML writes them. Top and bottom measures are
 * converted from meters to millimeters when the document version is 0.1.0 to 0.3.0.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingDescription;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class CuttingDescriptionXMLBuilderImpl extends AbstractXMLBuilder<ICuttingDescription> {
    /** default date format */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");
    // Tags constants
    private final String TAG_NAME;
    private final String TAG_TOP_MEASURE;
    private final String TAG_BOTTOM_MEASURE;
    private final String TAG_AUTHOR_NAME;
    private final String TAG_OBSERVATION;
    private final String TAG_CREATION_DATE;
    private final String TAG_LAST_EDITION_DATE;
    // Factory
    private final XMLBuilder<IFaciesColumn> faciesColumnXMLBuilder;
    /**
     * Nested builders for the sample and the facies column; both are looked up once in the
     * constructor and reused for every read and write done by this instance.
     */
    private final XMLBuilder<ICutting> cuttingXMLBuilder;

    /**
     * The nested builders come from the model factory, and the tag names are derived only after
     * super has run, since each one is built from TAG.
     */
    protected CuttingDescriptionXMLBuilderImpl() {
        super("CuttingDescription");
        // Factory
        XMLBuilderFactory factory = XMLBuilderFactory
                .getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY);
        this.faciesColumnXMLBuilder = factory.getXMLBuilder(IFaciesColumn.class);
        this.cuttingXMLBuilder = factory.getXMLBuilder(ICutting.class);
        // Each tag name is TAG followed by a suffix, so with TAG equal to "CuttingDescription"
        // this field would be "CuttingDescriptionName" and TAG_TOP_MEASURE
        // "CuttingDescriptionTopMeasure".
        this.TAG_NAME = TAG + "Name";
        this.TAG_TOP_MEASURE = TAG + "TopMeasure";
        this.TAG_BOTTOM_MEASURE = TAG + "BottomMeasure";
        this.TAG_AUTHOR_NAME = TAG + "AuthorName";
        this.TAG_OBSERVATION = TAG + "Observation";
        this.TAG_CREATION_DATE = TAG + "CreationDate";
        this.TAG_LAST_EDITION_DATE = TAG + "LastEditionDate";
    }

    // Older xml versions store the measure in meters, newer ones in millimeters
    private static Integer resolveTopBottomMeasure(String integerAsString) {
        // Versions 0.1.0 to 0.3.0 parse the text as a float number of meters, so "1.5" is accepted
        // and handed to metersToMm. Any other version parses it as a whole number of millimeters
        // with Integer.valueOf, where "1.5" would throw NumberFormatException.
        XMLBuilder.EnumXmlBuilderVersion version = getXmlBuilderVersion();
        Integer measure;
        switch (version) {
        case V_0_1_0:
        case V_0_2_0:
        case V_0_3_0:
            measure = MeasureUnitHelper.metersToMm(Float.valueOf(integerAsString));
            break;
        default:
            measure = Integer.valueOf(integerAsString);
            break;
        }
        return measure;
    }

    @Override
    protected ICuttingDescription onFromXML(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        // A new empty description for the cutting sample origin type is created first and filled
        // in as each element is read.
        ICuttingDescription description = DescriptiveModelFactory
                .getInstance(EnumOriginType.CUTTING_SAMPLE_TYPE).newCuttingDescription();
        // Dates start as null, so a date whose text does not match DATE_FORMATTER stays null on
        // the description after its stack trace is printed.
        Date creationDate = null;
        Date lastEditionDate = null;
        String authorName;
        String observation;
        // Required tags
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();// Should be in Name tag
        description.setName(readTag(parser, this.TAG_NAME));
        // Both measures go through resolveTopBottomMeasure, so they are stored in millimeters
        // whatever the document version.
        Integer topMeasure = resolveTopBottomMeasure(readTag(parser, this.TAG_TOP_MEASURE));
        Integer bottomMeasure = resolveTopBottomMeasure(readTag(parser, TAG_BOTTOM_MEASURE));
        description.setTopMeasure(topMeasure);
        description.setBottomMeasure(bottomMeasure);

        // Individual tags
        authorName = readTag(parser, this.TAG_AUTHOR_NAME);
        // Each author name is added only once the element after it is known. With two AuthorName
        // elements A and B: A is read; the parser then sits on B, so A is added and B is read; the
        // parser now sits on Observation, so the loop ends. B, the name left over, is added
        // further down after the dates.
        while (parser.getEventType() == XmlPullParser.START_TAG
                && this.TAG_AUTHOR_NAME.equals(parser.getName())) {
            description.addDescriptionUser(authorName);
            authorName = readTag(parser, this.TAG_AUTHOR_NAME);
        }
        observation = readTag(parser, TAG_OBSERVATION);
        // A ParseException from either date is caught, so reading goes on with the next element.
        // The pattern has no milliseconds, so a date survives a write and read only to the second.
        try {
            creationDate = DATE_FORMATTER.parse(readTag(parser, TAG_CREATION_DATE));
        } catch (ParseException cause) {
            // TODO logear no se pudo parsear
            cause.printStackTrace();
        }
        try {
            lastEditionDate = DATE_FORMATTER.parse(readTag(parser, TAG_LAST_EDITION_DATE));
        } catch (ParseException cause) {
            // TODO logear no se pudo parsear
            cause.printStackTrace();
        }
        // Set all read tags
        description.addDescriptionUser(authorName);
        // Observation and both dates are stored only after all the leading elements, including the
        // last author name, have been read.
        description.setObservation(observation);
        description.setCreationDate(creationDate);
        description.setLastEditionDate(lastEditionDate);
        // Others xml options
        ICutting cutting = this.cuttingXMLBuilder.fromXML(parser);
        // The cuttings element must come before the facies column element, matching the write
        // order in onToXML; each nested builder consumes its own element.
        IFaciesColumn faciesColumn = this.faciesColumnXMLBuilder.fromXML(parser);
        description.setDescribedSample(cutting);
        // The facies column is stored under FACIES_COLUMN_TYPE, the same key onToXML uses to fetch
        // it back.
        description.addDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE,
                faciesColumn);
        // The parser is checked to be on this description's closing tag and is left there, not
        // moved past it.
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        return description;
    }

    @Override
    protected void onToXML(ICuttingDescription cuttingDescription, StringBuilder builder) {
        // Writes the opening tag with the id attribute from XMLReference, then the children in the
        // same order onFromXML reads them.
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(cuttingDescription), builder);
        IDescriptionIdentification cuttingDescriptionIdentification = cuttingDescription
                .getIdentification();
        // Individual tags
        builder.append(XMLHelper.buildTagInfo(this.TAG_NAME, cuttingDescription.getName()));
        builder.append(XMLHelper.buildTagInfo(this.TAG_TOP_MEASURE,
                String.valueOf(cuttingDescription.getTopMeasure())));
        builder.append(XMLHelper.buildTagInfo(this.TAG_BOTTOM_MEASURE,
                String.valueOf(cuttingDescription.getBottomMeasure())));

        // Only each user's name is written, in list order; an empty list writes no AuthorName
        // element at all.
        List<IUserData<Double>> descriptionUsers = cuttingDescriptionIdentification
                .getDescriptionUsers();
        // This writes one AuthorName element per description user. onFromXML reads them all back
        // in the same order.
        for (int i = 0; i < descriptionUsers.size(); i++) {
            builder.append(XMLHelper.buildTagInfo(TAG_AUTHOR_NAME, descriptionUsers.get(i)
                    .getName()));
        }
        builder.append(XMLHelper.buildTagInfo(TAG_OBSERVATION, cuttingDescription.getObservation()));
        // Both dates are taken from the identification, not from the description, and formatted
        // with the same shared pattern used for parsing.
        builder.append(XMLHelper.buildTagInfo(TAG_CREATION_DATE, DATE_FORMATTER
                .format(cuttingDescriptionIdentification.getCreationDate())));
        builder.append(XMLHelper.buildTagInfo(TAG_LAST_EDITION_DATE, DATE_FORMATTER
                .format(cuttingDescriptionIdentification.getLastEditionDate())));
        // Others xml options
        this.cuttingXMLBuilder.toXML(cuttingDescription.getDescribedSample(), builder);
        // The column is fetched by type and cast to IFaciesColumn, so a column of another class
        // stored under FACIES_COLUMN_TYPE would throw ClassCastException here.
        IFaciesColumn faciesColumn = (IFaciesColumn) cuttingDescription
                .getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
        this.faciesColumnXMLBuilder.toXML(faciesColumn, builder);
        XMLHelper.closeTag(TAG, builder);
    }
}
