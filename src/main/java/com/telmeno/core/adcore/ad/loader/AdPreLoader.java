/*
 * Preloads ads into cache pools for a server-supplied list of ad positions, keeping at most
 * adLoadQueueSize of these loads running at once. The first in-flight load of the high-eCPM pool
 * is started only after no preload is pending. preLoadAd() fetches the preload list once and
 * preLoadAd(PreLoadBean) starts the first batch; each load callback then pulls the next entry from
 * the same shared list. A set of cache keys under a read-write lock, shared with loadPushCache,
 * stops a second load for a key that is already loading. loadFillHighEcpm copies a cached loader's
 * placement, source, eCPM, priority and cache time into a new fill request.
 */
package com.telmeno.core.adcore.ad.loader;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.listener.SimpleAdListener;
import com.telmeno.core.adcore.ad.loader.cache.AdCachePool;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.bean.FillHighEcpmCacheAdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

/**
 * Used as a singleton through getInstance, so the in-flight key set, the pending list and both
 * flags are shared by every caller in the process.
 */
public class AdPreLoader {

    private final static String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Cache keys (the virtual position id if set, otherwise the position id) whose load is
     * running. It is a plain HashSet, so every access goes through loadingCacheSceneAdIdRWL.
     * setRequestCacheIng adds a key before a load starts and the load callbacks remove it with
     * removeCacheIng.
     */
    private final Set<String> requestCacheSceneAdId = new HashSet<>();
    /**
     * Preload entries whose load has started but has not yet reported success or failure. Load
     * callbacks change it from other threads, hence the copy-on-write list. Once it is empty,
     * startLoadHighEcpmAdPoolByCheck may start the high-eCPM pool.
     */
    private final List<PreLoadBean.AdConfigBean> preLoadRequestCacheSceneAdId = new CopyOnWriteArrayList<>();
    private final ReadWriteLock loadingCacheSceneAdIdRWL = new ReentrantReadWriteLock();
    /**
     * Flips to true the first time the high-eCPM pool is started and is never reset here, so that
     * pool is started at most once per instance.
     */
    private final AtomicBoolean hasStartLoadHighEcpmAdPool = new AtomicBoolean(false);
    /**
     * True while the preload config fetch is running or has succeeded. It is cleared only on fetch
     * failure, so a later preLoadAd() call can retry.
     */
    private final AtomicBoolean hasPreLoadAd = new AtomicBoolean(false);


    /**
     * Defaults to 3 until the server value replaces it in preLoadAd(PreLoadBean). It also sets the
     * queue size passed to the high-eCPM pool loader.
     */
    private int adLoadQueueSize = 3;

    public static AdPreLoader getInstance() {
        long start = System.currentTimeMillis();
        // The instance is built once, when InnerAdPreLoader is first initialized by the class
        // loader, and every call after that returns the same object.
        AdPreLoader adPreLoader = InnerAdPreLoader.AD_PRE_LOADER;
        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
        return adPreLoader;
    }

    /**
     * 打开预加载广告数据
     */
    public void preLoadAd() {
        long start = System.currentTimeMillis();
        // Only the caller that moves the flag from false to true fetches the config; concurrent or
        // repeated calls do nothing while it stays true.
        if (hasPreLoadAd.compareAndSet(false, true)) {
            PositionConfigController.getInstance(SceneAdSdk.getApplication()).fetchConfigPreLoadList(new ICommonRequestListener<PreLoadBean>(){
                @Override
                public void onSuccess(PreLoadBean model) {

                    long start = System.currentTimeMillis();
                    preLoadAd(model);

                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473014l) {
                            System.out.println(currentTime + "");
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    long start = System.currentTimeMillis();
                    // Clearing the flag here is the only way a failed fetch can be retried by
                    // calling preLoadAd() again.
                    hasPreLoadAd.set(false);

                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473014l) {
                            System.out.println(currentTime + "");
                    }
                }
            });
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * 从服务器获取到了预加载的广告数据
     */
    private void preLoadAd(PreLoadBean preLoadBean) {
        long start = System.currentTimeMillis();
        // Returning here leaves hasPreLoadAd true, so this preload list is dropped and preLoadAd()
        // will not fetch it again.
        if (!SceneAdSdk.hasSdkInit()) {
            LogUtils.logw(null, StringDecoder.decode(""));
            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473015l) {
                    System.out.println(currentTime + "");
            }
            return;
        }

        // The server value replaces the default before anything is loaded; a value of zero or less
        // makes the start loop below run no times.
        adLoadQueueSize = preLoadBean.adLoadQueueSize;
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adLoadQueueSize);
        final List<PreLoadBean.AdConfigBean> positionList = preLoadBean.positionList;
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + positionList.toString());
        // With no positions to preload nothing becomes pending, so the high-eCPM pool can start at
        // once, provided no earlier preload is still pending.
        if (positionList.isEmpty()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            startLoadHighEcpmAdPoolByCheck();

            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473015l) {
                    System.out.println(currentTime + "");
            }
            return;
        }
        // queueSize is the smaller of the list size and adLoadQueueSize. For example, 5 positions
        // with a queue size of 3 start 3 loads now; the other 2 start one at a time as those loads
        // finish.
        int queueSize;
        if (positionList.size() < adLoadQueueSize) {
            queueSize = positionList.size();
        } else {
            queueSize = adLoadQueueSize;
        }

        // Each pass hands the head of the list to preAdItem, which always removes that entry. A
        // skipped entry recurses into the next head, so one pass can use up several entries, and
        // the list can be empty before queueSize passes.
        for (int i = 0; i < queueSize; i++) {
            if (positionList.isEmpty()){
                long currentTime = System.currentTimeMillis() - start;
                if (currentTime > 1660044473015l) {
                        System.out.println(currentTime + "");
                }
                return;
            }
            preAdItem(positionList, positionList.get(0));
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * Starts the head entry, if any. It is called after an entry is skipped or a load finishes,
     * which keeps refilling the running loads from the shared list until it runs out.
     */
    private void checkPreAdLoadItem(List<PreLoadBean.AdConfigBean> positionList) {
        long start = System.currentTimeMillis();
        if (!positionList.isEmpty()) {
            preAdItem(positionList, positionList.get(0));
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * 针对进来的每个广告位进行缓存预加载
     */
    private void preAdItem(final List<PreLoadBean.AdConfigBean> positionList, final PreLoadBean.AdConfigBean adConfigBean) {
        long start = System.currentTimeMillis();
        final String adPositionID = adConfigBean.adPosId;
        final String vAdPosId = adConfigBean.vAdPosId;//虚拟广告位
        // The virtual position id takes precedence, so the cache check, the in-flight set and the
        // choice of load call below all use the same key.
        final String cacheKey;
        if (TextUtils.isEmpty(vAdPosId)) {
            cacheKey = adPositionID;
        } else {
            cacheKey = vAdPosId;
        }

        // An entry that already has a normal cache is dropped without loading, and the next head
        // is tried at once. Each such skip adds one level of recursion through checkPreAdLoadItem.
        if (AdCachePool.getCachePool().hasNormalCache(cacheKey)) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + vAdPosId);
            positionList.remove(adConfigBean);//移除已获取到广告数据的广告位
            checkPreAdLoadItem(positionList);

            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473015l) {
                    System.out.println(currentTime + "");
            }
            return;
        }

        // A key already loading, whether it was started by this preload path or by loadPushCache,
        // is skipped the same way as a cached one.
        if (isRequestCacheIng(cacheKey)) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + vAdPosId);
            positionList.remove(adConfigBean);//移除正在加载广告数据的广告位
            checkPreAdLoadItem(positionList);
        } else {//未有数据也未在加载数据中
            // The key is registered before the load starts, so any later request for it sees it as
            // loading, and the callbacks below can release it.
            setRequestCacheIng(cacheKey);

            final SceneAdRequest adRequest = new SceneAdRequest(adPositionID);
            final AdWorkerParams adWorkerParams = new AdWorkerParams();
            final AdWorker adWorker = new AdWorker(SceneAdSdk.getApplication(), adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdFailed(String message) {
                    long start = System.currentTimeMillis();
                    super.onAdFailed(message);
                    // Failure and success clean up in the same way: release the key, drop the
                    // entry from the pending list, start the next entry, then check whether the
                    // high-eCPM pool can begin. So a failed position never blocks the queue.
                    removeCacheIng(cacheKey);
                    preLoadRequestCacheSceneAdId.remove(adConfigBean);

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + vAdPosId);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + preLoadRequestCacheSceneAdId.size() + StringDecoder.decode("") + preLoadRequestCacheSceneAdId.toString());
                    checkPreAdLoadItem(positionList);
                    // This has an effect only when this was the last pending preload and the pool
                    // has not been started yet.
                    startLoadHighEcpmAdPoolByCheck();

                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473015l) {
                            System.out.println(currentTime + "");
                    }
                }

                @Override
                public void onAdLoaded() {
                    long start = System.currentTimeMillis();
                    super.onAdLoaded();
                    removeCacheIng(cacheKey);
                    preLoadRequestCacheSceneAdId.remove(adConfigBean);

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + vAdPosId);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + preLoadRequestCacheSceneAdId.size() + StringDecoder.decode("") + preLoadRequestCacheSceneAdId.toString());

                    checkPreAdLoadItem(positionList);
                    startLoadHighEcpmAdPoolByCheck();

                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473015l) {
                            System.out.println(currentTime + "");
                    }
                }
            });

            // Entries with a virtual position id use the virtual-id fill load; all others use the
            // plain push-cache load.
            if (!TextUtils.isEmpty(vAdPosId)) {
                adWorker.loadFillVADPosIdCache();
            } else {
                adWorker.loadPushCache();
            }

            // The entry leaves the waiting list and joins the pending list; the load callbacks
            // later remove it from the pending list.
            positionList.remove(adConfigBean);//移除正在加载广告数据的广告位
            preLoadRequestCacheSceneAdId.add(adConfigBean);//记住正在加载广告数据的广告位
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + vAdPosId);
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + preLoadRequestCacheSceneAdId.size() + StringDecoder.decode("") + preLoadRequestCacheSceneAdId.toString());
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * The read lock lets several membership checks run together while excluding the writers in
     * setRequestCacheIng and removeCacheIng.
     */
    private boolean isRequestCacheIng(String cacheId) {
        long start = System.currentTimeMillis();
        try {
            loadingCacheSceneAdIdRWL.readLock().lock();
            return requestCacheSceneAdId.contains(cacheId);
        } finally {
            loadingCacheSceneAdIdRWL.readLock().unlock();
            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473016l) {
                    System.out.println(currentTime + "");
            }
        }
    }


    /**
     * The write lock excludes every reader and writer while the key is removed. Removing a key
     * that is not present changes nothing.
     */
    private void removeCacheIng(String cacheId) {
        long start = System.currentTimeMillis();
        loadingCacheSceneAdIdRWL.writeLock().lock();
        try {
            requestCacheSceneAdId.remove(cacheId);
        } finally {
            loadingCacheSceneAdIdRWL.writeLock().unlock();

            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473016l) {
                    System.out.println(currentTime + "");
            }
        }

    }

    /**
     * Adding a key that is already present leaves the set unchanged, so registering the same key
     * twice needs only one removal to release it.
     */
    private void setRequestCacheIng(String cacheId) {
        long start = System.currentTimeMillis();
        loadingCacheSceneAdIdRWL.writeLock().lock();
        try {
            requestCacheSceneAdId.add(cacheId);
        } finally {
            loadingCacheSceneAdIdRWL.writeLock().unlock();
            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473016l) {
                    System.out.println(currentTime + "");
            }
        }
    }

    /**
     * 拉取高价提前缓存池
     */
    private void startLoadHighEcpmAdPoolByCheck() {
        long start = System.currentTimeMillis();
        // The pool starts only when no preload is pending; the compareAndSet then lets just one
        // caller start it, even if several callbacks get here at once.
        if (preLoadRequestCacheSceneAdId.isEmpty()) {
            if (hasStartLoadHighEcpmAdPool.compareAndSet(false, true)) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                AdHighEcpmPoolLoader.getInstance().startLoadHighEcpmAdPool(adLoadQueueSize);
            }
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }


    /**
     * Runs only when the worker's position config enables bidding while its cache is not empty,
     * and only if some cached loader exists to compare against. A null worker or a missing config
     * does nothing.
     */
    public void loadFillHighEcpm(AdWorker adWorker) {
        long start = System.currentTimeMillis();
        if (adWorker == null) {
            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473015l) {
                    System.out.println(currentTime + "");
            }
            return;
        }
        String sceneAdId = adWorker.getPosition();
        PositionConfigBean sceneAdPlace = AdConfigCache.getAdRule(sceneAdId);
        if (sceneAdPlace != null && sceneAdPlace.isCacheNotEmptyAutoBidding()) {
            AdLoader oldAdLoader = null;
            final String cacheKey = adWorker.getAdCodeSharePoolCacheKey();
            // The ad-code share pool is checked first. The normal cache, keyed by the worker's
            // normal cache key, is read only when the share pool has no loader for this key.
            AdLoader adLoader = AdCachePool.getAdCodeShareCachePool().getADCodeSharePoolJustReadNoShow(cacheKey);
            if (adLoader != null) {
                oldAdLoader = adLoader;
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            } else {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                final String normalCacheKey = adWorker.getNormalCacheKey();
                adLoader = AdCachePool.getCachePool().getNormalCacheJustReadNoShow(normalCacheKey);
                if (adLoader != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    oldAdLoader = adLoader;
                }  else {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                }
            }

            // With no cached loader in either pool, no fill request is made.
            if (oldAdLoader == null) {
                long currentTime = System.currentTimeMillis() - start;
                if (currentTime > 1660044473015l) {
                        System.out.println(currentTime + "");
                }
                return;
            }


            LogUtils.logi(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + oldAdLoader.getSource().getSourceType() + StringDecoder.decode("") + oldAdLoader.getPositionId() + StringDecoder.decode("") + oldAdLoader.getEcpm());
            // A new cache worker is derived from the given one. The request carries the cached
            // ad's placement id, source type, eCPM, priority and cache time, so the fill load
            // knows which cached ad it is being measured against.
            final AdWorker cacheLoadWorker = AdWorker.newCacheAdWorker(adWorker);
            final FillHighEcpmCacheAdLoader requestInfo = new FillHighEcpmCacheAdLoader();
            requestInfo.setCachePlacementId(oldAdLoader.getPositionId());
            requestInfo.setCacheSourceId(oldAdLoader.getSource().getSourceType());
            requestInfo.setCachePlacementEcpm(oldAdLoader.getEcpm());
            requestInfo.setCachePlacementPriority(oldAdLoader.getStatisticsAdBean().getPriority());
            requestInfo.setCacheTime(oldAdLoader.getCacheTime());
            cacheLoadWorker.loadFillHighEcpm(requestInfo);
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * 加载分层广告组的目标广告并放入缓存池，加载前进行检查
     *
     * @param stratifyGroup 广告组
     */
    public void loadPushCache(AbstractAdLoaderStratifyGroup stratifyGroup) {
        long start = System.currentTimeMillis();
        // Delegates with needCheck set to true, so the position config and the loader-group state
        // are checked first.
        loadPushCache(stratifyGroup, true);
        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473015l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * 将广告加载至缓存池
     * needCheck 时，仅在广告位配置允许且所有广告源都已处理过时加载
     */
    public void loadPushCache(final AbstractAdLoaderStratifyGroup stratifyGroup, boolean needCheck) {
        long start = System.currentTimeMillis();
        // A null group is ignored.
        if (stratifyGroup == null) {
            long currentTime = System.currentTimeMillis() - start;
            if (currentTime > 1660044473015l) {
                    System.out.println(currentTime + "");
            }
            return;
        }
        final String adPositionId = stratifyGroup.getAdPositionID();
        final String cacheKey = stratifyGroup.cacheKey;
        // When checking, a missing position config does not stop the load. A config with
        // isCacheEmptyAutoPush false stops it, and so does a group in which not every loader
        // parent has been processed. Without the check, the load goes straight on.
        if (needCheck) {
            LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
            PositionConfigBean config = AdConfigCache.getAdRule(adPositionId);
            if (config == null) {
                LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
            } else {
                if (!config.isCacheEmptyAutoPush()) {
                    LogUtils.logi(StringDecoder.decode("") + cacheKey,stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473015l) {
                            System.out.println(currentTime + "");
                    }
                    return;
                }
                LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
                if (!stratifyGroup.allAdLoaderParentHasProcess()) {
                    LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473015l) {
                            System.out.println(currentTime + "");
                    }
                    return;
                }
            }
        } else {
            LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
        }

        // This is the same in-flight set the preload path uses, keyed by the group's cacheKey, so
        // a key loading on either path is not loaded twice.
        if (isRequestCacheIng(cacheKey)) {
            LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
        } else {
            setRequestCacheIng(cacheKey);

            LogUtils.logi(StringDecoder.decode("") + cacheKey, stratifyGroup.AD_STRATIFY_TAG + StringDecoder.decode(""));
            // The new worker is derived from the group's target worker. Its listener only releases
            // the key: unlike the preload path, it does not touch the pending list, start a next
            // entry or start the high-eCPM pool.
            final AdWorker originAdWorker = stratifyGroup.getTargetWorker();
            AdWorker cacheLoadWorker = AdWorker.newCacheAdWorker(originAdWorker);
            cacheLoadWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdFailed(String message) {
                    long start = System.currentTimeMillis();
                    super.onAdFailed(message);
                    removeCacheIng(cacheKey);

                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473015l) {
                            System.out.println(currentTime + "");
                    }
                }

                @Override
                public void onAdLoaded() {
                    long start = System.currentTimeMillis();
                    super.onAdLoaded();
                    removeCacheIng(cacheKey);

                    long currentTime = System.currentTimeMillis() - start;
                    if (currentTime > 1660044473015l) {
                            System.out.println(currentTime + "");
                    }
                }
            });
            // A target worker in virtual-id request mode uses the virtual-id fill load; any other
            // worker pushes into the normal cache.
            if (originAdWorker.isVAdPosIdRequestMode()) {
                cacheLoadWorker.loadFillVADPosIdCache();
            } else {
                cacheLoadWorker.loadPushCache();
            }
        }

        long currentTime = System.currentTimeMillis() - start;
        if (currentTime > 1660044473016l) {
                System.out.println(currentTime + "");
        }
    }

    /**
     * Holder class for the singleton. Its private constructor keeps it from being instantiated,
     * and its static field is set once, when the class is initialized.
     */
    public static class InnerAdPreLoader {

        private static final AdPreLoader AD_PRE_LOADER = new AdPreLoader();

        private InnerAdPreLoader() {}
    }
}
