/*
 * Static helpers that write XML fragments as strings and read them back through an XmlPullParser.
 * The writers place the value between a start tag and an end tag, after replaceSpecialCharacters
 * has trimmed and escaped it. Most writers return null for a null value, so callers can leave the
 * element out. The WithID variants add a sibling element named tag plus TAG_UID that carries a
 * code or index. The readers expect the parser on a start tag: readText and readByteArray leave it
 * on the element's end tag, while skipTag moves past the element to the next tag.
 */
package com.ixtedor.strataledge.common.xml;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLHelper {
	/**
	 * Passed to XmlPullParser.require, where a null namespace means the namespace is not checked.
	 * This fits the parsers from getParser, which have namespace processing turned off.
	 */
	public static final String NAMESPACE = null;
	/**
	 * Suffix for the companion ID element: tag "Item" gives an element named "ItemUID".
	 */
	public static final String TAG_UID = "UID";

	protected XMLHelper() {
	}

	/**
	 * For example, 7 gives "<reference>7</reference>"; the StringBuilder overload appends the same
	 * text and returns the builder for chaining.
	 */
	public static String buildReferenceTag(int reference) {
		return "<reference>" + reference + "</reference>";
	}

	public static StringBuilder buildReferenceTag(int reference, StringBuilder sb) {
		sb.append("<reference>");
		sb.append(reference);
		sb.append("</reference>");
		return sb;
	}

	/**
	 * The text is the object's value for the given locale. A null object or a null localized value
	 * gives null rather than an empty element.
	 */
	public static String buildTagInfo(String tag, OntologyDefinedValue object, Locale languageCode) {
		String tagInfo = null;

		if(null != object) {
			Object value = object.getValue(languageCode);
			if(null != value) {
				StringBuffer buf = new StringBuffer();
				buf.append("<").append(tag).append(">");
				buf.append(replaceSpecialCharacters(value.toString()));
				buf.append("</").append(tag).append(">");

				tagInfo = buf.toString();
			}
		}

		return tagInfo;
	}

	/**
	 * Digits need no escaping, so the number is appended as is: ("Count", 3) gives
	 * "<Count>3</Count>".
	 */
	public static String buildTagInfo(String tag, Integer value) {
		String tagInfo = null;

		if(null != value) {
			StringBuffer buf = new StringBuffer();
			buf.append("<").append(tag).append(">");
			buf.append(value);
			buf.append("</").append(tag).append(">");

			tagInfo = buf.toString();
		}

		return tagInfo;
	}

	public static String buildTagInfo(String tag, Object value) {
		String tagInfo = null;

		if(null != value) {
			StringBuffer buf = new StringBuffer();
			buf.append("<").append(tag).append(">");
			buf.append(replaceSpecialCharacters(value.toString()));
			buf.append("</").append(tag).append(">");

			tagInfo = buf.toString();
		}

		return tagInfo;
	}

	public static String buildTagInfo(String tag, String value) {
		return buildTagInfo(tag, "", value);
	}

	/**
	 * The params string is inserted raw after one space and must not be null; an empty one adds no
	 * space. For example, ("Name", "lang=\"en\"", "a&b") gives "<Name lang="en">a&amp;b</Name>".
	 */
	public static String buildTagInfo(String tag, String params, String value) {
		String tagInfo = null;

		if(null != value) {
			StringBuffer buf = new StringBuffer();
			buf.append("<").append(tag);
			if(!params.isEmpty()) {
				buf.append(" ").append(params);
			}
			buf.append(">");
			buf.append(replaceSpecialCharacters(value));
			buf.append("</").append(tag).append(">");

			tagInfo = buf.toString();
		}

		return tagInfo;
	}

	/**
	 * With keepBlankValues false, a value that trims to nothing, such as "  ", gives null. With it
	 * true the element is kept and, after trimming, is written empty, as "<tag></tag>".
	 */
	public static String buildTagInfo(String tag, String params, String value, boolean keepBlankValues) {
		String tagInfo = null;

		if(null != value) {
			if(!keepBlankValues && value.trim().length() < 1) {
				return null;
			}

			StringBuffer buf = new StringBuffer();
			buf.append("<").append(tag);
			if(!params.isEmpty()) {
				buf.append(" ").append(params);
			}
			buf.append(">");
			buf.append(replaceSpecialCharacters(value));
			buf.append("</").append(tag).append(">");

			tagInfo = buf.toString();
		}

		return tagInfo;
	}

	public static String buildTagInfo(String tag, String value, boolean keepBlankValues) {
		return buildTagInfo(tag, "", value, keepBlankValues);
	}

	/**
	 * Bytes are written as signed decimal numbers joined by commas, the form readByteArray parses
	 * back: {1, -2} gives "<Data>1,-2</Data>". The trailing comma is deleted only when at least
	 * one byte was written, so an empty array gives "<Data></Data>". A null array appends nothing.
	 */
	public static void buildTagInfo(final StringBuilder sb, String tag, byte[] stream) {
		if(null != stream) {
			sb.append("<");
			sb.append(tag);
			sb.append(">");

			for(byte extractedByte : stream) {
				sb.append(Byte.toString(extractedByte)).append(",");
			}

			if(stream.length > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}

			sb.append("</");
			sb.append(tag);
			sb.append(">");
		}
	}

	public static String buildTagInfoWithID(String tag, OntologyDefinedValue object, Locale languageCode) {
		return buildTagInfoWithID(tag, "", object, languageCode);
	}

	/**
	 * The name becomes the element text and getCode() goes unescaped into the UID element. A null
	 * name gives null even when a code exists.
	 */
	public static String buildTagInfoWithID(String tag, IDObject object) {
		String tagInfo = null;

		if(null != object) {
			String value = object.getName();
			if(null != value) {
				StringBuffer buf = new StringBuffer();
				buf.append("<").append(tag).append(">");
				buf.append(replaceSpecialCharacters(value.toString()));
				buf.append("</").append(tag).append(">");
				buf.append("<").append(tag).append(TAG_UID).append(">").append(object.getCode()).append("</").append(tag).append(TAG_UID).append(">");

				tagInfo = buf.toString();
			}
		}

		return tagInfo;
	}

	/**
	 * The index comes from casting the object to OntologyDefinedValueIndex. Any other
	 * implementation therefore throws ClassCastException once its localized value is non-null.
	 */
	public static String buildTagInfoWithID(String tag, String params, OntologyDefinedValue object, Locale languageCode) {
		String tagInfo = null;

		if(null != object) {
			Object value = object.getValue(languageCode);
			if(null != value) {
				StringBuffer buf = new StringBuffer();
				buf.append("<").append(tag);
				if(!params.isEmpty()) {
					buf.append(" ").append(params);
				}
				buf.append(">");
				buf.append(replaceSpecialCharacters(value.toString()));
				buf.append("</").append(tag).append(">");
				buf.append("<").append(tag).append(TAG_UID).append(">").append(((OntologyDefinedValueIndex)object).getIndex()).append("</").append(tag).append(TAG_UID).append(">");

				tagInfo = buf.toString();
			}
		}

		return tagInfo;
	}

	public static String buildTagInfoWithID(String tag, String code, String value) {
		String tagInfo = null;

		if(null != value) {
			StringBuffer buf = new StringBuffer();
			buf.append("<").append(tag).append(">");
			buf.append(replaceSpecialCharacters(value));
			buf.append("</").append(tag).append(">");
			buf.append("<").append(tag).append(TAG_UID).append(">").append(code).append("</").append(tag).append(TAG_UID).append(">");

			tagInfo = buf.toString();
		}

		return tagInfo;
	}

	public static String closeTag(String tag) {
		StringBuilder sb = new StringBuilder();
		XMLHelper.closeTag(tag, sb);
		return sb.toString();
	}

	public static StringBuilder closeTag(String tag, StringBuilder sb) {
		StringWriter sw = new StringWriter();
		try {
			XMLHelper.closeTag(tag, sw);
		} catch(IOException ex) {
			Logger.getLogger(XMLHelper.class.getName()).log(Level.SEVERE, null, ex);
		}
		sb.append(sw.toString());

		return sb;
	}

	public static void closeTag(String tag, Writer sb) throws IOException {
		sb.write("</");
		sb.write(tag);
		sb.write(">");
	}

	public static final int UNDEFINED_ATTRIBUTE_INDEX = -1;

	/**
	 * Linear, case-sensitive scan that returns the first matching index. Attributes exist only on
	 * a start tag; elsewhere the count is -1, the loop does not run and UNDEFINED_ATTRIBUTE_INDEX
	 * is returned.
	 */
	public static int getAttributeIndex(XmlPullParser parser, String attributeName) {
		int attributeIndex = UNDEFINED_ATTRIBUTE_INDEX;

		for(int i = 0; i < parser.getAttributeCount(); ++i) {
			if(parser.getAttributeName(i).equals(attributeName)) {
				attributeIndex = i;
				break;
			}
		}

		return attributeIndex;
	}

	public static XmlPullParser getParser(File file) throws XmlPullParserException, IOException {
		// The stream is left open on success, because the returned parser keeps reading from it.
		FileInputStream fileStream = new FileInputStream(file);
		try {
			return getParser(fileStream);
		} catch (XmlPullParserException | IOException | RuntimeException e) {
			fileStream.close();
			throw e;
		}
	}

	/**
	 * With namespace processing off, prefixed names are reported as written. The input is decoded
	 * as UTF-8, and nextTag leaves the returned parser on the root start tag, so readers begin
	 * there.
	 */
	public static XmlPullParser getParser(InputStream fileStream) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();

		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(fileStream, "UTF-8");
		parser.nextTag();

		return parser;
	}

	public static XmlPullParser getParser(String xmlFilePath) throws XmlPullParserException, IOException {
		return getParser(new File(xmlFilePath));
	}

	/**
	 * Waits up to 15 seconds to connect and 10 seconds per read. The connection stays open on
	 * success because the parser reads from its stream; it is disconnected only when creating the
	 * parser fails.
	 */
	public static XmlPullParser getParser(URL url) throws XmlPullParserException, IOException {
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setReadTimeout(10000 /* milliseconds */);
		conn.setConnectTimeout(15000 /* milliseconds */);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);

		conn.connect();
		try {
			return getParser(conn.getInputStream());
		} catch (XmlPullParserException | IOException | RuntimeException e) {
			conn.disconnect();
			throw e;
		}
	}

	public static String openTag(String tag) {
		StringBuilder buf = new StringBuilder();

		XMLHelper.openTag(tag, buf);

		return buf.toString();
	}

	public static StringBuilder openTag(String tag, String params, StringBuilder buf) {
		buf.append("<").append(tag);
		if(!params.isEmpty()) {
			buf.append(" ").append(params);
		}
		buf.append(">");

		return buf;
	}

	public static StringBuilder openTag(String tag, StringBuilder buf) {
		StringWriter sw = new StringWriter();
		try {
			XMLHelper.openTag(tag, sw);
		} catch(IOException ex) {
			Logger.getLogger(XMLHelper.class.getName()).log(Level.SEVERE, null, ex);
		}
		buf.append(sw.toString());

		return buf;
	}

	public static StringBuilder openTag(String tag, List<Pair<String, String>> params, StringBuilder buf) {
		StringWriter sw = new StringWriter();
		try {
			XMLHelper.openTag(tag, params, sw);
		} catch(IOException ex) {
			Logger.getLogger(XMLHelper.class.getName()).log(Level.SEVERE, null, ex);
		}
		buf.append(sw.toString());

		return buf;
	}

	public static void openTag(String tag, Writer buf) throws IOException {
		buf.write("<");
		buf.write(tag);
		buf.write(">");
	}

	/**
	 * Each pair becomes name="value" in list order, with the value not escaped: [("id", "5")]
	 * gives "<Item id="5">".
	 */
	public static void openTag(String tag, List<Pair<String, String>> params, Writer buf) throws IOException {
		buf.write("<");
		buf.write(tag);

		for(int i = 0, size = params.size(); i < size; ++i) {
			Pair<String, String> info = params.get(i);
			buf.write(" " + info.getFirst());
			buf.write("=\"" + info.getSecond() + "\"");
		}

		buf.write(">");
	}

	/**
	 * Expects the parser on the start tag. If the next event is text, its comma-separated tokens
	 * are parsed with Byte.parseByte, so "1,-2" gives {1, -2}. A token outside -128..127, or one
	 * containing spaces, throws NumberFormatException. After parsing, nextTag moves to the end
	 * tag. An empty element gives a zero-length array, with the parser already on its end tag.
	 */
	public static byte[] readByteArray(XmlPullParser parser) throws IOException, XmlPullParserException {
		byte[] stream = null;

		if(parser.next() == XmlPullParser.TEXT) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Scanner scanner = new Scanner(parser.getText());
			scanner.useDelimiter(",");

			while(scanner.hasNext()) {
				os.write(Byte.parseByte(scanner.next()));
			}

			stream = os.toByteArray();
			os.close();

			parser.nextTag();
		} else {
			stream = new byte[0];
		}

		return stream;
	}

	/**
	 * Returns the element's text and leaves the parser on the end tag. An empty element gives ""
	 * without advancing further.
	 */
	public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String text = "";

		if(parser.next() == XmlPullParser.TEXT) {
			text = parser.getText();
			parser.nextTag();
		}

		return text;
	}

	/**
	 * Trims the value, then escapes it; null gives null. "&" is replaced first so the entities
	 * added afterwards are not escaped twice. For example, "a<b" becomes "a&lt;b".
	 */
	public static String replaceSpecialCharacters(Object object) {
		String xmlValue = null;

		if(null != object) {
			String value = object.toString().trim();
			xmlValue = value
					.replace("&", "&amp;")
					.replace("<", "&lt;")
					.replace(">", "&gt;")
					.replace("\"", "&quot;")
					.replace("'", "&apos;");

			if(xmlValue.length() < 0) {
				xmlValue = null;
			}
		}

		return xmlValue;
	}

	/**
	 * Accepts a start tag of any name. For <a><b/></a> the depth goes 1, 2, 1, 0 and ends on a's
	 * end tag. The final nextTag moves on to the following tag, so loops reading siblings can
	 * continue.
	 */
	public static void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, null);

		// Track nesting depth until the matching end tag is consumed
		int depth = 1;
		while(depth != 0) {
			switch(parser.next()) {
				case XmlPullParser.END_TAG:
					--depth;
					break;
				case XmlPullParser.START_TAG:
					++depth;
					break;
			}
		}
		parser.nextTag();
	}
}
