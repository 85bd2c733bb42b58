package com.telmeno.core.adcore.ad.cache;

import java.util.concurrent.TimeUnit;

/** How long a loaded ad stays usable in the cache (the params' max cache minutes; 30 minutes unless set). */
public class AdCacheManager {

    static final int DEFAULT_MINUTES = 30;
    private static final AdCacheManager sDefault = new AdCacheManager();
    private volatile int mMaxCacheMinutes = DEFAULT_MINUTES;

    public static AdCacheManager getDefault() {
        return sDefault;
    }

    public void setMaxCacheTime(int minutes) {
        if (minutes > 0) mMaxCacheMinutes = minutes;
    }

    public long getMaxCacheTimeMillis() {
        return TimeUnit.MINUTES.toMillis(mMaxCacheMinutes);
    }
}
