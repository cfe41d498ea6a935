package com.ixtedor.strataledge.common.xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A {@link MetaXMLBuilder} is a {@link XMLBuilder} that says the TAG that they represent and is able to transform the {@link XMLRepresentation} into the corresponding data type.
 */
public interface MetaXMLBuilder<T> extends XMLBuilder<T> {

    /**
     * Reads and parsers the given {@link XmlPullParser}
     *
     * @param parser the {@link XmlPullParser} that will be used to read the {@link XMLRepresentation}.
     * @return the corresponding data type.
     * @throws IOException            if something goes wrong reading the {@link XmlPullParser}.
     * @throws XmlPullParserException if something goes wrong with the {@link XmlPullParser} XML Grammar.
     */
    T fromMetaXML(XmlPullParser parser) throws IOException, XmlPullParserException;

    /**
     * Check if the given TAG matches with the builder implementation.
     *
     * @param entryTag the tag to be compared.
     *
     * @return <code>true</code> if it matches, <code>false</code> otherwise.
     */
    boolean matchesMetaTag(String entryTag);

    /**
     * Transform a /code T into its /code XMLRepresentation.
     *
     * @param entry the entry to be transformed.
     * @return the /code XMLRepresentation.
     */
    String toMetaXML(final T entry);
}
