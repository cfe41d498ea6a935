/*
 * Reads and writes a datum marker as an element holding its depth followed by the well it belongs
 * to. The well's own element is handled by the well builder from the model factory. Reading
 * requires exactly that order and moves the parser past the closing tag when done.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class DatumMarkerXMLBuilderImpl extends AbstractXMLBuilder<IDatumMarker> {

    /**
     * An instance field initializer runs after super("DatumMarker") returns, so TAG is already set
     * here; with TAG equal to "DatumMarker" this would be "DatumMarkerDepth".
     */
    private final String TAG_DEPTH = TAG + "Depth";
    private final XMLBuilder<IWell> wellXmlBuilder;

    public DatumMarkerXMLBuilderImpl() {
        super("DatumMarker");
        this.wellXmlBuilder = XMLBuilderFactory
                .getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IWell.class);
    }

    @Override
    public IDatumMarker onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        IDatumMarker datumMarker = DefaultDescriptiveModelFactory.getInstance().newDatumMarker();

        // Integer.valueOf throws NumberFormatException for a depth that is not a whole number; the
        // result is unboxed into the int later passed to setDepth.
        int depth = Integer.valueOf(readTag(parser, TAG_DEPTH));
        // The depth must come before the well element, as onToXML writes it.
        IWell well = wellXmlBuilder.fromXML(parser);

        datumMarker.setDepth(depth);
        datumMarker.setWell(well);

        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        return datumMarker;
    }

    @Override
    protected void onToXML(IDatumMarker datumMarker, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(datumMarker), builder);
        // Individual tags
        int depth = datumMarker.getDepth();
        builder.append(XMLHelper.buildTagInfo(TAG_DEPTH, depth));
        wellXmlBuilder.toXML(datumMarker.getWell(), builder);
        XMLHelper.closeTag(TAG, builder);
    }
}
