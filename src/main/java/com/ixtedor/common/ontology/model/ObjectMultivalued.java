package com.ixtedor.common.ontology.model;

import java.util.HashMap;

/**
 * class to control any kind of multivalued information objects using
 * a Hashmap
 */
public class ObjectMultivalued {

    HashMap hsStore = new HashMap();
    String p_strName = "";

    public ObjectMultivalued(String strName) {
        p_strName = strName;
    }

    /**
     * Returns true only when the key already held a non-null value that was replaced, not when a
     * new key is added.
     */
    public boolean add(String strKey, Object objInfo) {
        return (hsStore.put(strKey, objInfo) != null);
    }

    public Object get(String strKey) {
        return hsStore.get(strKey);
    }

    public String getName() {
        return p_strName;
    }
}
