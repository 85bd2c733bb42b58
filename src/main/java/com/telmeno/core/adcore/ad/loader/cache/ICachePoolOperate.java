package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The normal cache: loaded ads of a position (or virtual position) waiting to be shown. */
public interface ICachePoolOperate extends ICacheOperate {
    AdLoader getNormalCache(String cacheKey);

    AdLoader getNormalCacheJustReadNoShow(String cacheKey);

    boolean hasNormalCache(String cacheKey);

    void putNormalCache(String cacheKey, AdLoader adLoader);

    void removeNormalCache(String cacheKey, AdLoader adLoader);

    void clearNormalCache(String cacheKey);
}
