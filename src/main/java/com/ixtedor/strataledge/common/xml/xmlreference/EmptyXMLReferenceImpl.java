/*
 * Registry used while references are off: it records nothing, hands out id 0, empty attribute
 * strings and Pair.EMPTY, and resolves every id to null. clear is inherited and only empties the
 * parent class's unused maps. Returning id 0 is what makes XMLReference.hasReferenceFor answer
 * false.
 */
package com.ixtedor.strataledge.common.xml.xmlreference;

import com.ixtedor.strataledge.common.Pair;

public class EmptyXMLReferenceImpl extends XMLReferenceImpl {

    @Override
    public Integer add(final Object aObject) {
        return Integer.valueOf(0);
    }

    @Override
    public Object add(final Integer id, final Object aObject) {
        return null;
    }

    @Override
    public String getIdAttribute(final Object aObject) {
        return ""; //$NON-NLS-1$
    }

    @Override
    public Pair<String, String> getIdAttributeAsPair(final Object aObject) {
        return Pair.EMPTY;
    }

    @Override
    public String getReferenceAttribute(final Object aObject) {
        return ""; //$NON-NLS-1$
    }

    @Override
    public Pair<String, String> getReferenceAttributeAsPair(final Object aObject) {
        return Pair.EMPTY;
    }

    @Override
    public Integer getReferenceId(final Object aObject) {
        return Integer.valueOf(0);
    }

    @Override
    public Object getReferredBy(final Integer anId) {
        return null;
    }

}
