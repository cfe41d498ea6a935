/*
 * Reads and writes a single Box element with a top measure, a bottom measure and a Name child, in
 * that fixed order on both sides. When reading, the two measures are parsed according to the
 * file's builder version, the box is built from them by the model factory, and the name is
 * attached under the key "Name". Writing emits the measures exactly as the box holds them,
 * followed by the Name attribute through the name builder.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * <Box>
 *      <BoxTopMeasure>180</BoxTopMeasure>
 *      <BoxBottomMeasure>210</BoxBottomMeasure>
 *      <Name>...</Name>
 * </Box>
 */

class BoxXMLBuilderImpl extends AbstractXMLBuilder<IBox> {
    /**
     * TAG is only set once super("Box") has run, so these become "BoxTopMeasure" and
     * "BoxBottomMeasure", matching the header sketch.
     */
    private final String TAG_TOP_MEASURE = TAG + "TopMeasure";
    private final String TAG_BOTTOM_MEASURE = TAG + "BottomMeasure";
    private final XMLBuilder<IName> nameXMLBuilder;

    protected BoxXMLBuilderImpl() {
        super("Box");
        nameXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IName.class);
    }

    /**
     * Files from versions 0.1.0 to 0.3.0 hold decimals that are parsed as Float and passed through
     * metersToMm. Every other version is parsed as a whole Integer, so a value such as "1.8" in a
     * current file throws NumberFormatException, while "180" gives 180.
     */
    private static Integer resolveTopBottomMeasure(String measure) {
        Integer result;
        switch (getXmlBuilderVersion()) {
            case V_0_3_0:
            case V_0_2_0:
            case V_0_1_0:
                result = MeasureUnitHelper.metersToMm(Float.valueOf(measure));
                break;
            default:
                result = Integer.valueOf(measure);
                break;
        }
        return result;
    }

    @Override
    public IBox onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        // The tags are read in the same order onToXML writes them, first top, then bottom, then
        // Name.
        String measureText = readTag(parser, TAG_TOP_MEASURE);
        Integer topMeasure = resolveTopBottomMeasure(measureText);

        measureText = readTag(parser, TAG_BOTTOM_MEASURE);
        Integer bottomMeasure = resolveTopBottomMeasure(measureText);

        DescriptiveModelFactory factory = DescriptiveModelFactory.getInstance();
        IBox box = factory.newBox(topMeasure, bottomMeasure);

        IName name = nameXMLBuilder.fromXML(parser);
        // Stored under "Name", which is the same key onToXML reads back, so renaming one key means
        // renaming the other.
        box.setAttribute("Name", name);

        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        return box;
    }

    @Override
    protected void onToXML(IBox box, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(box), builder);

        XMLHelper.openTag(TAG_TOP_MEASURE, builder);
        builder.append(box.getTopMeasure());
        XMLHelper.closeTag(TAG_TOP_MEASURE, builder);

        XMLHelper.openTag(TAG_BOTTOM_MEASURE, builder);
        builder.append(box.getBottomMeasure());
        XMLHelper.closeTag(TAG_BOTTOM_MEASURE, builder);

        // Cast from the attribute map; a box without a "Name" attribute passes null to the name
        // builder.
        IName name = (IName) box.getAttribute("Name");
        nameXMLBuilder.toXML(name, builder);

        XMLHelper.closeTag(TAG, builder);
    }
}
