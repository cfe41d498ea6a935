/*
 * Reads and writes a cuttings sample as an element whose children identify it: name, location, id,
 * country, state, coordinates, datum, basin name and additional observations. Reading accepts
 * these children in any order and skips unknown ones, while writing always emits the name and
 * emits each other field only when it is not null. Country and datum are restored from their UID
 * elements through lookups in the data access objects. The finished sample is then matched by name
 * and origin type against stored samples through the origin controller. A stored match is returned
 * in place of the parsed sample; with no match, the parsed sample is saved first, so reading
 * writes to the store.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ICountryD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGeodeticDatumD2D;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingIdentification;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class CuttingXMLBuilderImpl extends AbstractXMLBuilder<ICutting> {
    private final String TAG_NAME;
    private final String TAG_LOCATION;
    private final String TAG_ID;
    private final String TAG_COUNTRY;
    /**
     * Built from TAG_COUNTRY rather than TAG, so with TAG equal to "Cuttings" it would be
     * "CuttingsCountryUID"; TAG_DATUMUID is built the same way from TAG_DATUM.
     */
    private final String TAG_COUNTRYUID;
    private final String TAG_STATE;
    private final String TAG_LONGITUDE;
    private final String TAG_LATITUDE;
    private final String TAG_DATUM;
    private final String TAG_DATUMUID;
    private final String TAG_BASIN_NAME;
    private final String TAG_ADDITIONAL_OBS;
    /**
     * Data access objects used only while reading, to turn a country or datum UID into the stored
     * object.
     */
    private final ICountryD2D countryD2D;
    private final IGeodeticDatumD2D geodeticDatumD2D;
    /**
     * Used at the end of onFromXML to find an already stored sample with the same name and origin
     * type, or to save the new one.
     */
    private final IOriginController originController;

    /**
     * Tag names depend on TAG and so follow super; the data access objects and the origin
     * controller are created once, and every read through this instance shares them.
     */
    protected CuttingXMLBuilderImpl() {
        super("Cuttings");
        TAG_NAME = TAG + "Name";
        TAG_LOCATION = TAG + "Location";
        TAG_ID = TAG + "Id";
        TAG_COUNTRY = TAG + "Country";
        TAG_COUNTRYUID = TAG_COUNTRY + "UID";
        TAG_STATE = TAG + "State";
        TAG_LATITUDE = TAG + "Latitude";
        TAG_LONGITUDE = TAG + "Longitude";
        TAG_DATUM = TAG + "Datum";
        TAG_DATUMUID = TAG_DATUM + "UID";
        TAG_BASIN_NAME = TAG + "BasinName";
        TAG_ADDITIONAL_OBS = TAG + "AdditionalObs";
        final DescriptiveModelD2DFactory descriptiveModelD2DFactory = DescriptiveModelD2DFactory
                .getInstance();
        countryD2D = descriptiveModelD2DFactory.newCountryD2D();
        geodeticDatumD2D = descriptiveModelD2DFactory.newGeodeticDatumD2D();
        originController = DescriptiveModelControllerFactory.getInstance().newOriginController();
    }

    @Override
    protected ICutting onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The parser must start on this element's opening tag; nextTag moves it to the first
        // child, or straight to the closing tag when there are no children.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();
        final DescriptiveModelFactory descriptiveModelFactory = DescriptiveModelFactory
                .getInstance();
        // The identification is created and attached before any child is read, so each branch
        // below fills it in place.
        final ICutting cutting = descriptiveModelFactory.newCutting();
        final ICuttingIdentification cuttingIdentification = descriptiveModelFactory
                .newCuttingIdentification();
        cutting.setIdentification(cuttingIdentification);
        // Loops until the parser reaches an end tag. Every branch must consume its whole element
        // through readTag or skipTag, or the loop would not advance. A repeated element overwrites
        // the earlier value.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            String name = parser.getName();
            if (TAG_NAME.equals(name)) {
                cuttingIdentification.setName(readTag(parser, TAG_NAME));
            } else if (TAG_LOCATION.equals(name)) {
                cuttingIdentification.setLocation(readTag(parser, TAG_LOCATION));
            } else if (TAG_ID.equals(name)) {
                cuttingIdentification.setID(readTag(parser, TAG_ID));
            } else if (TAG_COUNTRY.equals(name)) {
                // The value is read but not kept
                readTag(parser, TAG_COUNTRY);
            } else if (TAG_COUNTRYUID.equals(name)) {
                // Long.valueOf throws NumberFormatException for text that is not a whole number,
                // and nothing here catches it, so the whole read fails.
                final Long uid = Long.valueOf(readTag(parser, TAG_COUNTRYUID));
                // The country set here is the object found by UID in the stored data, not anything
                // built from the Country element's text.
                cuttingIdentification.setCountry(countryD2D.getCountryByID(uid));
            } else if (TAG_STATE.equals(name)) {
                cuttingIdentification.setState(readTag(parser, TAG_STATE));
            } else if (TAG_LATITUDE.equals(name)) {
                final Double latitude = Double.valueOf(readTag(parser, TAG_LATITUDE));
                // Latitude and longitude are set on the coordinate object the identification
                // already holds, so the two elements may arrive in either order.
                cuttingIdentification.getGeographicalCoordinate().setLatitude(latitude);
            } else if (TAG_DATUM.equals(name)) {
                // The value is read but not kept
                readTag(parser, TAG_DATUM);
            } else if (TAG_DATUMUID.equals(name)) {
                Long uid = Long.valueOf(readTag(parser, TAG_DATUMUID));
                cuttingIdentification.setDatum(geodeticDatumD2D.getGeodeticDatumByID(uid));
            } else if (TAG_LONGITUDE.equals(name)) {
                Double longitude = Double.valueOf(readTag(parser, TAG_LONGITUDE));
                cuttingIdentification.getGeographicalCoordinate().setLongitude(longitude);
            } else if (TAG_BASIN_NAME.equals(name)) {
                cuttingIdentification.setBasinName(readTag(parser, TAG_BASIN_NAME));
            } else if (TAG_ADDITIONAL_OBS.equals(name)) {
                cuttingIdentification.setAdditionalObservations(readTag(parser, TAG_ADDITIONAL_OBS));
            } else {
                // Any unrecognised child, nested content included, is skipped, so an unexpected
                // element does not stop the read.
                XMLHelper.skipTag(parser);
            }
        }
        // The end tag that stopped the loop must be this element's own; the parser then moves to
        // the element after it, ready for whatever the caller reads next.
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();
        // As for wells: a stored cuttings sample of that name is used, or else this one is saved.
        final ICutting saved = (ICutting) originController.search(cuttingIdentification.getName(),
                cutting.getOriginType());
        // When a match is found, the values just parsed are not copied onto it, so a stored sample
        // is returned unchanged even if this XML gives it a different location.
        if (saved != null) {
            return saved;
        }
        // The new sample is saved before it is returned, so parsing writes to the store whenever
        // no match exists.
        originController.save(cutting);
        return cutting;
    }

    @Override
    protected void onToXML(ICutting cutting, StringBuilder builder) {
        // Children are written in a fixed order that onFromXML does not require; only the name is
        // written unconditionally.
        ICuttingIdentification cuttingIdentification = cutting.getIdentification();
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(cutting), builder);
        builder.append(XMLHelper.buildTagInfo(TAG_NAME, cuttingIdentification.getName()));
        if (cuttingIdentification.getLocation() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_LOCATION, cuttingIdentification.getLocation()));
        }
        if (cuttingIdentification.getID() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_ID, cuttingIdentification.getID()));
        }
        if (cuttingIdentification.getCountry() != null) {
            // Country and datum are written with buildTagInfoWithID and DEFAULT_LOCALE. Reading
            // restores them only from the matching UID element and discards the plain Country and
            // Datum text.
            builder.append(XMLHelper.buildTagInfoWithID(TAG_COUNTRY,
                    cuttingIdentification.getCountry(), DEFAULT_LOCALE));
        }
        if (cuttingIdentification.getState() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_STATE, cuttingIdentification.getState()));
        }
        // The coordinate object is used without a null check; only its latitude and longitude are
        // checked, and each is left out on its own when null.
        if (cuttingIdentification.getGeographicalCoordinate().getLatitude() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_LATITUDE, cuttingIdentification
                    .getGeographicalCoordinate().getLatitude()));
        }
        if (cuttingIdentification.getGeographicalCoordinate().getLongitude() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_LONGITUDE, cuttingIdentification
                    .getGeographicalCoordinate().getLongitude()));
        }
        if (cuttingIdentification.getDatum() != null) {
            builder.append(XMLHelper.buildTagInfoWithID(TAG_DATUM,
                    cuttingIdentification.getDatum(), DEFAULT_LOCALE));
        }
        if (cuttingIdentification.getBasinName() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_BASIN_NAME,
                    cuttingIdentification.getBasinName()));
        }
        if (cuttingIdentification.getAdditionalObservations() != null) {
            builder.append(XMLHelper.buildTagInfo(TAG_ADDITIONAL_OBS,
                    cuttingIdentification.getAdditionalObservations()));
        }
        XMLHelper.closeTag(TAG, builder);
    }
}
