/*
 * Sort direction for exports with stored int ids: ASCENDING is 0 and DESCENDING is 1.
 */
package com.ixtedor.common.export;

public enum EnumOrderingDirection {
    ASCENDING(0), DESCENDING(1);

    private int id;

    private EnumOrderingDirection(int id) {
        this.id = id;
    }

    /**
     * Returns null for any id other than 0 or 1, e.g. -1, so callers must supply their own
     * default.
     */
    public static EnumOrderingDirection getById(int id) {
        EnumOrderingDirection[] enums = EnumOrderingDirection.values();
        for (EnumOrderingDirection enumOrderingDirection : enums) {
            if (enumOrderingDirection.getId() == id) {
                return enumOrderingDirection;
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
