/*
 * Keeps a process-wide singleton set of package names that callers add to and query by name. Null
 * names are never stored and never found.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.download;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The packages whose APK this app downloaded (so their install is reported as ours). */
public class DownloadPkgRecord {
    private static final DownloadPkgRecord sInstance = new DownloadPkgRecord();
    /**
     * The set is synchronized, so threads may add and check at the same time. No method removes
     * entries, so the set only grows while the process lives.
     */
    private final Set<String> mPackages = Collections.synchronizedSet(new HashSet<>());

    public static DownloadPkgRecord getInstance() {
        return sInstance;
    }

    public void addDownloadPkgName(String packageName) {
        if (packageName != null) mPackages.add(packageName);
    }

    public boolean containDownload(String packageName) {
        return packageName != null && mPackages.contains(packageName);
    }
}
