/*
 * Real registry backed by two independent maps: toXmlMap gives each object written an id, and
 * fromXmlMap maps ids read back to objects. Ids come from a counter starting at 1, so 0 never
 * names a real object. Objects are HashMap keys, so objects that are equal share one id.
 */
package com.ixtedor.strataledge.common.xml.xmlreference;

import com.ixtedor.strataledge.common.Pair;

import java.util.HashMap;
import java.util.Map;

class XMLReferenceImpl implements IXMLReference {

    private final Map<Object, Integer> toXmlMap;
    private final Map<Integer, Object> fromXmlMap;

    private Integer idCounter;

    public XMLReferenceImpl() {
        this.toXmlMap = new HashMap<Object, Integer>();
        this.fromXmlMap = new HashMap<Integer, Object>();
        this.idCounter = Integer.valueOf(1);
    }

    @Override
    public Integer add(final Object aObject) {
        // Always takes a new id, even for an object already present, whose old id is then
        // replaced; the attribute getters check membership first to avoid that.
        Integer assignedId = this.idCounter;
        this.idCounter = Integer.valueOf(this.idCounter.intValue() + 1);

        this.toXmlMap.put(aObject, assignedId);

        return assignedId;
    }

    @Override
    public Object add(final Integer anId, final Object aObject) {
        // A repeated id replaces the object stored for it earlier.
        this.fromXmlMap.put(anId, aObject);
        return aObject;
    }

    @Override
    public void clear() {
        this.fromXmlMap.clear();
        this.toXmlMap.clear();
    }

    @Override
    public String getIdAttribute(final Object aObject) {
        int objectId;

        // The first request for an object assigns its id and later ones reuse it: asking for A, B,
        // then A again gives reference_id="1", "2", "1".
        if (!this.toXmlMap.containsKey(aObject)) {
            objectId = this.add(aObject).intValue();
        } else {
            objectId = getReferenceId(aObject).intValue();
        }

        return XMLReference.ID_ATTRIBUTE + "=\"" + objectId + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public Pair<String, String> getIdAttributeAsPair(final Object aObject) {
        int objectId;

        if (!this.toXmlMap.containsKey(aObject)) {
            objectId = this.add(aObject).intValue();
        } else {
            objectId = getReferenceId(aObject).intValue();
        }

        return new Pair<String, String>(XMLReference.ID_ATTRIBUTE, String.valueOf(objectId));
    }

    @Override
    public String getReferenceAttribute(final Object aObject) {
        int objectId;

        // A reference written before the object's own id attribute still assigns the id, so the
        // later id attribute carries the same number.
        if (!this.toXmlMap.containsKey(aObject)) {
            objectId = this.add(aObject).intValue();
        } else {
            objectId = getReferenceId(aObject).intValue();
        }

        return XMLReference.REFERENCE_ATTRIBUTE + "=\"" + objectId + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public Pair<String, String> getReferenceAttributeAsPair(final Object aObject) {
        int objectId;

        if (!this.toXmlMap.containsKey(aObject)) {
            objectId = this.add(aObject).intValue();
        } else {
            objectId = getReferenceId(aObject).intValue();
        }

        return new Pair<String, String>(XMLReference.REFERENCE_ATTRIBUTE, String.valueOf(objectId));
    }

    @Override
    public Integer getReferenceId(final Object aReferredObject) {
        return this.toXmlMap.get(aReferredObject);
    }

    @Override
    public Object getReferredBy(final Integer anId) {
        return this.fromXmlMap.get(anId);
    }

}
