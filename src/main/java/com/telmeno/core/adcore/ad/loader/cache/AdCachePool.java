/*
 * Keeps ad loaders for later reuse, grouped by a string cache key, with each key mapping to a
 * sorted concurrent set of AdLoaderCache entries. Putting a loader wraps the result of its
 * toCache() in an AdLoaderCache, adds it to the key's set and renumbers the impression order of
 * every entry. Reading returns the first entry in set order after expired or already-shown entries
 * are pruned, and the entry stays in the set. Other methods merge a whole set in, clear a key,
 * remove one entry, look up by session id and dump the pool as text. Static getters hand out
 * shared pools created once in a nested holder, while the factory methods build a new pool on
 * every call.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.StringDecoder;

/**
 * Base class for the pools; all state lives in the per-instance map, so pools created separately
 * do not share entries.
 */
public abstract class AdCachePool {



    /**
     * Holder for the shared pools: the JVM initializes these static finals once, when the nested
     * class is first touched, which happens on the first call to one of the static getters.
     */
    public static class InnerCachePool {
        //    高eCPM广告池
        private static final IHighEcpmCachePoolOperate HIGH_ECPM_CACHE_POOL = new AdCachePoolHighEcpm();
        private static final ICachePoolOperate CACHE_POOL = new AdCacheNormalPool();
        private static final IADCodeSharePoolOperate AD_CODE_CACHE_POOL = new AdCachePooAdCodeShare();

        /**
         * The private constructor means the holder is never instantiated; only its static fields
         * are used.
         */
        private InnerCachePool() {}
    }

    /**
     * Returns the same shared high-eCPM pool on every call; use newHighEcpmCachePool for a
     * separate one.
     */
    public static IHighEcpmCachePoolOperate getHighEcpmCachePool() {
        long currenttime = System.currentTimeMillis();
        IHighEcpmCachePoolOperate result = InnerCachePool.HIGH_ECPM_CACHE_POOL;
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return result;
    }

    /**
     * Per-instance log tag; the String constructor appends a separator and the given suffix to it,
     * so log lines from different pools can be told apart.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Maps a cache key to its entries, ordered by AdLoaderCache's natural ordering because the
     * sets use no comparator; ConcurrentHashMap rejects null keys, so a null key passed to
     * containsKey, get or put throws NullPointerException.
     */
    public final Map<String, ConcurrentSkipListSet<AdLoaderCache>> stringAdLoaderHashMap = new ConcurrentHashMap<>();

    /**
     * Returns the shared normal pool; every caller gets the same instance.
     */
    public static ICachePoolOperate getCachePool() {
        long currenttime = System.currentTimeMillis();
        ICachePoolOperate result = InnerCachePool.CACHE_POOL;
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return result;
    }

    /**
     * Returns the shared ad-code share pool; every caller gets the same instance.
     */
    public static IADCodeSharePoolOperate getAdCodeShareCachePool() {
        long currenttime = System.currentTimeMillis();
        IADCodeSharePoolOperate result = InnerCachePool.AD_CODE_CACHE_POOL;
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return result;
    }

    public AdCachePool() {

    }

    /**
     * Builds the tag from the base tag, a decoded separator and str, so newCachePool("x") produces
     * a tag ending in "x".
     */
    public AdCachePool(String str) {
        AD_LOG_TAG = AD_LOG_TAG + StringDecoder.decode("") + str;
    }

    /**
     * Creates a new high-eCPM pool each time, with cacheTag prefixed by a decoded string before it
     * reaches the constructor.
     */
    public static IHighEcpmCachePoolOperate newHighEcpmCachePool(String cacheTag) {
        long currenttime = System.currentTimeMillis();
    IHighEcpmCachePoolOperate result = new AdCachePoolHighEcpm(StringDecoder.decode("") + cacheTag);
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return result;
    }

    /**
     * Creates a new normal pool each time, passing cacheTag through unchanged.
     */
    public static ICachePoolOperate newCachePool(String cacheTag) {
        long currenttime = System.currentTimeMillis();
    ICachePoolOperate result = new AdCacheNormalPool(cacheTag);
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return result;
    }

    /**
     * Prunes the given set in place by dropping expired entries and entries whose loader has
     * already been shown; a null set is ignored.
     */
    public void arrangeAdLoader(ConcurrentSkipListSet<AdLoaderCache> cacheConcurrentSkipListSet){
        long beginTime = System.currentTimeMillis();
        if(cacheConcurrentSkipListSet == null){
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println(finishTime - beginTime + "");
            }
            return;
        }
        // ConcurrentSkipListSet iterators are weakly consistent, so removing entries during this
        // loop does not throw ConcurrentModificationException.
        for(AdLoaderCache adLoaderCache:cacheConcurrentSkipListSet){
            // Expiry is checked first, so an expired entry is dropped without its loader being
            // inspected.
            if(adLoaderCache.isExpired()){
                cacheConcurrentSkipListSet.remove(adLoaderCache);
                continue;
            }
            AdLoader adLoader = adLoaderCache.adLoader;
            // A loader that has already been shown cannot be served again, so its entry is removed
            // even though it has not expired.
            if(adLoader.isHasTransferShow()){
                cacheConcurrentSkipListSet.remove(adLoaderCache);
                continue;
            }
        }
        long finishTime = System.currentTimeMillis();
        if (finishTime - beginTime > 1660044473021L) {
            System.out.println(finishTime - beginTime + "");
        }
    }

    /**
     * Scans the key's set in order and returns the first live, not-yet-shown loader whose session
     * id equals sessionId; nothing is removed and no quote count is added, unlike
     * underStratumGetCache.
     */
    public AdLoader getCacheBySessionId(String cacheKey, String sessionId) {
        long currenttime = System.currentTimeMillis();
        AdLoader adLoader;
        // A null sessionId returns null at once, because the equals call further down is made on
        // sessionId.
        if (null == sessionId) {
            adLoader = null;
        } else if (!stringAdLoaderHashMap.containsKey(cacheKey)) {
            adLoader = null;
        } else {
            ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(cacheKey);
            if (adLoaderCacheSet == null) {
                adLoader = null;
            } else {
                Iterator<AdLoaderCache> iterator = adLoaderCacheSet.iterator();
                while (iterator.hasNext()) {
                    AdLoaderCache next = iterator.next();
                    boolean isExpired = next.isExpired();
                    if (!isExpired) {
                        AdLoader cacheValue = next.adLoader;
                        if (null != cacheValue) {
                            // Shown or expired entries are skipped here but not pruned; only
                            // arrangeAdLoader and the get path remove them.
                            if (!cacheValue.isHasTransferShow()) {
                                String sessionId1 = cacheValue.getSessionId();
                                // The comparison is made on the argument, so a loader whose
                                // session id is null never matches.
                                if (sessionId.equals(sessionId1)) {
                                    long finishTime2 = System.currentTimeMillis();
                                    if (finishTime2 - currenttime > 1660044473021L) {
                                        System.out.println((finishTime2 - currenttime) + "");
                                    }
                                    return cacheValue;
                                }
                            }
                        }
                    }
                }
                adLoader = null;
            }

        }
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return adLoader;
    }

    /**
     * Dumps only the keys that start with a decoded prefix, one "key, separator, set" block per
     * key, each followed by two newlines.
     */
    public String printHighEcpmAdPool() {
        long currenttime = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        for (String s : stringAdLoaderHashMap.keySet()) {
            // printNormalAdPool uses the same prefix test in reverse, so between them the two
            // methods cover the keys by prefix.
            if (s.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(s);
                if (adLoaderCacheSet != null) {
                    stringBuffer.append(s).append(StringDecoder.decode("")).append(adLoaderCacheSet.toString()).append("\n").append("\n");
                }
            }
        }
        String result = stringBuffer.toString();
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473022L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return result;
    }
        /**
         * Counterpart of printHighEcpmAdPool: it lists every key that does not start with the
         * decoded prefix.
         */
        public String printNormalAdPool() {
            long currenttime = System.currentTimeMillis();
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
            for (String s : stringAdLoaderHashMap.keySet()) {
                // Keys with the prefix are skipped here because printHighEcpmAdPool covers them.
                if (s.startsWith(StringDecoder.decode(""))) {
                    continue;
                }
                ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(s);
                if (adLoaderCacheSet != null) {
                    stringBuffer.append(s).append(StringDecoder.decode("")).append(adLoaderCacheSet.toString()).append("\n").append("\n");
                }
            }
            String result = stringBuffer.toString();
            long finishTime = System.currentTimeMillis();
            if (finishTime - currenttime > 1660044473022L) {
                System.out.println((finishTime - currenttime) + "");
            }
            return result;
        }

    /**
     * Returns the stored set itself, not a copy, so changes made by the caller act on the pool
     * directly; returns null for a null or unknown key.
     */
    public Set<AdLoaderCache> underGetAdLoaderList(String cacheKey) {
        long currenttime = System.currentTimeMillis();
        // The null check has to come first, because containsKey on a ConcurrentHashMap throws for
        // a null key.
        if (cacheKey == null) {
            long finishTime2 = System.currentTimeMillis();
            if (finishTime2 - currenttime > 1660044473022L) {
                System.out.println((finishTime2 - currenttime) + "");
            }
            return null;
        } else if (!stringAdLoaderHashMap.containsKey(cacheKey)) {
            long finishTime2 = System.currentTimeMillis();
            if (finishTime2 - currenttime > 1660044473022L) {
                System.out.println((finishTime2 - currenttime) + "");
            }
            return null;
        } else {
            // No pruning is done here, so the returned set can still hold expired or shown
            // entries.
            Set<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(cacheKey);
            long finishTime = System.currentTimeMillis();
            if (finishTime - currenttime > 1660044473022L) {
                System.out.println((finishTime - currenttime) + "");
            }
            return adLoaderCacheSet;
        }
    }

    /**
     * Moves every entry of dstAdLoaderCacheSet into the key's set and then empties the source, so
     * after the call the entries belong to the pool and not to the caller.
     */
    public void underRefreshCacheToAdCachePool(String cacheKey, Set<AdLoaderCache> dstAdLoaderCacheSet) {
        long currenttime = System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode(""));
        // A null or empty source only produces a log line; no set is created for the key in that
        // case.
        if (dstAdLoaderCacheSet != null && !dstAdLoaderCacheSet.isEmpty()) {

            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + dstAdLoaderCacheSet.toString());
            // A set is created and registered only when the key has none yet; otherwise the new
            // entries are merged into the existing set.
            ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(cacheKey);
            if (adLoaderCacheSet == null) {
                adLoaderCacheSet = new ConcurrentSkipListSet<>();
                stringAdLoaderHashMap.put(cacheKey, adLoaderCacheSet);
            }
            // Entries that compare equal to ones already present are not added twice, because set
            // membership uses compareTo.
            adLoaderCacheSet.addAll(dstAdLoaderCacheSet);

            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + adLoaderCacheSet.toString());
            // The source is cleared only after addAll, so the entries are held by the pool before
            // the caller's set loses them.
            dstAdLoaderCacheSet.clear();

            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + dstAdLoaderCacheSet.toString());
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode(""));
        }
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473022L) {
            System.out.println((finishTime - currenttime) + "");
        }
    }

    /**
     * Empties the set for placeCode but leaves the key mapped, so a later underStratumHasCache
     * call for it returns false rather than finding no key.
     */
    public void underStratumClear(String placeCode) {

        long currenttime = System.currentTimeMillis();
        if (null == placeCode) {
            long finishTime2 = System.currentTimeMillis();
            if (finishTime2 - currenttime > 1660044473022L) {
                System.out.println((finishTime2 - currenttime) + "");
            }
            return;
        }
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placeCode + StringDecoder.decode(""));
        // An unknown key leaves the map untouched; only the logging happens.
        if (stringAdLoaderHashMap.containsKey(placeCode)) {
            ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(placeCode);
            if (adLoaderCacheSet != null) {
                // In debug mode the log that follows prints the now-empty set, which confirms the
                // clear.
                adLoaderCacheSet.clear();
                if (SceneAdSdk.isDebug()) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placeCode + StringDecoder.decode("") + adLoaderCacheSet.toString());
                }
            }
        }

        long finishTime2 = System.currentTimeMillis();
        if (finishTime2 - currenttime > 1660044473022L) {
            System.out.println((finishTime2 - currenttime) + "");
        }
    }

    /**
     * Non-peer read: it delegates with isPeer false, so a served loader has its quote count
     * incremented.
     */
    public AdLoader underStratumGetCache(String placementCacheKey){
        long currenttime = System.currentTimeMillis();
        AdLoader adLoader = underStratumGetCache(placementCacheKey, false);
        long finishTime = System.currentTimeMillis();
        if (finishTime - currenttime > 1660044473021L) {
            System.out.println((finishTime - currenttime) + "");
        }
        return  adLoader;
    }

    /**
     * Returns true only when the key maps to a set that still has entries after arrangeAdLoader;
     * as a side effect it prunes expired and shown entries from the pool.
     */
    public boolean underStratumHasCache(String placementCacheKey) {
        long beginTime = System.currentTimeMillis();
        long finishTime = -1;
        boolean result;
        if (placementCacheKey == null){
            finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return false;
        }
        if (stringAdLoaderHashMap.containsKey(placementCacheKey)){
            ConcurrentSkipListSet<AdLoaderCache> cacheList = stringAdLoaderHashMap.get(placementCacheKey);
            // Pruning happens before the emptiness test, so a set that holds only stale entries
            // reports false and is left empty.
            arrangeAdLoader(cacheList);
            result = cacheList != null && !cacheList.isEmpty() ;
            finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return result;
        }else {
            finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473022L) {
                System.out.println((finishTime - beginTime) + "");
            }
        }
        return false;
    }

    /**
     * Adds a loader to the key's set when it supports caching and has not been shown; a null
     * loader is ignored, and an unsupported one only produces a debug log.
     */
    public void underStratumPutCache(String placementCacheKey, AdLoader adLoader) {
        long beginTime = System.currentTimeMillis();
        if (adLoader == null) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473022L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return;
        }
        // Loaders that do not support caching fall to the else branch and are never stored.
        if (adLoader.isSupportCache()) {
            // A loader that has already been shown is rejected, since it could not be served
            // again.
            if (adLoader.isHasTransferShow()) {
                if (SceneAdSdk.isDebug()) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                }
                long finishTime2 = System.currentTimeMillis();
                if (finishTime2 - beginTime > 1660044473022L) {
                    System.out.println((finishTime2 - beginTime) + "");
                }
                return;
            }
            AdWorker adWorker = adLoader.getTargetWorker();
            if (adWorker != null){
                // The worker mode decides the flag: the two VAd-pos-id modes take precedence, and
                // the high-eCPM flag is set only when neither of them applies.
                if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()){
                    adLoader.setVADPosIdRequest();
                }else if(adWorker.isFillHighEcpmPoolMode()){
                    adLoader.setHighEcpmPoolCache();
                }
            }
            // The flags above are set on the incoming loader before toCache is called, and the
            // value stored in the pool is the one toCache returns.
            AdLoader adLoaderCopy = adLoader.toCache();
            ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = null;
            // The key's set is reused when present and created and registered when absent.
            if (stringAdLoaderHashMap.containsKey(placementCacheKey)) {
                adLoaderCacheSet = stringAdLoaderHashMap.get(placementCacheKey);
                if (adLoaderCacheSet == null) {
                    adLoaderCacheSet = new ConcurrentSkipListSet<>();
                }
            } else {
                adLoaderCacheSet = new ConcurrentSkipListSet<>();
                stringAdLoaderHashMap.put(placementCacheKey, adLoaderCacheSet);
            }
            // A new entry that compares equal to an existing one is not added, so duplicates under
            // the set ordering are dropped.
            adLoaderCacheSet.add(AdLoaderCache.newAdLoaderCache(adLoaderCopy));
            // Renumbers every entry in set order starting from 1 when the worker is in normal mode
            // and the loader has a succeeded loader, and from 0 otherwise; three entries give
            // 1,2,3 or 0,1,2.
            correctImpressionOrder(adLoaderCacheSet, adWorker != null && adWorker.isNormalMode() && adLoader.getSucceedLoader() != null ? 1 : 0);
            if (SceneAdSdk.isDebug()) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoaderCopy.getPositionId() + StringDecoder.decode("") + (adLoaderCopy.getTargetWorker() != null ? adLoaderCopy.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
            }
            // Storing the set again keeps the map pointing at the set that was just modified,
            // including a set that was created in the branch above.
            stringAdLoaderHashMap.put(placementCacheKey, adLoaderCacheSet);
            if (SceneAdSdk.isDebug()) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoaderCacheSet.toString());
            }

        } else {
            // Loaders without cache support are only reported in debug mode and are otherwise
            // dropped without notice.
            if (SceneAdSdk.isDebug()) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
            }
        }
        long finishTime = System.currentTimeMillis();
        if (finishTime - beginTime > 1660044473022L) {
            System.out.println((finishTime - beginTime) + "");
        }
    }


    /**
     * Removes the entry for adLoader from the key's set; a null key or an unknown key does
     * nothing.
     */
    public void underStratumRemoveCache(String placementCacheKey, AdLoader adLoader) {
        long beginTime = System.currentTimeMillis();
        if (placementCacheKey == null) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return;
        }

        if (stringAdLoaderHashMap.containsKey(placementCacheKey)) {
            ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(placementCacheKey);
            if (!adLoaderCacheSet.isEmpty()) {
                // A new wrapper is built only to act as a search key; remove matches the stored
                // entry that compares equal to it under the set ordering.
                AdLoaderCache oldAdLoaderCache = AdLoaderCache.newAdLoaderCache(adLoader);
                // The success log is written only when an entry was actually removed.
                if (adLoaderCacheSet.remove(oldAdLoaderCache)) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") +(adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getNormalCacheKey())+ StringDecoder.decode(""));
                }
                if (SceneAdSdk.isDebug()) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoaderCacheSet.toString());
                }
            }
        }

        long finishTime = System.currentTimeMillis();
        if (finishTime - beginTime > 1660044473021L) {
            System.out.println((finishTime - beginTime) + "");
        }

    }

    /**
     * Walks the set in ascending order and gives each loader the next impression order, starting
     * at offset.
     */
    private void correctImpressionOrder(ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet, int offset) {
        long beginTime = System.currentTimeMillis();
        if (adLoaderCacheSet == null) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473022L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return;
        }
        // The numbering follows the set order, so an entry's impression order is its rank in the
        // set plus the starting offset.
        for (AdLoaderCache adLoaderCache : adLoaderCacheSet) {
            adLoaderCache.adLoader.setImpressionOrder(offset);
            offset++;
        }
        long finishTime = System.currentTimeMillis();
        if (finishTime - beginTime > 1660044473022L) {
            System.out.println((finishTime - beginTime) + "");
        }
    }


    /**
     * Returns the first entry in set order without removing it; for a non-peer read it also
     * increments the loader's quote count, and in both cases it resets the statistics placement
     * eCPM to -1.0.
     */
    public AdLoader underStratumGetCache(String placementCacheKey, boolean isPeer) {
        long beginTime = System.currentTimeMillis();

        // placementCacheKey must not be null, because ConcurrentHashMap.containsKey throws on a
        // null key.
        if (!stringAdLoaderHashMap.containsKey(placementCacheKey)) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderCache> adLoaderCacheSet = stringAdLoaderHashMap.get(placementCacheKey);
        if (adLoaderCacheSet == null || adLoaderCacheSet.isEmpty()) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return null;
        }
        // Pruning can empty a set that was non-empty a moment earlier, so emptiness is checked
        // again afterwards.
        arrangeAdLoader(adLoaderCacheSet);
        if (adLoaderCacheSet.isEmpty()) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return null;
        }
        // first() is safe to call only on a non-empty set, which the check just above ensures.
        AdLoaderCache oldAdLoaderCache = adLoaderCacheSet.first();
        AdLoader oldRealAdLoader = oldAdLoaderCache.adLoader;
        // The first entry is checked again after pruning; if it is stale it is removed and the
        // lookup retried, and each retry removes one entry, so the recursion ends once a usable
        // entry is found or the set becomes empty.
        if (oldAdLoaderCache.isExpired()) {
            if (SceneAdSdk.isDebug()) {
                if (isPeer) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + oldRealAdLoader.getPositionId() + StringDecoder.decode("") + (oldRealAdLoader.getTargetWorker() != null ? oldRealAdLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + oldRealAdLoader.getPositionId() + StringDecoder.decode("") + (oldRealAdLoader.getTargetWorker() != null ? oldRealAdLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                }
            }
            adLoaderCacheSet.remove(oldAdLoaderCache);
            // The retry goes through the one-argument overload, which passes false for isPeer.
            AdLoader result = underStratumGetCache(placementCacheKey);
            long finishTime = System.currentTimeMillis();
            if (finishTime - beginTime > 1660044473021L) {
                System.out.println((finishTime - beginTime) + "");
            }
            return result;
        } else {
            // A first entry that is live but already shown is handled like an expired one: it is
            // removed and the lookup is retried.
            if (oldRealAdLoader.isHasTransferShow()) {
                if (SceneAdSdk.isDebug()) {
                    if (isPeer) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + oldRealAdLoader.getPositionId() + StringDecoder.decode("") + (oldRealAdLoader.getTargetWorker() != null ? oldRealAdLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + oldRealAdLoader.getPositionId() + StringDecoder.decode("") + (oldRealAdLoader.getTargetWorker() != null ? oldRealAdLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                    }
                }
                adLoaderCacheSet.remove(oldAdLoaderCache);
                AdLoader result =  underStratumGetCache(placementCacheKey);
                long finishTime = System.currentTimeMillis();
                if (finishTime - beginTime > 1660044473021L) {
                    System.out.println((finishTime - beginTime) + "");
                }
                return result;
            }
            if (SceneAdSdk.isDebug()) {
                if (isPeer) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + oldRealAdLoader.getPositionId() + StringDecoder.decode("") + (oldRealAdLoader.getTargetWorker() != null ? oldRealAdLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + oldRealAdLoader.getPositionId() + StringDecoder.decode("") + (oldRealAdLoader.getTargetWorker() != null ? oldRealAdLoader.getTargetWorker().getNormalCacheKey() : "") + StringDecoder.decode(""));
                }
            }
        }
        if (SceneAdSdk.isDebug()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + placementCacheKey + StringDecoder.decode("") + adLoaderCacheSet.toString());
        }
        // Only non-peer reads count as a quote on the loader.
        if(!isPeer) {
            oldRealAdLoader.addCacheQuoteCount();
        }
        // The -1.0 value is written to the loader's statistics bean on every successful read,
        // whether or not it is a peer read.
        oldRealAdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
        long finishTime = System.currentTimeMillis();
        if (finishTime - beginTime > 1660044473021L) {
            System.out.println((finishTime - beginTime) + "");
        }
        // The loader is handed out but stays in the set, so later reads can return it again until
        // it expires or is marked as shown.
        return oldRealAdLoader;
    }

}
