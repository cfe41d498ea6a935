/*
 * Reads and writes a set of datums as one element wrapping a datum element per member, each
 * handled by the datum builder from the model factory. Reading keeps adding datums until it meets
 * the closing tag; writing follows the order of getAllDatums.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;

import java.io.IOException;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class DatumSetXMLBuilderImpl extends AbstractXMLBuilder<IDatumSet> {
    private final XMLBuilder<IDatum> datumXMLBuilder;

    public DatumSetXMLBuilderImpl() {
        super("DatumSet");
        this.datumXMLBuilder = XMLBuilderFactory
                .getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IDatum.class);
    }

    @Override
    protected IDatumSet onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        // After nextTag, an empty set leaves the parser on the closing tag, so the loop below runs
        // zero times.
        parser.nextTag();
        IDatumSet datumSet = DescriptiveModelFactory.getInstance().newDatumSet();

        // Every child is treated as a datum. The datum builder must leave the parser on the next
        // sibling or on this closing tag for the loop to end.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            IDatum datum = this.datumXMLBuilder.fromXML(parser);
            datumSet.addDatum(datum);
        }
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();
        return datumSet;
    }

    @Override
    protected void onToXML(IDatumSet datumSet, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(datumSet), builder);
        // The element order is whatever order the collection from getAllDatums iterates in.
        Iterator<IDatum> iterator = datumSet.getAllDatums().iterator();

        while (iterator.hasNext()) {
            IDatum datum = iterator.next();
            this.datumXMLBuilder.toXML(datum, builder);
        }
        XMLHelper.closeTag(TAG, builder);
    }

}
