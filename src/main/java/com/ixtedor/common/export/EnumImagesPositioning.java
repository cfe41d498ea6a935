/*
 * How images are placed in an export, each with a fixed int id that ExportPreferences stores.
 */
package com.ixtedor.common.export;

public enum EnumImagesPositioning {
    BOTTOM(0), RIGHT_SIDE(1);

    private int id;

    private EnumImagesPositioning(int id) {
        this.id = id;
    }

    /**
     * @return the int id
     */
    public int getId() {
        return id;
    }

}
