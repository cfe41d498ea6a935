/*
 * Converts a well and its identification record between XML and model objects, extending the
 * generic extractor for the Well tag. Reading walks the children of a Well element in any order
 * and fills a fresh identification. Country and datum UIDs become model objects through the lookup
 * objects, and depths and coordinates are rescaled according to the XML builder version in effect.
 * The finished well is matched by name and origin type against stored wells, and it is saved only
 * when no match exists. Writing emits the same child tags in a fixed order and leaves out null
 * fields, except the name.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLExtractor;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ICountryD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGeodeticDatumD2D;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class WellXMLBuilderImpl extends AbstractXMLExtractor<IWell> {

    private static final SimpleDateFormat FORMATTER;

    static {
        FORMATTER = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    }

    /**
     * Tag names are instance fields because they are built in the constructor from the inherited
     * TAG after super runs; each is TAG followed by a fixed suffix.
     */
    private final String TAG_NAME;
    private final String TAG_LOCATION;
    private final String TAG_ID;
    private final String TAG_COUNTRY;
    /**
     * The UID tags are derived from the country and datum tag names, so renaming those renames
     * these too; reading resolves model objects only from the UID forms.
     */
    private final String TAG_COUNTRYUID;
    private final String TAG_STATE;
    private final String TAG_LATITUDE;
    private final String TAG_LONGITUDE;
    private final String TAG_ELEVATION;
    private final String TAG_DATUM;
    private final String TAG_DATUMUID;
    private final String TAG_BASIN_NAME;
    private final String TAG_ADDITIONAL_OBS;
    private final String TAG_TRUE_VERTICAL_DEPTH;
    private final String TAG_MEASURED_DEPTH;
    private final String TAG_TOTAL_DEPTH;
    private final String TAG_DIAMETER;
    private final String TAG_DRILLING_DATE;
    private final String TAG_DRILLING_METHOD;

    private final String TAG_RESPONSIBLE_DRILLER;
    private final String TAG_FIELD_NAME;
    private final String TAG_ORIENTATION;
    private final String TAG_TYPE;

    /**
     * Resolves numeric country UIDs into country objects; used only while reading.
     */
    private final ICountryD2D countryD2D;
    private final IGeodeticDatumD2D geodeticDatumD2D;

    /**
     * Used after parsing to find a stored well with the same name and origin type, or to save the
     * new one.
     */
    private final IOriginController originController;

    protected WellXMLBuilderImpl() {
        super("Well");
        TAG_NAME = TAG + "Name";
        TAG_LOCATION = TAG + "Location";
        TAG_ID = TAG + "Id";
        TAG_COUNTRY = TAG + "Country";
        TAG_COUNTRYUID = TAG_COUNTRY + "UID";
        TAG_STATE = TAG + "State";
        TAG_LATITUDE = TAG + "Latitude";
        TAG_LONGITUDE = TAG + "Longitude";
        TAG_ELEVATION = TAG + "Elevation";
        TAG_DATUM = TAG + "Datum";
        TAG_DATUMUID = TAG_DATUM + "UID";
        TAG_BASIN_NAME = TAG + "BasinName";
        TAG_ADDITIONAL_OBS = TAG + "AdditionalObs";
        TAG_TRUE_VERTICAL_DEPTH = TAG + "TrueVerticalDepth";
        TAG_MEASURED_DEPTH = TAG + "MeasuredDepth";
        TAG_TOTAL_DEPTH = TAG + "TotalDepth";
        TAG_DIAMETER = TAG + "Diameter";
        TAG_DRILLING_DATE = TAG + "DrillingDate";
        TAG_DRILLING_METHOD = TAG + "DrillingMethod";

        TAG_RESPONSIBLE_DRILLER = TAG + "ResponsibleDriller";
        TAG_FIELD_NAME = TAG + "FieldName";
        TAG_ORIENTATION = TAG + "Orientation";
        TAG_TYPE = TAG + "Type";

        // Each builder instance gets its own lookup and controller objects from the singleton
        // factories at construction time.
        countryD2D = DescriptiveModelD2DFactory.getInstance().newCountryD2D();
        geodeticDatumD2D = DescriptiveModelD2DFactory.getInstance().newGeodeticDatumD2D();
        originController = DescriptiveModelControllerFactory.getInstance().newOriginController();
    }

    /**
     * Turns depth text into an integer whose form depends on the builder version: the three oldest
     * versions hold decimal values that are passed through MeasureUnitHelper.metersToMm, and later
     * versions hold the integer directly.
     */
    private static Integer resolveDepth(String depth) {
        Integer intDepth = null;
        XMLBuilder.EnumXmlBuilderVersion xmlBuilderVersion = getXmlBuilderVersion();
        switch (xmlBuilderVersion) {
            case V_0_1_0:
            case V_0_2_0:
            case V_0_3_0:
                // Float.valueOf throws NumberFormatException for text such as "abc", so a bad
                // depth aborts the whole well; for "1.5" the float 1.5 goes to metersToMm.
                Float floatDept = Float.valueOf(depth);
                if (floatDept != null) {
                    intDepth = MeasureUnitHelper.metersToMm(floatDept);
                }
                break;
            default:
                // Here a decimal such as "12.5" throws NumberFormatException, because only whole
                // numbers parse.
                intDepth = Integer.valueOf(depth);
                break;
        }
        return intDepth;
    }

    /**
     * Returns latitude or longitude as an integer scaled by one million. Unlike resolveDepth,
     * version 0.3.0 falls into the integer branch here.
     */
    private static Integer resolveLatLong(String latLon) {
        Integer latLonE6 = null;
        XMLBuilder.EnumXmlBuilderVersion xmlBuilderVersion = getXmlBuilderVersion();
        switch (xmlBuilderVersion) {
            case V_0_1_0:
            case V_0_2_0:
                // Example: "-23.5" parses to -23.5f, times 1e6 gives -2.35E7, and the cast yields
                // -23500000; the cast truncates toward zero.
                latLonE6 = (int) (Float.valueOf(latLon) * 1e6);
                break;
            default:
                latLonE6 = Integer.valueOf(latLon);
                break;
        }
        return latLonE6;
    }

    @Override
    public IWell onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The parser must sit on the Well start tag. nextTag moves to the first child, or straight
        // to the closing tag of an empty element, in which case the loop never runs.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        DescriptiveModelFactory modelFactory = DescriptiveModelFactory.getInstance();
        IWell well = modelFactory.newWell();
        // The identification is attached before parsing, so the coordinate object taken from it is
        // the one the latitude, longitude and elevation branches fill.
        IWellIdentification wellIdentification = modelFactory.newWellIdentification();
        well.setIdentification(wellIdentification);
        IGeographicalCoordinate coordinate = wellIdentification.getGeographicalCoordinate();
        // Children may come in any order. Each branch consumes its whole element, leaving the
        // parser on the next tag or the closing Well tag.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            String name = parser.getName();

            // A repeated child calls its setter again, so the last occurrence is the one applied
            // last.
            if (TAG_NAME.equals(name)) {
                wellIdentification.setName(readTag(parser, TAG_NAME));
            } else if (TAG_LOCATION.equals(name)) {
                wellIdentification.setLocation(readTag(parser, TAG_LOCATION));
            } else if (TAG_ID.equals(name)) {
                wellIdentification.setID(readTag(parser, TAG_ID));
            } else if (TAG_COUNTRY.equals(name)) {
                // discard here
                readTag(parser, TAG_COUNTRY);
            } else if (TAG_COUNTRYUID.equals(name)) {
                // Long.valueOf throws NumberFormatException on non-numeric text; otherwise the UID
                // is looked up and whatever the lookup returns is stored as the country.
                Long uid = Long.valueOf(readTag(parser, TAG_COUNTRYUID));
                wellIdentification.setCountry(countryD2D.getCountryByID(uid));
            } else if (TAG_STATE.equals(name)) {
                wellIdentification.setState(readTag(parser, TAG_STATE));
            } else if (TAG_LATITUDE.equals(name)) {
                // Coordinates are kept as integers scaled by one million after the
                // version-dependent conversion.
                coordinate.setLatitudeE6(resolveLatLong(readTag(parser, TAG_LATITUDE)));
            } else if (TAG_LONGITUDE.equals(name)) {
                coordinate.setLongitudeE6(resolveLatLong(readTag(parser, TAG_LONGITUDE)));
            } else if (TAG_ELEVATION.equals(name)) {
                // Elevation is parsed as a plain integer in every version, with no rescaling.
                coordinate.setElevation(Integer.valueOf(readTag(parser, TAG_ELEVATION)));
            } else if (TAG_DATUM.equals(name)) {
                // Like the plain country tag, the datum text is consumed and dropped; only the UID
                // tag sets the datum.
                readTag(parser, TAG_DATUM);
            } else if (TAG_DATUMUID.equals(name)) {
                Long uid = Long.valueOf(readTag(parser, TAG_DATUMUID));
                wellIdentification.setDatum(geodeticDatumD2D.getGeodeticDatumByID(uid));
            } else if (TAG_BASIN_NAME.equals(name)) {
                wellIdentification.setBasinName(readTag(parser, TAG_BASIN_NAME));
            } else if (TAG_ADDITIONAL_OBS.equals(name)) {
                wellIdentification.setAdditionalObservations(readTag(parser, TAG_ADDITIONAL_OBS));
            } else if (TAG_TRUE_VERTICAL_DEPTH.equals(name)) {
                // All three depths and the diameter share resolveDepth, so each goes through the
                // same version-dependent conversion.
                wellIdentification.setTrueVerticalDepth(resolveDepth(readTag(parser, TAG_TRUE_VERTICAL_DEPTH)));
            } else if (TAG_MEASURED_DEPTH.equals(name)) {
                wellIdentification.setMeasuredDepth(resolveDepth(readTag(parser, TAG_MEASURED_DEPTH)));
            } else if (TAG_TOTAL_DEPTH.equals(name)) {
                wellIdentification.setTotalDepth(resolveDepth(readTag(parser, TAG_TOTAL_DEPTH)));
            } else if (TAG_DIAMETER.equals(name)) {
                wellIdentification.setDiameter(resolveDepth(readTag(parser, TAG_DIAMETER)));
            } else if (TAG_DRILLING_DATE.equals(name)) {
                // The Date(String) constructor parses through Date.parse and throws
                // IllegalArgumentException on text it cannot parse.
                wellIdentification.setDrillingDate(new Date(readTag(parser, TAG_DRILLING_DATE)));
            } else if (TAG_DRILLING_METHOD.equals(name)) {
                wellIdentification.setDrillingMethod(readTag(parser, TAG_DRILLING_METHOD));
            } else if (TAG_RESPONSIBLE_DRILLER.equals(name)) {
                wellIdentification.setResponsibleDriller(readTag(parser, TAG_RESPONSIBLE_DRILLER));
            } else if (TAG_FIELD_NAME.equals(name)) {
                wellIdentification.setFieldName(readTag(parser, TAG_FIELD_NAME));
            } else if (TAG_ORIENTATION.equals(name)) {
                wellIdentification.setWellOrientation(readTag(parser, TAG_ORIENTATION));
            } else if (TAG_TYPE.equals(name)) {
                wellIdentification.setWellType(readTag(parser, TAG_TYPE));
            } else {
                // Unrecognised children are consumed whole, so extra elements do not stop the
                // loop.
                XMLHelper.skipTag(parser);
            }
        }
        // After the loop the parser must be on the closing Well tag; nextTag then leaves it on
        // whatever follows, for the caller.
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();
        IWell saved = null;
        String name = wellIdentification.getName();
        // If a stored well with the same name and origin type exists, it is returned and the
        // values just parsed are not applied to it. Otherwise the new well is saved and returned,
        // so repeated imports reuse one record.
        saved = (IWell) originController.search(name, well.getOriginType());
        if (saved == null) {
            originController.save(well);
            saved = well;
        }

        return saved;
    }

    @Override
    protected void onToXML(IWell well, StringBuilder xmlPiece) {
        // The id attribute from XMLReference is placed on the opening tag, so other elements can
        // refer to this well.
        IWellIdentification wellIdentification = well.getIdentification();
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(well), xmlPiece);
        // The name is written unconditionally, even when null, because the reader matches stored
        // wells by it.
        xmlPiece.append(XMLHelper.buildTagInfo(TAG_NAME, wellIdentification.getName()));
        if (wellIdentification.getLocation() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_LOCATION, wellIdentification.getLocation()));
        }
        if (wellIdentification.getID() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_ID, wellIdentification.getID()));
        }
        if (wellIdentification.getCountry() != null) {
            // The country is written with buildTagInfoWithID and DEFAULT_LOCALE. On reading, a
            // plain Country element is discarded and only CountryUID sets the country.
            xmlPiece.append(XMLHelper.buildTagInfoWithID(TAG_COUNTRY, wellIdentification.getCountry(),
                    DEFAULT_LOCALE));
        }
        if (wellIdentification.getState() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_STATE, wellIdentification.getState()));
        }
        IGeographicalCoordinate coordinate = wellIdentification.getGeographicalCoordinate();
        // The null test uses getLatitude, but the value written is the scaled integer from
        // getLatitudeE6, which resolveLatLong reads back directly for versions after 0.2.0.
        if (coordinate.getLatitude() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_LATITUDE, coordinate.getLatitudeE6()));
        }
        if (coordinate.getLongitude() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_LONGITUDE, coordinate.getLongitudeE6()));
        }
        if (coordinate.getElevation() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_ELEVATION, coordinate.getElevation()));
        }
        if (wellIdentification.getDatum() != null) {
            xmlPiece.append(XMLHelper.buildTagInfoWithID(TAG_DATUM, wellIdentification.getDatum(), DEFAULT_LOCALE));
        }
        if (wellIdentification.getBasinName() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_BASIN_NAME, wellIdentification.getBasinName()));
        }
        if (wellIdentification.getAdditionalObservations() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_ADDITIONAL_OBS, wellIdentification.getAdditionalObservations()));
        }
        if (wellIdentification.getTrueVerticalDepth() != null) {
            // Depths and diameter are written as the stored integers with no scaling, matching the
            // integer branch of resolveDepth.
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_TRUE_VERTICAL_DEPTH, wellIdentification.getTrueVerticalDepth()));
        }
        if (wellIdentification.getMeasuredDepth() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_MEASURED_DEPTH, wellIdentification.getMeasuredDepth()));
        }
        if (wellIdentification.getTotalDepth() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_TOTAL_DEPTH, wellIdentification.getTotalDepth()));
        }
        if (wellIdentification.getDiameter() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_DIAMETER, wellIdentification.getDiameter()));
        }
        if (wellIdentification.getDrillingDate() != null) {
            // The date goes through buildTagInfo, and the reader rebuilds it with Date(String), so
            // the text written here must be a form Date.parse accepts.
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_DRILLING_DATE, wellIdentification.getDrillingDate()));
        }
        if (wellIdentification.getDrillingMethod() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_DRILLING_METHOD, wellIdentification.getDrillingMethod()));
        }
        if (wellIdentification.getResponsibleDriller() != null) {
            xmlPiece
                    .append(XMLHelper.buildTagInfo(TAG_RESPONSIBLE_DRILLER, wellIdentification.getResponsibleDriller()));
        }
        if (wellIdentification.getFieldName() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_FIELD_NAME, wellIdentification.getFieldName()));
        }
        if (wellIdentification.getWellOrientation() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_ORIENTATION, wellIdentification.getWellOrientation()));
        }
        if (wellIdentification.getWellType() != null) {
            xmlPiece.append(XMLHelper.buildTagInfo(TAG_TYPE, wellIdentification.getWellType()));
        }
        // The element is closed after a fixed child order, but the reader accepts children in any
        // order.
        XMLHelper.closeTag(TAG, xmlPiece);
    }

}
