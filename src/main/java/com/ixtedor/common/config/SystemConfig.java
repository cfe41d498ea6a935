/*
 * Contract for application-wide settings such as the service URL, data source keys, language and
 * look-and-feel defaults, mode flags and version strings. Apart from initDefaultLanguage and
 * setExecutionEnvironment, every member is a getter or a yes-or-no query, so the execution
 * environment is the one setting callers can assign. Integer constants give the codes returned by
 * getClient and getAuthMethod, and string constants list lowercase system names.
 */
package com.ixtedor.common.config;

import com.ixtedor.common.i18n.LocaleManager;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.LookAndFeel;

public interface SystemConfig {
    /**
     * These are the codes getClient returns; the values are not in declaration order, and
     * CLIENT_GENERAL is 1.
     */
    public final static int CLIENT_GENERAL = 1;
    public final static int CLIENT_PETROBR = 0;
    public final static int CLIENT_GEOUFRGS = 2;

    String getServiceUrl();

    int getClient();

    boolean isWebStart();

    boolean isWebPlatform();

    boolean isDebugMode();

    boolean logKnowledge();

    Locale[] getAvailableLanguages();

    Locale getDefaultLanguage();

    void initDefaultLanguage();

    List<Integer> getAvailableRockClass();

    boolean isEvaluationMode();

    boolean isServerSide();

    String getAppName();

    String getAppTitle();

    boolean hasEncryptedDBConfigFile();

    boolean areDatabaseOptionsEditable();

    String getVersionNumber();

    String getVersionCode();

    boolean hasDataSourceServer();

    String getDataSourceKey();

    String getKnowDataSourceKey();

    Properties getPropertiesFile();

    boolean cacheEnabled();

    boolean isHardledge();

    boolean isPetroledge();

    LookAndFeel getDefaultLookAndFeel();

    String getSystemUsername();

    LocaleManager getLocaleManager();

    boolean isAutomaticViewerSave();

    boolean isCALProtected();

    String getGeneralClientName();

    int getAuthMethod();

    boolean isPersistentStorageDefined();

    EnumExecutionEnvironment getExecutionEnvironment();
    void setExecutionEnvironment(EnumExecutionEnvironment environment);

    /**
     * AUTH_IXTEDOR and AUTH_OS_BASED are the int codes 0 and 1, the same type that getAuthMethod
     * returns.
     */
    static public final int AUTH_IXTEDOR = 0;

    static public final int AUTH_OS_BASED = 1;
    /**
     * A prefix test for SYSTEM_HARDLEDGE would also match SYSTEM_HARDLEDGE_I and
     * SYSTEM_HARDLEDGE_M, since those differ only by suffix.
     */
    static public final String SYSTEM_GRAPHLEDGE_HL = "graphledge_hl";
    static public final String SYSTEM_HARDLEDGE = "hardledge";
    static public final String SYSTEM_HARDLEDGE_I = "hardledge-i";
    static public final String SYSTEM_HARDLEDGE_M = "hardledge-m";
    static public final String SYSTEM_PETROLEDGE = "petroledge";
    static public final String SYSTEM_ROCKVIEWER = "rockviewer";
}
