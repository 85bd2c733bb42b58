package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * A loaded ad in a cache pool with its expiry. Pools keep them ordered best first: higher ecpm, then the one cached
 * earlier; two entries are the same only for the same loader.
 */
public class AdLoaderCache implements Comparable<AdLoaderCache> {

    public final AdLoader adLoader;

    private AdLoaderCache(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public static AdLoaderCache newAdLoaderCache(AdLoader adLoader) {
        return new AdLoaderCache(adLoader);
    }

    public boolean isExpired() {
        return adLoader.getCacheTime() + adLoader.getCacheExpireTimeMillis() < System.currentTimeMillis();
    }

    @Override
    public int compareTo(AdLoaderCache o) {
        if (adLoader == o.adLoader) return 0;
        int byEcpm = Double.compare(o.adLoader.getEcpmByProperty(), adLoader.getEcpmByProperty());
        if (byEcpm != 0) return byEcpm;
        int byTime = Long.compare(adLoader.getCacheTime(), o.adLoader.getCacheTime());
        if (byTime != 0) return byTime;
        return Integer.compare(System.identityHashCode(adLoader), System.identityHashCode(o.adLoader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdLoaderCache && ((AdLoaderCache) o).adLoader == adLoader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(adLoader);
    }

    @Override
    public String toString() {
        return adLoader.getPositionId() + "(" + adLoader.getEcpmByProperty() + ")";
    }
}
