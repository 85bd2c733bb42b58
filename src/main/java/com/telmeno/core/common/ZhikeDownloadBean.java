/*
 * Tracks one APK download of a direct ad: the url, app name and package are fixed at construction,
 * and only the last update time changes afterwards.
 */
package com.telmeno.core.common;

/** An APK download of a direct ("zhike") ad in progress. */
public class ZhikeDownloadBean {
    private final String downloadUrl;
    private final String appName;
    private final String packageName;
    /**
     * Stays 0 until setLastUpdateTime is called; its unit is whatever the caller stores.
     */
    private long lastUpdateTime;

    public ZhikeDownloadBean(String downloadUrl, String appName, String packageName) {
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getDownloadUrl() { return downloadUrl; }
    public String getAppName() { return appName; }
    public String getPackageName() { return packageName; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
}
