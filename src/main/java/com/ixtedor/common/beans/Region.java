/*
 * Region holder whose country, place and state getters all return null.
 */
package com.ixtedor.common.beans;

public class Region {

    public IDObject getCountry() {
        return null;
    }

    public IDObject getPlace() {
        return null;
    }

    public IDObject getState() {
        return null;
    }
}
