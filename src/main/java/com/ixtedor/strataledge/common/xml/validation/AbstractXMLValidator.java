/*
 * Classifies an XML file against a schema and returns a reason code instead of throwing.
 * Subclasses supply the schema: getSchemaFor reads the document to choose one, and loadSchema maps
 * a builder version to a schema URL. The file path opens the document once to pick the schema and
 * again to validate it, then maps SAX failures to INVALID_XML_STRUCTURE and I/O failures to
 * FILE_NOT_FOUND_OR_INACCESSIBLE. isWellFormed is a separate check that only parses, with no
 * schema.
 */
package com.ixtedor.strataledge.common.xml.validation;

import com.ixtedor.strataledge.common.xml.XMLBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class AbstractXMLValidator {

    /**
     * Returns true or throws: a document that breaks the schema, or a schema that cannot be
     * loaded, surfaces as SAXException.
     */
    private boolean validateFileWithSchema(InputStream xmlFile, URL schemaFile) throws SAXException, IOException {
        // The source wraps the reader built below instead of letting the validator create its own,
        // so its entity and DTD settings apply during validation.
        Source aXmlFile = new SAXSource(createXMLReader(), new InputSource(xmlFile));

        SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        Schema schema = schemaFactory.newSchema(schemaFile);
        Validator validator = schema.newValidator();

        validator.validate(aXmlFile);
        return true;
    }

    private XMLReader createXMLReader() throws SAXException {
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness is needed for schema validation; XInclude, external entities and
            // external DTD loading are all turned off so the document cannot pull in other files.
            parserFactory.setNamespaceAware(true);
            parserFactory.setXIncludeAware(false);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            return parserFactory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            // Wrapping as SAXException means a factory configuration failure is reported by the
            // callers as INVALID_XML_STRUCTURE.
            throw new SAXException(e);
        }
    }

    public EnumInvalidXMLReason getInvalidFileReason(File xmlFile) {
        EnumInvalidXMLReason reason;

        try {
            InputStream xmlStream = new FileInputStream(xmlFile);

            URL schemaFile = getSchemaFor(xmlStream);

            xmlStream.close();

            /*
             * We need a new InputStream here, for now, the xmlStream has been
             * traversed until its end...
             */
            xmlStream = new FileInputStream(xmlFile);

            reason = getInvalidFileReason(xmlStream, schemaFile);

            xmlStream.close();
        } catch (FileNotFoundException e) {
            reason = EnumInvalidXMLReason.FILE_NOT_FOUND_OR_INACCESSIBLE;
        } catch (IOException e) {
            reason = EnumInvalidXMLReason.FILE_NOT_FOUND_OR_INACCESSIBLE;
        }

        return reason;
    }

    public EnumInvalidXMLReason getInvalidFileReason(InputStream xmlStream, URL schemaFile) {
        // Stays VALID_FILE only if validation returns without throwing.
        EnumInvalidXMLReason invalidXMLReason = EnumInvalidXMLReason.VALID_FILE;

        try {
            validateFileWithSchema(xmlStream, schemaFile);
        } catch (SAXException e) {
            invalidXMLReason = EnumInvalidXMLReason.INVALID_XML_STRUCTURE;
        } catch (IOException e) {
            invalidXMLReason = EnumInvalidXMLReason.FILE_NOT_FOUND_OR_INACCESSIBLE;
        }

        return invalidXMLReason;
    }

    protected abstract URL getSchemaFor(InputStream is);

    @Deprecated()
    public boolean isValid(File xmlFile) {
        EnumInvalidXMLReason invalidXMLReason = getInvalidFileReason(xmlFile);

        return EnumInvalidXMLReason.VALID_FILE.equals(invalidXMLReason);
    }

    public boolean isWellFormed(File xmlFile) {
        boolean wellFormed = false;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // Namespace processing is off, so only syntax is checked, not whether prefixes are
            // declared.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            try (InputStream in = new FileInputStream(xmlFile)) {
                // A null encoding lets the parser detect the encoding from the document itself.
                parser.setInput(in, null);
                // The whole document must be read because a syntax error may appear anywhere;
                // reaching END_DOCUMENT without an exception is what marks the file well formed.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    // read through the whole document
                }
                wellFormed = true;
            }
        } catch (FileNotFoundException e) {
            wellFormed = false;
        } catch (XmlPullParserException e) {
            wellFormed = false;
        } catch (IOException e) {
            wellFormed = false;
        }

        return wellFormed;
    }

    protected abstract URL loadSchema(XMLBuilder.EnumXmlBuilderVersion version);
}
