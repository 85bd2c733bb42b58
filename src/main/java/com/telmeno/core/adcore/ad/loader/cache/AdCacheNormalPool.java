/*
 * Keeps the normal, first-level ad cache, storing and reading AdLoader entries under the caller's
 * key exactly as given, with no prefix added, through the inherited underStratum and
 * underGetAdLoaderList helpers. Each public method times its delegate call. The one method with
 * logic of its own is refreshCacheToAdCachePool. It pulls another pool's entry set for a key,
 * moves entries whose eCPM reaches the configured threshold into the shared code-position pool,
 * and hands the rest to the inherited refresh helper under the same key.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

import unnamed.StringDecoder;

// 正常一层缓存池
public final class AdCacheNormalPool extends AdCachePool implements ICachePoolOperate {
    /**
     * The no-argument constructor extends the inherited log tag with a decoded suffix, while the
     * prefix constructor leaves the tag as the superclass set it.
     */
    public AdCacheNormalPool() {
        super();
        AD_LOG_TAG = AD_LOG_TAG + StringDecoder.decode("");
    }

    public AdCacheNormalPool(String prefix) {
        super(prefix);
    }


    //清空某个广告位的所有缓存
    @Override
    public void clearNormalCache(String normalCacheKey) {

        long bg = System.currentTimeMillis();

        underStratumClear(normalCacheKey);

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }
    }

    //获得某个广告位的缓存广告
    @Override
    public Set<AdLoaderCache> getAdLoaderList(final String positionType) {
        // Returns the set the inherited helper gives for the raw key, and this is what another
        // pool reads when it refreshes from this one.
        long bg = System.currentTimeMillis();

        Set<AdLoaderCache> list = underGetAdLoaderList(positionType);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }

        return list;

    }


    /**
     * Looks the entry up by key and source session id through the inherited getCacheBySessionId,
     * with the key unchanged.
     */
    @Override
    public AdLoader getCache(String adKey, String sourceSessionId) {
        long bg = System.currentTimeMillis();
        AdLoader adloader = getCacheBySessionId(adKey, sourceSessionId);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }

        return adloader;
    }


    //获得某个广告位的缓存广告
    @Override
    public AdLoader getNormalCache(String cacheKey) {

        long bg = System.currentTimeMillis();
        AdLoader adLoader = underStratumGetCache(cacheKey);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }

        return adLoader;
    }

    /**
     * Same lookup as getNormalCache, except that true is passed as the second argument of
     * underStratumGetCache.
     */
    @Override
    public AdLoader getNormalCacheJustReadNoShow(String cacheKey) {
        long bg = System.currentTimeMillis();

        AdLoader adLoader = underStratumGetCache(cacheKey, true);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }

        return adLoader;
    }


    //是否有缓存
    @Override
    public boolean hasNormalCache(String cachekey) {
        long bg = System.currentTimeMillis();

        boolean result = underStratumHasCache(cachekey);


        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }
        return result;
    }

    /**
     * Generic interface entry point that routes to putNormalCache, so both methods store under the
     * same unprefixed key.
     */
    @Override
    public void putCache(String key, AdLoader value) {
        long bg = System.currentTimeMillis();
        putNormalCache(key, value);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }
    }


    //添加缓存
    @Override
    public void putNormalCache(String cachekey, AdLoader adLoader) {

        long bg = System.currentTimeMillis();
        underStratumPutCache(cachekey, adLoader);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }
    }


    // 迁移缓存到AdCachePoolAdCodeShare
    @Override
    public void refreshCacheToAdCachePool(final String cacheKey, final ICacheOperate pool) {
        long bg = System.currentTimeMillis();
        // The source pool applies its own key handling, so the same cacheKey string may resolve to
        // a differently prefixed entry inside that pool.
        Set<AdLoaderCache> list = pool.getAdLoaderList(cacheKey);

        // A null or empty set skips both the eCPM split and the refresh call, and only logs.
        if (list != null && !list.isEmpty()) {

            if (AdConfigCenter.isOpenADCodeSharePool()) {//只有开启才会分配到代码位共享池

                //代码位共享池能放入缓存的广告ECPM阙值
                Double limitEcpmForCodeShare = AdConfigCenter.getADCodeSharePoolLimitEcpm();
                // With no threshold configured, nothing moves to the shared pool and the whole set
                // goes to the refresh helper below.
                if (null != limitEcpmForCodeShare) {
                    double limitEcpm = limitEcpmForCodeShare;
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + limitEcpm);
                    Set<AdLoaderCache> allowtoCodeSharePoolList = new HashSet<>();
                    for (AdLoaderCache cache : list) {
                        AdLoader adLoader = cache.adLoader;

                        final int positionType = adLoader.getPositionType();
                        // The comparison is inclusive: with a threshold of 5.0, loaders at 8.0 and
                        // 5.0 move to the shared pool and one at 3.0 stays in list.
                        if (adLoader.getEcpm() >= limitEcpm) {//ecpm高的进入到广告位共享池

                            //放入AdCodeSharePoolCache
                            LogUtils.logd(AD_LOG_TAG, "" + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm()
                                    + StringDecoder.decode("") + limitEcpm);
                            // The int position type becomes the key text, so 3 becomes "3"; the
                            // target pool's putCache then applies its own key handling.
                            AdCachePool.getAdCodeShareCachePool().putCache("" + positionType, cache.adLoader);
                            allowtoCodeSharePoolList.add(cache);
                        }
                    }

                    //从本地池中移除
                    if (!allowtoCodeSharePoolList.isEmpty()) {
                        for (AdLoaderCache cache : allowtoCodeSharePoolList) {
                            list.remove(cache);
                        }
                    }

                } else {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                }
            } else {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            }

            // Moved loaders were taken out of list above, so only the entries that stayed below
            // the threshold reach this helper.
            underRefreshCacheToAdCachePool(cacheKey, list);

        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode(""));
        }

        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }
    }

    //移除缓存
    @Override
    public void removeNormalCache(String cachekey, AdLoader adLoader) {
        // Removes the given loader under the raw key through the inherited helper.
        long bg = System.currentTimeMillis();
        underStratumRemoveCache(cachekey, adLoader);
        long ends = System.currentTimeMillis();
        long total = ends - bg;
        if (total > 1660044473020L) {
            System.out.println(total + "");
        }
    }


}
