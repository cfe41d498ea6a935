package com.ixtedor.common.config;

/**
 * Identity and limits of one system build, including whether it is an evaluation build and how
 * many photos may be annotated.
 */
public interface ItfSystemVersion {
    public final static int SN = 12;
    public final static int SR = 10;
    public final static int WS = 11;

    /* Returns the name of the system. e.g. "petroledge", "hardledge",... */
    String getSystemName();

    /* Returns the version number */
    String getVersionNumber();

    /* Returns the version name, which has the human-readable name of the system version */
    String getVersionName();

    /* Returns the name of locale where the system has been created */
    String getLocaleName();

    /* Returns the UID to the product version */
    String getVersionUID();

    /* Returns the version code */
    int getVersionCode();

    /* Returns true whether the system is a evaluation version; false, otherwise */
    boolean isEval();

    /* Returns the maximum amount of photos to annotate */
    public int getMaxAmountPhotosToAnnotate();
}
