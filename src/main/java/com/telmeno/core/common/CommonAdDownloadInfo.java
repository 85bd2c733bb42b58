/*
 * Describes an app download an ad offers: its display name, the APK url, the package name, and two
 * flags, one for going to an app market and one for posting a notification. Implementing
 * Serializable lets it be put into an Intent or Bundle extra.
 */
package com.telmeno.core.common;

import java.io.Serializable;

/** An APK an ad offers: where to get it, its name and package, and how to get it. */
public class CommonAdDownloadInfo implements Serializable {
    private String appName;
    private String downloadUrl;
    private String packageName;
    private boolean jumpMarket;
    private boolean needNotify;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public boolean isJumpMarket() { return jumpMarket; }
    public void setJumpMarket(boolean jumpMarket) { this.jumpMarket = jumpMarket; }
    public boolean isNeedNotify() { return needNotify; }
    public void setNeedNotify(boolean needNotify) { this.needNotify = needNotify; }
}
