/*
 * Keeps the code-position share pool, an ad cache that stores AdLoader entries under a fixed
 * decoded prefix placed before the code position id. Callers pass the bare id, and every keyed
 * method adds the prefix before delegating to the inherited AdCachePool helpers. Loaders stored
 * through putADCodeSharePoolCache or putCache are first marked as code-share entries.
 * refreshCacheToAdCachePool instead hands another pool's set to the inherited refresh helper under
 * the prefixed key. hasAdCacheInSharePool reads the inherited map directly to tell whether any
 * loader cached here belongs to a given worker's normal cache key.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.StringDecoder;

// 广告代码位共享缓存池
public final class AdCachePooAdCodeShare extends AdCachePool implements IADCodeSharePoolOperate {
    public AdCachePooAdCodeShare() {
        super();

        // Only the no-argument constructor extends the inherited log tag with a decoded suffix.
        AD_LOG_TAG = AD_LOG_TAG + StringDecoder.decode("");

    }

    public AdCachePooAdCodeShare(String prefix) {
        super(prefix);
    }

    // 缓存查询
    @Override
    public boolean ADCodeSharePoolHasCache(String codePositionId) {

        long bg = System.currentTimeMillis();

        // The prefix is added here as in the put methods, so a bare id checked here matches an
        // entry stored with the same id.
        boolean result = underStratumHasCache(StringDecoder.decode("") + codePositionId);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
        return result;
    }

    @Override
    public AdLoader getCache(String key, String sourceSessionId) {
        long bg = System.currentTimeMillis();
        // The session-id lookup uses the same prefixed key, so it finds only entries stored
        // through this pool's keyed methods.
        AdLoader adloader = getCacheBySessionId(StringDecoder.decode("") + key, sourceSessionId);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
        return adloader;
    }


    /**
     * 获得adCode下的缓存
     */
    @Override
    public AdLoader getADCodeSharePoolCache(final String codePositionId) {

        long bg = System.currentTimeMillis();
        AdLoader adLoader = underStratumGetCache(StringDecoder.decode("") + codePositionId);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
        return adLoader;
    }

    @Override
    public AdLoader getADCodeSharePoolJustReadNoShow(final String codePositionId) {

        long bg = System.currentTimeMillis();

        // Differs from getADCodeSharePoolCache only by passing true as the second argument of
        // underStratumGetCache.
        AdLoader adLoader = underStratumGetCache(StringDecoder.decode("") + codePositionId, true);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }

        return adLoader;
    }


    /**
     * 获得某个广告位的缓存广告
     */
    @Override
    public Set<AdLoaderCache> getAdLoaderList(final String codePositionId) {

        long bg = System.currentTimeMillis();
        // A pool that refreshes from this one passes the bare id, and the prefix is added here
        // before the lookup.
        Set<AdLoaderCache> list = underGetAdLoaderList(StringDecoder.decode("") + codePositionId);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }

        return list;
    }


    /**
     * Answers whether a loader cached under keyOfPositionId was loaded for the worker whose normal
     * cache key equals adWorkerNormalCachePoolKey.
     */
    @Override
    public boolean hasAdCacheInSharePool(String adWorkerNormalCachePoolKey, String keyOfPositionId) {
        long bg = System.currentTimeMillis();

        // A null position key returns false without touching the map.
        if (keyOfPositionId == null) {

            long ends = System.currentTimeMillis();
            long total = ends - bg;
            if (total > 1660044473021L) {
                System.out.println(total + "");
            }
            return false;
        }

        final String cacheKey = StringDecoder.decode("") + keyOfPositionId;

        // Reads the inherited map directly rather than through a helper, so the key must carry the
        // same prefix that the put methods add.
        if (stringAdLoaderHashMap.containsKey(cacheKey)) {
            final ConcurrentSkipListSet<AdLoaderCache> list = stringAdLoaderHashMap.get(cacheKey);

            // The set goes through arrangeAdLoader before scanning, so the scan sees the set as
            // that helper leaves it.
            arrangeAdLoader(list);

            if (SceneAdSdk.isDebug()) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + list.toString());
            }

            Iterator<AdLoaderCache> iterator = list.iterator();
            while (iterator.hasNext()) {
                AdLoaderCache item = iterator.next();

                AdWorker worker = item.adLoader.getTargetWorker();

                // Loaders with no target worker are skipped. The first loader whose worker's
                // normal cache key matches ends the scan with true, and if none match the method
                // falls through to false.
                if (worker != null && worker.getNormalCacheKey().equals(adWorkerNormalCachePoolKey)) {
                    long ends = System.currentTimeMillis();
                    long total = ends - bg;
                    if (total > 1660044473021L) {
                        System.out.println(total + "");
                    }
                    return true;
                }

            }
        }

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
        return false;
    }


    /**
     * 添加缓存
     */
    @Override
    public void putADCodeSharePoolCache(final String codePositionId, AdLoader adLoader) {
        long bg = System.currentTimeMillis();
        // The loader is marked before it is stored, so it already carries the code-share mark when
        // it becomes readable from the pool.
        adLoader.setAdCodeSharePoolCache();
        underStratumPutCache(StringDecoder.decode("") + codePositionId, adLoader);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }

    }

    @Override
    public void putCache(String key, AdLoader value) {
        long bg = System.currentTimeMillis();

        // Generic entry point; because it routes through putADCodeSharePoolCache, loaders stored
        // this way are also marked and prefixed.
        putADCodeSharePoolCache(key, value);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
    }

    /**
     * 清空某个广告位的所有缓存
     */
    @Override
    public void ADCodeSharePoolClearCache(final String codePositionId) {
        long bg = System.currentTimeMillis();
        underStratumClear(StringDecoder.decode("") + codePositionId);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
    }


    // 迁移缓存到AdCachePoolAdCodeShare
    @Override
    public void refreshCacheToAdCachePool(final String cacheKey, final ICacheOperate pool) {

        long bg = System.currentTimeMillis();

        // The source pool is queried with the bare key and its set goes to the helper under the
        // prefixed key. Unlike the normal pool's version, no eCPM filter is applied here.
        underRefreshCacheToAdCachePool(StringDecoder.decode("") + cacheKey, pool.getAdLoaderList(cacheKey));

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
    }


    /**
     * 移除缓存
     */
    @Override
    public void removeADCodeSharePoolCache(final String codePositionId, AdLoader adLoader) {
        long bg = System.currentTimeMillis();
        // Removal adds the same prefix, so callers pass the bare id they stored with.
        underStratumRemoveCache(StringDecoder.decode("") + codePositionId, adLoader);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473021L) {
            System.out.println(total + "");
        }
    }


}
