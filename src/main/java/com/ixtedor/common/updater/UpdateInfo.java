package com.ixtedor.common.updater;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * This class provides a centralized access to updater data
 *
 */
public class UpdateInfo {
    private boolean debugMode;
    private String defaultUpdateHost;
    private String javaDir;
    private Locale locale;
    private String systemDir;
    private String systemVersion;
    private String systemJar;
    private String updateDirectory;
    private String updateDescriptorFile;
    private String updateListFile;
    private String userVersionHome;
    private String updaterJar;

    /**
     * Adds a trailing file separator if not present.
     * @param dir The directory
     * @return The new dir
     */
    private String adjustDir(final String dir){
        // Precondition: dir must not be null. With "/" as separator, "/opt/app" becomes
        // "/opt/app/", while "/opt/app/" is kept as is.
        if(!dir.endsWith(File.separator))
            return dir+File.separator;
        return dir;
    }

    /**
     * Formats the desired update list URL for a custom host (only later calls
     * to {@code HttpUrlConnection.connect()} will actually check for them).
     * @param host The update host
     * @return The URL searcher for the update list, or null if it is malformed.
     */
    public URL getCustomUpdateListURL(final String host){
        URL url = null;
        try{
            // Host and list file are joined with one '/', so the host is expected without a
            // trailing slash; host "h" and list "list.xml" give "h/list.xml". A malformed result
            // is printed and null is returned, so callers must check for null.
            url = new URL(host + "/" + updateListFile);
        }catch(MalformedURLException ex){
            ex.printStackTrace();
        }
        return url;
    }



    /**
     * Gets the currently setted default update host.
     * @return The host.
     */
    public String getDefaultUpdateHost() {
        return defaultUpdateHost;
    }

    /**
     * Formats the desired update list URL for the default host (only later calls
     * to {@code HttpUrlConnection.connect()} will actually check for them).
     * @return The URL searcher for the update list.
     */
    public URL getDefaultUpdateListURL() {
       // An unset default host makes the string start with "null/", which has no protocol, so this
       // also returns null.
       return getCustomUpdateListURL(defaultUpdateHost);
    }

    /**
     * Gets the java dir
     * @return The java dir
     */
    public String getJavaDir() {
        return javaDir;
    }


    public Locale getLocale() {
        return locale;
    }

    /**
     * Gets the system home dir
     * @return The system home dir
     */
    public String getSystemDir() {
        return systemDir;
    }

    /**
     * Gets the system jar
     * @return The jar file name path
     */
    public String getSystemJar() {
        return systemJar;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * Gets the file name (inside the update directory) of the update descriptor
     * @return The file name and extension
     */
    public String getUpdateDescriptorFile() {
        return updateDescriptorFile;
    }

    /**
     * Gets the file path of the update descriptor
     * @return The update directory followed by the descriptor file name
     */
    public String getUpdateDescriptorPath() {
        // Adds no separator itself and relies on setUpdateDirectory having appended one. For
        // example, "/var/upd/" plus "desc.xml" gives "/var/upd/desc.xml".
        return updateDirectory+updateDescriptorFile;
    }

    /**
     * Gets the update directory
     * @return The update directory
     */
    public String getUpdateDirectory() {
        return updateDirectory;
    }

    /**
     * Gets the file name of the update list (Used as subresource on the update host).
     * @return The file name, without path
     */
    public String getUpdateListFile() {
        return updateListFile;
    }

    public String getUpdaterJar() {
        return updaterJar;
    }

    /**
     * Gets the user version home
     * @return The the user version home
     */
    public String getUserVersionHome() {
        return userVersionHome;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Sets the default update host
     * @param defaultUpdateHost The host
     */
    public void setDefaultUpdateHost(String defaultUpdateHost) {
        this.defaultUpdateHost = defaultUpdateHost;
    }

    public void setJavaDir(String javaDir) {
        // Stored with a trailing separator so file names can be appended directly.
        this.javaDir = adjustDir(javaDir);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Sets the system dir
     * @param systemDir The system dir
     */
    public void setSystemDir(String systemDir) {
        // Unlike the java, update and user version directories, this value is kept exactly as
        // given, with no separator appended.
        this.systemDir = systemDir;
    }

    /**
     * Sets the system .jar
     * @param systemJar The system .jar name
     */
    public void setSystemJar(String systemJar) {
        this.systemJar = systemJar;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Sets the file name of the update descriptor
     * @param updateDescriptorFile The file name
     */
    public void setUpdateDescriptorFile(String updateDescriptorFile) {
        this.updateDescriptorFile = updateDescriptorFile;
    }

    /**
     * Sets the update directory
     * @param updateDirectory The update directory
     */
    public void setUpdateDirectory(String updateDirectory) {
        // The trailing separator added here is what getUpdateDescriptorPath depends on.
        this.updateDirectory = adjustDir(updateDirectory);
    }

    public void setUpdateListFile(String updateListFile) {
        this.updateListFile = updateListFile;
    }

    /**
     * Sets the updater-jar
     * @param updaterJar The updater jar
     */
    public void setUpdaterJar(String updaterJar) {
        this.updaterJar = updaterJar;
    }

    /**
     * Sets the user version home
     * @param userVersionHome The user version home
     */
    public void setUserVersionHome(String userVersionHome) {
        // Stored with a trailing separator, like the other directory setters.
        this.userVersionHome = adjustDir(userVersionHome);
    }

}
