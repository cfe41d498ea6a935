/*
 * Reads and writes a list of descriptions as one XML document, handing each description to a
 * per-kind builder obtained from the model factory. Writing emits the header and outer tag through
 * the generic base class, wraps the items in a StrataledgeDescriptions element and picks each
 * item's builder from its origin type. Reading skips an optional StrataledgeDescriptions wrapper
 * and picks each item's builder by matching the current tag name, so both lookup methods must know
 * the same builders. fromXML and toXML replace the base class's template path, and onFromXML
 * refuses to run.
 */
package com.ixtedor.strataledge.common.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.GenericXMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.ICuttingDescription;
import com.ixtedor.strataledge.descriptive.model.IWellCoreDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StrataledgeXMLBuilder extends GenericXMLBuilder<List<IDescription>> {

    private static final String STRATALEDGE_DESCRIPTIONS_TAG = "StrataledgeDescriptions";

    /**
     * Both delegate builders are fetched once in the constructor and reused for every item read or
     * written.
     */
    private final XMLBuilder<IWellCoreDescription> wellCoreDescriptionXMLBuilder;
    private final XMLBuilder<ICuttingDescription> cuttingDescriptionXMLBuilder;

    public StrataledgeXMLBuilder() {
        super("StrataledgeExport"); //$NON-NLS-1$

        this.wellCoreDescriptionXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IWellCoreDescription.class);
        this.cuttingDescriptionXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(ICuttingDescription.class);
    }

    private void closeDescriptionListTag(StringBuilder stringBuilder) {
        stringBuilder.append(XMLHelper.closeTag(STRATALEDGE_DESCRIPTIONS_TAG));
    }

    @SuppressWarnings("rawtypes")
    private XMLBuilder getXMLBuilderOfOriginType(EnumOriginType originType) {
        // A null origin type makes the enum switch throw NullPointerException before any case is
        // tried.
        switch (originType) {
            case WELL_SAMPLE_TYPE:
                return this.wellCoreDescriptionXMLBuilder;
            case OUTCROP_SAMPLE_TYPE:
                throw new IllegalStateException("Not implemented yet."); //$NON-NLS-1$
            case CUTTING_SAMPLE_TYPE:
                return this.cuttingDescriptionXMLBuilder;
            default:
                throw new IllegalStateException("Invalid origin type"); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("rawtypes")
    private XMLBuilder getXMLBuilderOfOriginType(String xmlTagName) {
        // The well-core builder is asked first, so if both builders accepted a tag name the
        // well-core one would win.
        if (this.wellCoreDescriptionXMLBuilder.matches(xmlTagName)) {
            return this.wellCoreDescriptionXMLBuilder;
        } else if (this.cuttingDescriptionXMLBuilder.matches(xmlTagName)) {
            return this.cuttingDescriptionXMLBuilder;
        }
        throw new IllegalStateException("Invalid description tag: " + xmlTagName); //$NON-NLS-1$
    }

    private void openDescriptionListTag(StringBuilder stringBuilder) {
        stringBuilder.append(XMLHelper.openTag(STRATALEDGE_DESCRIPTIONS_TAG));
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<IDescription> fromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<IDescription> descriptions = new ArrayList<>();
        XMLBuilder<IDescription> xmlBuilder;

        readXMLBuilderVersionInformation(parser);

        // The wrapper is optional on input: only a tag with this name is stepped over, so
        // documents with or without it are read the same way.
        if (STRATALEDGE_DESCRIPTIONS_TAG.equals(parser.getName())) {
            parser.nextTag();
        }

        // The loop stops at the first end tag, which for an empty list is the closing tag right
        // after the wrapper or outer start tag; each pass delegates one element and then moves to
        // the next tag.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            xmlBuilder = getXMLBuilderOfOriginType(parser.getName());
            IDescription description = xmlBuilder.fromXML(parser);
            descriptions.add(description);
            parser.nextTag();
        }

        // When the wrapper was present its end tag is stepped over, so the check below sees the
        // outer end tag.
        if (STRATALEDGE_DESCRIPTIONS_TAG.equals(parser.getName())) {
            parser.nextTag();
        }

        // Throws XmlPullParserException unless the parser now sits on this builder's own end tag
        // in the shared namespace.
        parser.require(XmlPullParser.END_TAG, XMLHelper.NAMESPACE, TAG);

        return descriptions;
    }

    @Override
    protected List<IDescription> onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        throw new IllegalStateException("Invalid method call. StrataledgeXMLBuilder should be called over fromXML method."); //$NON-NLS-1$
    }

    @Override
    protected void onToXML(List<IDescription> model, StringBuilder stringBuilder) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public String toXML(List<IDescription> descriptions) {
        StringBuilder stringBuilder = new StringBuilder();

        addXMLTag(stringBuilder);
        openTag(stringBuilder);
        // For an empty list the output is still the header, the outer element and an empty
        // StrataledgeDescriptions element.
        openDescriptionListTag(stringBuilder);

        XMLBuilder<IDescription> xmlBuilder;
        for (IDescription description : descriptions) {
            xmlBuilder = getXMLBuilderOfOriginType(description.getOriginType());
            stringBuilder.append(xmlBuilder.toXML(description));
        }

        closeDescriptionListTag(stringBuilder);
        closeTag(stringBuilder);
        return stringBuilder.toString();
    }

}
