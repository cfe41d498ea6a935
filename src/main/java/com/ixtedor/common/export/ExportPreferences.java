/*
 * Persists the user's export choices as int enum ids in the Preferences user node for this
 * package, through one lazily created instance. Each getter reads its key with a default id and
 * maps the id back to an enum constant. If no constant matches, it falls back to that default.
 * setUsingPreferences(false) makes the getters ignore stored values and return defaults, while
 * setters and restoreDefault still write.
 */
package com.ixtedor.common.export;

import java.util.prefs.Preferences;

public class ExportPreferences {
    /**
     * Preference keys; the value stored under each is the matching enum's getId().
     */
    public static final String EXPORT_DESTINATION = "EXPORT_DESTINATION";
    public static final String IMAGES_POSITIONING = "IMAGES_POSITIONING";
    public static final String EXPORT_ORDERING = "EXPORT_ORDERING";
    public static final String EXPORT_ORDERING_DIRECTION = "EXPORT_ORDERING_DIRECTION";

    private Preferences prefs;

    private static ExportPreferences instance = null;

    /**
     * Only the getters consult this flag.
     */
    private boolean isUsingPreferences = true;

    private ExportPreferences() {
        // userNodeForPackage picks a per-user node named after the package, so stored choices
        // persist across runs for the same OS user.
        this.prefs = Preferences.userNodeForPackage(ExportPreferences.class);
    }

    /**
     * Created lazily on the first call; the private constructor keeps other code from making its
     * own instance.
     */
    public static ExportPreferences getInstance() {
        if (instance == null) {
            instance = new ExportPreferences();
        }
        return instance;
    }

    /**
     * Example: a stored value of 7 matches no constant, so DESTINATION_DIRECTORY is returned
     * instead of null.
     */
    public EnumExportDestination getExportDestinationType() {
    	int id = EnumExportDestination.DESTINATION_DIRECTORY.getId();
    	if (isUsingPreferences) {
    		id = prefs.getInt(EXPORT_DESTINATION, EnumExportDestination.DESTINATION_DIRECTORY.getId());
    	}
    	EnumExportDestination[] exportDestinations = EnumExportDestination.values();
    	for (EnumExportDestination enumExportDestination : exportDestinations) {
    		if (enumExportDestination.getId() == id) {
    			return enumExportDestination;
    		}
    	}
    	return EnumExportDestination.DESTINATION_DIRECTORY;
    }

    /**
     * Same pattern through EnumOrdering.getById, whose null result for an unknown id is replaced
     * by ORDERING_TOP_DEPTH.
     */
    public EnumOrdering getExportOrdering() {
    	EnumOrdering exportOrdering;
        int id = EnumOrdering.ORDERING_TOP_DEPTH.getId();
        if (isUsingPreferences) {
            id = prefs.getInt(EXPORT_ORDERING, EnumOrdering.ORDERING_TOP_DEPTH.getId());
        }
        exportOrdering = EnumOrdering.getById(id);
        return exportOrdering == null ? EnumOrdering.ORDERING_TOP_DEPTH : exportOrdering;
    }

    public EnumOrderingDirection getExportOrderingDirection() {
    	EnumOrderingDirection exportOrderingDirection;
    	int id = EnumOrderingDirection.DESCENDING.getId();
    	if (isUsingPreferences) {
    		id = prefs.getInt(EXPORT_ORDERING_DIRECTION, EnumOrderingDirection.DESCENDING.getId());
    	}
    	exportOrderingDirection = EnumOrderingDirection.getById(id);
    	return exportOrderingDirection == null ? EnumOrderingDirection.DESCENDING : exportOrderingDirection;
    }
    
    public EnumImagesPositioning getImagesPositioning() {
    	int id = EnumImagesPositioning.BOTTOM.getId();
    	if (isUsingPreferences) {
    		id = prefs.getInt(IMAGES_POSITIONING, EnumImagesPositioning.BOTTOM.getId());
    	}
    	EnumImagesPositioning[] imagesPositionings = EnumImagesPositioning.values();
    	for (EnumImagesPositioning enumImagesPositioning : imagesPositionings) {
    		if (enumImagesPositioning.getId() == id) {
    			return enumImagesPositioning;
    		}
    	}
    	return EnumImagesPositioning.BOTTOM;
    }

    /**
     * Writes the four default ids rather than removing the keys, so later reads find explicit
     * values.
     */
    public void restoreDefault() {
    	prefs.putInt(ExportPreferences.EXPORT_DESTINATION, EnumExportDestination.DESTINATION_DIRECTORY.getId());
    	prefs.putInt(ExportPreferences.IMAGES_POSITIONING, EnumImagesPositioning.BOTTOM.getId());
    	prefs.putInt(ExportPreferences.EXPORT_ORDERING, EnumOrdering.ORDERING_TOP_DEPTH.getId());
    	prefs.putInt(ExportPreferences.EXPORT_ORDERING_DIRECTION, EnumOrderingDirection.DESCENDING.getId());
    }

    /**
     * A null argument throws NullPointerException at getId(), and nothing is written then.
     */
    public void setExportDestinationType(EnumExportDestination exportDestination){
        prefs.putInt(EXPORT_DESTINATION, exportDestination.getId());
    }

    public void setExportOrdering(EnumOrdering exportOrdering){
    	prefs.putInt(EXPORT_ORDERING, exportOrdering.getId());
    }

    public void setExportOrderingDirection(EnumOrderingDirection exportOrderingDirection){
    	prefs.putInt(EXPORT_ORDERING_DIRECTION, exportOrderingDirection.getId());
    }

    public void setImagesPositioning(EnumImagesPositioning imagesPositioning){
    	prefs.putInt(IMAGES_POSITIONING, imagesPositioning.getId());
    }
    
    /**
     * Passing false does not clear stored values; turning the flag back on makes the getters see
     * them again.
     */
    public void setUsingPreferences(boolean b) {
        this.isUsingPreferences = b;
    }
}
