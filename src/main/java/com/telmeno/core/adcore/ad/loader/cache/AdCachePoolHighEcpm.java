/*
 * Keeps the high-eCPM ad pool, which stores AdLoader entries under a fixed decoded prefix placed
 * before the position type. Callers pass the bare position type, and each keyed method adds the
 * prefix before calling the inherited AdCachePool helpers. Loaders stored through
 * putHighEcpmPoolCache or putCache are first marked as high-eCPM entries.
 * refreshCacheToAdCachePool instead hands another pool's set, unfiltered, to the inherited refresh
 * helper under the prefixed key. Each public method times its delegate call.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Set;

import unnamed.StringDecoder;

// ecm高于其他广告缓存池
public final class AdCachePoolHighEcpm extends AdCachePool implements IHighEcpmCachePoolOperate {
    public AdCachePoolHighEcpm() {
        super();
        // Only the no-argument constructor extends the inherited log tag with a decoded suffix.
        AD_LOG_TAG = AD_LOG_TAG + StringDecoder.decode("");
    }

    public AdCachePoolHighEcpm(String prefix) {
        super(prefix);
    }

    @Override
    public AdLoader getCache(String key, String sourceSessionId) {
        long bg = System.currentTimeMillis();
        // The session-id lookup runs under the prefixed key, so it finds only entries stored
        // through this pool's keyed methods.
        AdLoader adloader = getCacheBySessionId(StringDecoder.decode("") + key, sourceSessionId);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
        return adloader;
    }

    // 缓存池ecpm高缓存查询
    @Override
    public boolean highEcpmPoolHasCache(String positionType) {

        long bg = System.currentTimeMillis();
        // Adds the same prefix as the put methods, so a position type checked here matches one
        // stored with the same bare value.
        boolean result = underStratumHasCache(StringDecoder.decode("") + positionType);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
        return result;
    }

    @Override
    public AdLoader getHighEcpmPoolCache(String positionType) {
        long bg = System.currentTimeMillis();
        AdLoader adLoader = underStratumGetCache(StringDecoder.decode("") + positionType);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
        return adLoader;
    }

    @Override
    public AdLoader getHighCacheJustReadNoShow(final String positionType) {

        long bg = System.currentTimeMillis();

        // Differs from getHighEcpmPoolCache only by passing true as the second argument of
        // underStratumGetCache.
        AdLoader adLoader = underStratumGetCache(StringDecoder.decode("") + positionType, true);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }

        return adLoader;
    }

    /**
     * 获得某个广告位的缓存广告
     */
    @Override
    public Set<AdLoaderCache> getAdLoaderList(final String positionType) {

        long bg = System.currentTimeMillis();
        // A pool refreshing from this one passes the bare position type, and the prefix is added
        // here.
        Set<AdLoaderCache> list = underGetAdLoaderList(StringDecoder.decode("") + positionType);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }

        return list;
    }

    @Override
    public void putCache(String key, AdLoader value) {
        long bg = System.currentTimeMillis();
        // Generic entry point; because it routes through putHighEcpmPoolCache, loaders stored this
        // way are marked and prefixed too.
        putHighEcpmPoolCache(key, value);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
    }

    /**
     * 添加缓存
     */
    @Override
    public void putHighEcpmPoolCache(String positionType, AdLoader adLoader) {
        long bg = System.currentTimeMillis();
        // Marking comes before storing, so the loader carries the high-eCPM mark as soon as it is
        // in the pool.
        adLoader.setHighEcpmPoolCache();
        underStratumPutCache(StringDecoder.decode("") + positionType, adLoader);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }

    }

    /**
     * 清空某个广告位的所有缓存
     */
    @Override
    public void highEcpmPoolClearCache(final String positionType) {
        long bg = System.currentTimeMillis();
        underStratumClear(StringDecoder.decode("") + positionType);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
    }


    /**
     * 移除缓存
     */
    @Override
    public void removeHighEcpmPoolCache(final String positionType, AdLoader adLoader) {
        long bg = System.currentTimeMillis();
        // Removal takes the bare position type and the loader to drop, and adds the prefix here as
        // the put methods do.
        underStratumRemoveCache(StringDecoder.decode("") + positionType, adLoader);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
    }


    @Override
    public void refreshCacheToAdCachePool(final String cacheKey, final ICacheOperate pool) {

        long bg = System.currentTimeMillis();

        // Queries the source pool with the bare key and passes the result on under the prefixed
        // key. Unlike the normal pool, no eCPM split and no empty check are made, so whatever the
        // source returns goes straight to the helper.
        underRefreshCacheToAdCachePool(StringDecoder.decode("") + cacheKey, pool.getAdLoaderList(cacheKey));
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473022L) {
            System.out.println(total + "");
        }
    }


}
