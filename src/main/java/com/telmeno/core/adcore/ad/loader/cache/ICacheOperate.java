package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Set;

/** A pool of loaded ads by cache key. */
public interface ICacheOperate {
    Set<AdLoaderCache> getAdLoaderList(String cacheKey);

    AdLoader getCache(String cacheKey, String sourceSessionId);

    void putCache(String cacheKey, AdLoader adLoader);

    /** Moves this pool's ads of the key into another pool. */
    void refreshCacheToAdCachePool(String cacheKey, ICacheOperate pool);
}
