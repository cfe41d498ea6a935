/*
 * Reads and writes a track: a curve of integer keys mapped to double values, a left and right
 * scale, a stroke width and a dash pattern. The element name and layout depend on the version that
 * getXmlBuilderVersion reports. Files up to V_0_6_0 use ILogAttribute and have no wrapping start
 * tag to consume. Scale data is read only from V_0_13_0 on, and stroke data only from V_0_16_0 on.
 * onToXML always writes the newest layout under ITrack, with the scale and stroke sections
 * included.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;
import com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl.DefaultDescriptiveModelAttributeFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TrackXMLBuilderImpl extends AbstractXMLBuilder<ITrack> {
    /**
     * Element name used by files written at versions V_0_1_0 through V_0_6_0.
     */
    private final String LEGACY_TAG = "ILogAttribute";
    private final String TAG_KEY = "Key",
                         TAG_VALUE = "Value",
                         TAG_CURVE = "Curve",
                         TAG_SCALE = "Scale",
                         TAG_SCALE_LEFT = "Left",
                         TAG_SCALE_RIGHT = "Right",
                         TAG_STROKE_WIDTH = "StrokeWidth",
                         TAG_STROKE_DASH = "StrokeDash";

    private final XMLBuilder<ILogIdentification> logIdentificationXMLBuilder =
            XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(ILogIdentification.class);

    public TrackXMLBuilderImpl() {
        super("ITrack");
    }

    /**
     * Every version outside the listed legacy ones gets TAG, so a new version needs no change here
     * unless the name changes again.
     */
    private String getCurrentTagName() {
        switch (getXmlBuilderVersion()) {
            case V_0_1_0:
            case V_0_2_0:
            case V_0_3_0:
            case V_0_4_0:
            case V_0_5_0:
            case V_0_6_0:
                return LEGACY_TAG;
        }

        return TAG;
    }

    /**
     * True for a file written at V_0_13_0 or later, and decided by comparing int versions rather
     * than enum order.
     */
    private static boolean hasScaleData() {
        return getXmlBuilderVersion().getIntVersion() >= XMLBuilder.EnumXmlBuilderVersion.V_0_13_0.getIntVersion();
    }

    private static boolean hasStrokeData() {
        return getXmlBuilderVersion().getIntVersion() >= XMLBuilder.EnumXmlBuilderVersion.V_0_16_0.getIntVersion();
    }

    @Override
    public boolean matches(String elementName) {
        return getCurrentTagName().equals(elementName);
    }

    @Override
    protected ITrack onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {

        // For newer versions the parser must be on the ITrack start tag and is advanced past it.
        // For legacy versions the parser is expected to already be on the Curve start tag.
        switch (getXmlBuilderVersion()) {
            case V_0_1_0:
            case V_0_2_0:
            case V_0_3_0:
            case V_0_4_0:
            case V_0_5_0:
            case V_0_6_0:
                break;

            default:
                parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
                parser.nextTag();
                break;
        }

        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG_CURVE);
        parser.nextTag();

        ITrack track = DefaultDescriptiveModelAttributeFactory.getInstance().newTrack();
        // Each iteration reads one Key element and then one Value element, so the pairs must
        // alternate in that order. A non-integer key makes Integer.valueOf throw
        // NumberFormatException.
        while (parser.getName().equals(TAG_KEY)) {
            track.addData(
                    Integer.valueOf(readTag(parser, TAG_KEY)),
                    Double.valueOf(readTag(parser, TAG_VALUE)));
        }

        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG_CURVE);
        parser.nextTag();

        if (hasScaleData()) {
            parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG_SCALE);
            parser.nextTag();

            Double left = Double.valueOf(readTag(parser, TAG_SCALE_LEFT));
            Double right = Double.valueOf(readTag(parser, TAG_SCALE_RIGHT));
            track.setScale(left, right);

            parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG_SCALE);
            parser.nextTag();
        }

        if (hasStrokeData()) {
            // The stroke width is read before the dash pattern because onToXML writes them in that
            // order.
            Double strokeWidth = Double.valueOf(readTag(parser, TAG_STROKE_WIDTH));
            track.setStrokeWidth(strokeWidth);

            // The dash is stored in the form Arrays.toString produces, such as "[4.0, 2.0]".
            // Stripping the brackets leaves "4.0, 2.0", which splits into "4.0" and " 2.0", and
            // Double.valueOf ignores the surrounding spaces.
            String dashText = readTag(parser, TAG_STROKE_DASH).replaceAll("[\\[\\]]", "");
            // "[]" becomes an empty string here. Splitting that on commas would give one empty
            // piece, so an empty dash array is made directly instead.
            String[] strokeDash = dashText.isEmpty() ? new String[0] : dashText.split(",");
            double[] dash = new double[strokeDash.length];
            for (int i = 0; i < strokeDash.length; ++i) {
                // An empty piece, as in "4.0,,2.0", leaves that slot at 0.0 instead of failing to
                // parse.
                if (!strokeDash[i].isEmpty()) {
                    dash[i] = Double.valueOf(strokeDash[i]);
                }
            }

            track.setStrokeDash(dash);
        }

        // The closing tag must match the version-specific name, ILogAttribute for legacy files and
        // ITrack otherwise. nextTag then moves the parser on to the caller's next element.
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, getCurrentTagName());
        parser.nextTag();

        return track;
    }

    @Override
    protected void onToXML(ITrack dynamicObject, StringBuilder xmlString) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(dynamicObject), xmlString);


        List<Integer> allKeys = dynamicObject.getAllKeys();
        List<Double> allData = dynamicObject.getAllData();

        Iterator<Integer> itKey = allKeys.iterator();
        Iterator<Double> itData = allData.iterator();

        XMLHelper.openTag(TAG_CURVE, xmlString);
        // Keys and values are walked in parallel and the loop stops at the shorter list, so any
        // surplus entries are not written.
        while (itKey.hasNext() && itData.hasNext()) {
            xmlString.append(XMLHelper.buildTagInfo(TAG_KEY, itKey.next()));

            String value = DataFormatter.formatMachineNumber(itData.next().doubleValue());
            xmlString.append(XMLHelper.buildTagInfo(TAG_VALUE, value));
        }
        XMLHelper.closeTag(TAG_CURVE, xmlString);


        // The scale is always written, so files produced here always satisfy the hasScaleData
        // branch when read back at the current version.
        XMLHelper.openTag(TAG_SCALE, xmlString);

        Pair<Double, Double> scale = dynamicObject.getScale();
        String left = DataFormatter.formatMachineNumber(scale.getFirst().doubleValue());
        String right = DataFormatter.formatMachineNumber(scale.getSecond().doubleValue());

        xmlString.append(XMLHelper.buildTagInfo(TAG_SCALE_LEFT, left));
        xmlString.append(XMLHelper.buildTagInfo(TAG_SCALE_RIGHT, right));

        XMLHelper.closeTag(TAG_SCALE, xmlString);

        String strokeWidth = DataFormatter.formatMachineNumber(dynamicObject.getStrokeWidth());
        xmlString.append(XMLHelper.buildTagInfo(TAG_STROKE_WIDTH, strokeWidth));

        // Arrays.toString yields the bracketed, comma-separated text that onFromXML strips and
        // splits.
        String strokeDash = Arrays.toString(dynamicObject.getStrokeDash());
        xmlString.append(XMLHelper.buildTagInfo(TAG_STROKE_DASH, strokeDash));

        XMLHelper.closeTag(TAG, xmlString);
    }
}
