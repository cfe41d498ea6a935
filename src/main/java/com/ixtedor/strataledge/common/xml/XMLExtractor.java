package com.ixtedor.strataledge.common.xml;

import java.util.List;

/**
 * This is an Interface that can be implemented by anything that needs to parse
 * a single XML string, and should extract all valid T represented by the
 * String.
 */
public interface XMLExtractor<T> {

    /**
     * Returns all valid T objects represented by the string.
     *
     * @param text - the XML raw text to be parsed.
     * @return all the T objects contained in the text.
     */
    List<T> extractFrom(String text);
}
