/*
 * Mutable record of one downloaded APK. It keeps the ad it came from (placement, resource id,
 * source, type), where the file sits, its install state and its package name. Every field is a
 * string and starts as null.
 */
package com.telmeno.core.adcore.installReminder.data;

/** An APK an ad downloaded, waiting to be installed. */
public class InstallAppData {
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String adType;
    private String filePath;
    /**
     * A free string; nothing in this class limits which states it may hold.
     */
    private String installState;
    private String packageName;

    public String getAdPlacement() { return adPlacement; }
    public void setAdPlacement(String adPlacement) { this.adPlacement = adPlacement; }
    public String getAdResourceId() { return adResourceId; }
    public void setAdResourceId(String adResourceId) { this.adResourceId = adResourceId; }
    public String getAdSource() { return adSource; }
    public void setAdSource(String adSource) { this.adSource = adSource; }
    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getInstallState() { return installState; }
    public void setInstallState(String installState) { this.installState = installState; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    /**
     * Prints only source, package, path and state; placement, resource id and type are left out.
     * Unset fields print as "null".
     */
    @Override
    public String toString() {
        return "InstallAppData{adSource=" + adSource + ", packageName=" + packageName + ", filePath=" + filePath
                + ", installState=" + installState + '}';
    }
}
