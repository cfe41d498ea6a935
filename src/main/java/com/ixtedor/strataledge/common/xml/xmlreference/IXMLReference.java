/*
 * Registry contract pairing objects with integer ids both ways: while writing, objects get ids and
 * attribute text; while reading, ids map back to the objects built from them.
 */
package com.ixtedor.strataledge.common.xml.xmlreference;

import com.ixtedor.strataledge.common.Pair;

@SuppressWarnings({ "javadoc", "nls" })
interface IXMLReference {

    public Integer add(Object aObject);

    public Object add(Integer anId, Object aObject);

    public void clear();

    public String getIdAttribute(Object aObject);

    public Pair<String, String> getIdAttributeAsPair(Object aObject);

    public String getReferenceAttribute(Object aObject);

    public Pair<String, String> getReferenceAttributeAsPair(Object aObject);

    public Integer getReferenceId(Object aReferredObject);

    public Object getReferredBy(Integer anId);
}
