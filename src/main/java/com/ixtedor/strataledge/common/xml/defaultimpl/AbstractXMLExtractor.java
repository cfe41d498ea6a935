/*
 * Collects every element carrying the builder's own tag from an XML file into a list. extractFrom
 * records the file's builder version in the shared static and opens the file. It then alternates
 * seekOwnTag, which moves the parser to the next matching start tag, with fromXML, which reads the
 * object there. A parse or I/O failure is printed and turns the result into null; the stream is
 * closed in finally.
 */
package com.ixtedor.strataledge.common.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLExtractor;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractXMLExtractor<T> extends AbstractXMLBuilder<T> implements XMLExtractor<T> {
	protected AbstractXMLExtractor(String tag) {
		super(tag);
	}

	/**
	 * Starts by advancing one event, so the root element that getParser leaves the parser on is
	 * never matched itself. That first event is compared by name alone; later ones only when they
	 * are start tags. Returns false at END_DOCUMENT.
	 */
	private boolean seekOwnTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		int currentEventType;
		String ownTagName = resolveOwnTag();

		boolean hasMoreTag = false;
                currentEventType = parser.next();
                hasMoreTag = ownTagName.equals(parser.getName());
                
		while((currentEventType != XmlPullParser.END_DOCUMENT) && !hasMoreTag) {
			currentEventType = parser.next();                        
                        if (currentEventType == XmlPullParser.START_TAG)
                            hasMoreTag = parser.getName().equals(ownTagName);
		}

		return hasMoreTag;
	}

	@Override
	public final List<T> extractFrom(String xmlFilePath) {
		List<T> extractedObjects = null;
		FileInputStream fis = null;

		try {

			StrataledgeXMLBuilder xmlBuilder = new StrataledgeXMLBuilder();
			AbstractXMLBuilder.setXmlBuilderVersion(xmlBuilder.getXMLBuilderVersion(xmlFilePath));

			// When no element matches, the result is this empty list, not null.
			extractedObjects = new ArrayList<T>(0);
			fis = new FileInputStream(xmlFilePath);

			XmlPullParser parser = XMLHelper.getParser(fis);

			while(seekOwnTag(parser)) {
				T extractedObject = fromXML(parser);
				extractedObjects.add(extractedObject);
			}

		} catch(FileNotFoundException fnex) {                                      
			fnex.printStackTrace();
			extractedObjects = null;
		} catch(XmlPullParserException px) {                                      
			px.printStackTrace();
			extractedObjects = null;
		} catch (IOException ix) {
			ix.printStackTrace();
			extractedObjects = null;
		} finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException ex) {                        
                        ex.printStackTrace();
                    }	
                }
		return extractedObjects;
	}

	/**
	 * Subclasses may override this to search for an element name other than TAG.
	 */
	protected String resolveOwnTag() {
		return TAG;
	}
}
