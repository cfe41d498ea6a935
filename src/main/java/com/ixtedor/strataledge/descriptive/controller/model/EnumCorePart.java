package com.ixtedor.strataledge.descriptive.controller.model;

/**
 * The part of a core to split.
 */
public enum EnumCorePart {
    /** The upper part of a core. */
    UPPER_PART(0),
    /** The lower part of a core. */
    LOWER_PART(1);

    private final int intID;

    /**
     * Creates a new enum instance with the specified ID.
     * 
     * @param id an enum identifier.
     */
    private EnumCorePart(final int id) {
        // The ids are fixed values and do not depend on declaration order, so reordering the
        // constants keeps stored ids valid.
        intID = id;
    }

    /**
     * Retrieves the enum instance associated with the given identifier.
     * 
     * @param id an identifier.
     * @return Returns a enum instance associated with the given identifier or <code>null</code> if no enum instance
     *         could be retrieved.
     */
    public static EnumCorePart fromID(final int id) {
        EnumCorePart cp = null;

        // Only 0 and 1 are recognised. Any other id gives null, so callers must check the result
        // before using it.
        if (id == UPPER_PART.getID()) {
            cp = UPPER_PART;
        } else if (id == LOWER_PART.getID()) {
            cp = LOWER_PART;
        }

        return cp;
    }

    /**
     * Retrieves the identifier of this enum instance.
     * 
     * @return Returns the identifier of this enum instance.
     */
    public int getID() {
        return intID;
    }
}
