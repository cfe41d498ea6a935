package com.ixtedor.common.updater;

/**
 * This class models an update of the system
 *
 */
public class UpdateModel implements Comparable<UpdateModel>{
    private String filePath;
    private String version;
    private String fileHash;

    public UpdateModel() {
    }

    public UpdateModel(String version, String filePath, String fileHash) {
        this.version = version;
        this.filePath = filePath;
        this.fileHash = fileHash;
    }

    @Override
    public int compareTo(UpdateModel t) {
        // Components are compared as integers, so "1.10" ranks above "1.9". A missing component
        // counts as 0, so "1.2" ranks below "1.2.5" and equals "1.2.0". Every component must parse
        // as an integer.
        String[] versionA_Splited = version.split("\\.");
        String[] versionB_Splited = t.version.split("\\.");
        for(int i=0; i<Math.max(versionA_Splited.length, versionB_Splited.length); i++){
            Integer a=i<versionA_Splited.length ? Integer.valueOf(versionA_Splited[i]) : 0,  b=i<versionB_Splited.length ? Integer.valueOf(versionB_Splited[i]) : 0;
            if(a>b)
                return 1;
            else if(a<b)
                return -1;
        }
        return 0;
    }

    /**
     * Two updates are equal when their versions are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Only versions count; path and hash are ignored, matching hashCode.
        return version.equals(((UpdateModel) obj).getVersion());
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
