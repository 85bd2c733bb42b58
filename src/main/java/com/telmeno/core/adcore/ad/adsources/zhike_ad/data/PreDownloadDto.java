/*
 * Holds one APK to download ahead of its ad: an id, a resource id, a numeric type, a package name
 * and a url. Each is read and written through plain getters and setters, with no checks.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

/** An APK the server asks to download ahead of its ad. */
public class PreDownloadDto {
    private String id;
    private String resourceId;
    /**
     * As an int, typeId reads 0 until it is set, while the string fields read null.
     */
    private int typeId;
    private String mPackageName;
    private String mUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public int getTypeId() { return typeId; }
    public void setTypeId(int typeId) { this.typeId = typeId; }
    public String getMPackageName() { return mPackageName; }
    public void setMPackageName(String packageName) { this.mPackageName = packageName; }
    public String getMUrl() { return mUrl; }
    public void setMUrl(String url) { this.mUrl = url; }
}
