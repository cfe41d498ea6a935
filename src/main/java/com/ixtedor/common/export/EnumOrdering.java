/*
 * Sort key for exported items, each with a fixed int id; ExportPreferences stores the id and maps
 * it back here.
 */
package com.ixtedor.common.export;

public enum EnumOrdering {
    ORDERING_SELECTION(0), ORDERING_TOP_DEPTH(1), ORDERING_BASE_DEPTH(2);

    private int id;

    private EnumOrdering(int id) {
        this.id = id;
    }

    /**
     * Linear scan of values(); an unknown id such as 5 returns null.
     */
    public static EnumOrdering getById(int id) {
        EnumOrdering[] enums = EnumOrdering.values();
        for (EnumOrdering enumOrdering : enums) {
            if (enumOrdering.getId() == id) {
                return enumOrdering;
            }
        }
        return null;
    }

    /**
     * @return the int id
     */
    public int getId() {
        return id;
    }

}
