/*
 * Static front for one process-wide registry that lets repeated objects in XML be written once and
 * referred to by id. Every call goes to the current instance, which is the shared no-op registry
 * until enable swaps in a fresh real one; disable clears it and restores the no-op. The state
 * lives in a static field shared by all callers, so enable must come before writing or reading.
 */
package com.ixtedor.strataledge.common.xml.xmlreference;

import com.ixtedor.strataledge.common.Pair;

public class XMLReference {

    public static final String ID_ATTRIBUTE = "reference_id"; //$NON-NLS-1$
    public static final String REFERENCE_ATTRIBUTE = "reference"; //$NON-NLS-1$

    private static final IXMLReference EMPTY_INSTANCE = new EmptyXMLReferenceImpl();
    private static IXMLReference INSTANCE = EMPTY_INSTANCE;

    private XMLReference() {

    }

    public static Integer add(final Object aObject) {
        return currentInstance().add(aObject);
    }

    public static Object add(final Integer anId, final Object aObject) {
        return currentInstance().add(anId, aObject);
    }

    private static IXMLReference currentInstance() {
        return INSTANCE;
    }

    public static void disable() {
        INSTANCE.clear();
        INSTANCE = EMPTY_INSTANCE;
    }

    public static void enable() {
        // Clearing the previous registry first means each enable starts ids at 1 with no objects
        // left over.
        disable();
        INSTANCE = new XMLReferenceImpl();
    }

    public static String getIdAttribute(final Object aObject) {
        return currentInstance().getIdAttribute(aObject);
    }

    public static Pair<String, String> getIdAttributeAsPair(final Object aObject) {
        return currentInstance().getIdAttributeAsPair(aObject);
    }

    public static String getReferenceAttribute(final Object aObject) {
        return currentInstance().getReferenceAttribute(aObject);
    }

    public static Pair<String, String> getReferenceAttributeAsPair(final Object aObject) {
        return currentInstance().getReferenceAttributeAsPair(aObject);
    }

    public static Integer getReferenceId(final Object aObject) {
        return currentInstance().getReferenceId(aObject);
    }

    public static Object getReferredBy(final Integer anId) {
        return currentInstance().getReferredBy(anId);
    }

    public static boolean hasReferenceFor(final Object aObject) {
        // With references off, the no-op registry returns id 0 and the check fails; with them on,
        // an unknown object yields null and also fails.
        boolean result = isEnabled();
        Integer referenceId = getReferenceId(aObject);

        result = result
                && (referenceId != null)
                && (referenceId.intValue() > 0);

        return result;
    }

    public static boolean isEnabled() {
        return !INSTANCE.equals(EMPTY_INSTANCE);
    }

    public void clear() {
        currentInstance().clear();
    }

}
