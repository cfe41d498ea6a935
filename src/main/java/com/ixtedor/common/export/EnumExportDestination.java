/*
 * Where exported output goes; each constant has a fixed int id, which ExportPreferences stores and
 * matches on read.
 */
package com.ixtedor.common.export;

public enum EnumExportDestination {
    DESTINATION_DIRECTORY(0), DESTINATION_DOCBASE(1);

    private int id;

    private EnumExportDestination(int id) {
        this.id = id;
    }

    /**
     * @return the int id
     */
    public int getId() {
        return id;
    }

}
