/*
 * Holds a name set at construction and an info object, which stays null unless given through the
 * two-argument constructor or setInfo.
 */
package com.ixtedor.common.ontology.model;

/**
 * Class to controling single named information objects (String, Objecs, Images, etc)
 */
public class ObjectInformation {

    String p_strName = "";
    Object p_objInfo = null;

    public ObjectInformation(String name) {
        p_strName = name;
    }

    /**
     * This constructor accepts only a String as info, but setInfo can later replace it with any
     * Object.
     */
    public ObjectInformation(String name, String info) {
        p_strName = name;
        p_objInfo = info;
    }

    public Object getInfo() {
        return p_objInfo;
    }

    public String getName() {
        return p_strName;
    }

    public void setInfo(Object info) {
        p_objInfo = info;
    }
}
