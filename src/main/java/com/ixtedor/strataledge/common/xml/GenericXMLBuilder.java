/*
 * Base for XML builders that writes the XML header and a root tag stamped with the current builder
 * version, and reads that version back from an existing document's root. openTag records the
 * current version on the builder and emits it as the XmlBuilderVersion attribute.
 * readXMLBuilderVersionInformation checks that the parser sits on the root start tag, reads that
 * attribute and stores the matching version. The path and File overloads of getXMLBuilderVersion
 * funnel into the stream overload, which falls back to the current version when the file is
 * missing or parsing fails.
 */
package com.ixtedor.strataledge.common.xml;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Generic {@link XMLBuilder}. This {@link XMLBuilder} should be used only when the methods that builds the XML Representations are externally implemented.
 */
public abstract class GenericXMLBuilder<T> extends AbstractXMLBuilder<T> {

    protected static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    /**
     * The tag for the XMLBuilder version attribute.
     */
    protected static final String XML_BUILDER_VERSION_TAG = "XmlBuilderVersion";

    public GenericXMLBuilder(String tag) {
        super(tag);
    }

    /**
     * Meant to run before openTag so the header precedes the root element.
     */
    protected void addXMLTag(StringBuilder xmlBuilder) {
        xmlBuilder.append(XML_HEADER);
    }

    protected void closeTag(StringBuilder xmlBuilder) {
        xmlBuilder.append(XMLHelper.closeTag(TAG));
    }

    /**
     * A missing file is logged and answered with the current version. The stream is closed after
     * the stream overload returns, which handles parser errors itself.
     */
    public EnumXmlBuilderVersion getXMLBuilderVersion(File input) {
        EnumXmlBuilderVersion builderVersion;
        try {
            final InputStream in = new FileInputStream(input);
            builderVersion = getXMLBuilderVersion(in);
            in.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(GenericXMLBuilder.class.getName()).log(Level.SEVERE, null, ex);
            builderVersion = EnumXmlBuilderVersion.getCurrentVersion();
        } catch (IOException ex) {
            Logger.getLogger(GenericXMLBuilder.class.getName()).log(Level.SEVERE, null, ex);
            builderVersion = EnumXmlBuilderVersion.getCurrentVersion();
        }

        return builderVersion;
    }

    /**
     * XML or IO errors during the root read yield the current version instead of propagating.
     */
    public EnumXmlBuilderVersion getXMLBuilderVersion(final InputStream input) {
        EnumXmlBuilderVersion builderVersion;
        try {
            final XmlPullParser parser = XMLHelper.getParser(input);
            readXMLBuilderVersionInformation(parser);
            builderVersion = getXmlBuilderVersion();
        } catch (final XmlPullParserException ex) {
            builderVersion = EnumXmlBuilderVersion.getCurrentVersion();
        } catch (final IOException ex) {
            builderVersion = EnumXmlBuilderVersion.getCurrentVersion();
        }
        return builderVersion;
    }

    public EnumXmlBuilderVersion getXMLBuilderVersion(final String srcPath) {
        return getXMLBuilderVersion(new File(srcPath));
    }

    protected void openTag(StringBuilder xmlBuilder) {
        // Stores the current version on the builder as well as writing it, so the written
        // attribute value is "0.18.0" while V_0_18_0 is current.
        EnumXmlBuilderVersion currentVersion = EnumXmlBuilderVersion.getCurrentVersion();
        setXmlBuilderVersion(currentVersion);
        final String strVersion = currentVersion.getStrVersion();
        final List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();
        attributes.add(new Pair<String, String>(XML_BUILDER_VERSION_TAG, strVersion));
        XMLHelper.openTag(TAG, attributes, xmlBuilder);
    }

    protected void readXMLBuilderVersionInformation(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the current event is a START_TAG named TAG, and the
        // stream overload maps that to the current version.
        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        String strVersion = parser.getAttributeValue(XMLHelper.NAMESPACE,
                XML_BUILDER_VERSION_TAG);
        parser.nextTag();
        // A missing or unknown attribute value matches no enum entry, so getVersion returns null
        // and null is stored.
        EnumXmlBuilderVersion builderVersion = EnumXmlBuilderVersion.getVersion(strVersion);
        setXmlBuilderVersion(builderVersion);
    }
}
