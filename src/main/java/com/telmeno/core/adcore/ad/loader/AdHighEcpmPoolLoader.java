/*
 * Fills a high-eCPM ad cache pool with at most one load per ad position type at a time. The
 * position config list comes from the network, or from a local cache that is reused for up to 12
 * hours. startLoadHighEcpmAdPool turns that config into a queue read from its head, drops the
 * types the pool already holds and starts up to the requested number of loads. Each finished load
 * then pulls the next queue head, so the queue drains as loads complete. A set of in-flight types,
 * guarded by a read-write lock, keeps two loads of one type from running together. When a load
 * ends and the pool still has no cache for its type, a delayed retry reloads the config and loads
 * just that type, and the delay grows with a per-type retry count.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean.ErrorPositionConfigItem;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean.SuccessPositionConfigItem;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleAdListener;
import com.telmeno.core.adcore.ad.loader.cache.AdCachePool;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.ad.statistics.bean.CommonAdError;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecryptor;

/**
 * 高eCPM的AD缓存池的广告加载管理器
 */
public final class AdHighEcpmPoolLoader {
    private static final String AD_LOG_TAG = StringDecryptor.decrypt("");

    /**
     * 待准入到高eCPM待缓存池的广告位Config
     */
    private List<HighEcpmPositionConfigItem> preAllTypePositionConfigBeans = new ArrayList<>();

    /**
     * 高eCPM缓存池的上次拉取时间
     */
    private long lastFetchHighEcpmAdPoolTime;

    /**
     * 高eCPM缓存池的请求开始时间
     */
    private long startRequestTimeMillis;
    /**
     * 高eCPM缓存池的请求结束时间
     */
    private long finishRequestTimeMillis;

    /**
     * 正在缓存中的Scene广告位（放进缓存池+加载广告中）
     */
    private final Set<String> requestCacheSceneAdId = new HashSet<>();

    /**
     * 不同类型的广告位的缓存失败的重试次数
     */
    private final Map<String, Integer> positionTypeRetryCount = new HashMap<>();

    /**
     * 读写锁
     */
    private final ReadWriteLock loadingCacheSceneAdIdRWL = new ReentrantReadWriteLock();

    /**
     * Holder class for the single loader instance: the JVM initializes it on the first access to
     * its field, so the instance is created lazily and exactly once, even under concurrent first
     * calls.
     */
    public static class InnerAdHighEcpmPoolLoaderClass {
        private static final AdHighEcpmPoolLoader AD_HIGH_ECPM_POOL_LOADER = new AdHighEcpmPoolLoader();
    }

    /**
     * Returns the one shared loader; every method below works on the instance fields of this
     * single object.
     */
    public static AdHighEcpmPoolLoader getInstance() {
        long t1= System.currentTimeMillis();
        AdHighEcpmPoolLoader instance=InnerAdHighEcpmPoolLoaderClass.AD_HIGH_ECPM_POOL_LOADER;
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
        return instance;
    }

    /**
     * 设置某一种类型广告的加载重试次数
     *
     * @param cacheKey 广告AdPositionType
     * @param timeCount 重试次数
     */
    private void addTypeRetryCount(String cacheKey, int timeCount) {
        long t1= System.currentTimeMillis();
        // Overwrites any earlier count for the type. Its only caller passes the count used for the
        // delay just scheduled plus one, and nothing in this class lowers it, so each later retry
        // for the same type waits longer.
        positionTypeRetryCount.put(cacheKey, timeCount);
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    /**
     * 获取某个广告位当前的重试次数
     */
    private int getTypeRetryCount(String cacheKey) {
        long t1= System.currentTimeMillis();
        // Seeds a missing or null entry with 0 so the unboxing below always has a value; the first
        // call for a type returns 0 and leaves that entry in the map.
        if (positionTypeRetryCount.containsKey(cacheKey)) {
            if (positionTypeRetryCount.get(cacheKey) == null) {
                positionTypeRetryCount.put(cacheKey, 0);
            }
        } else {
            positionTypeRetryCount.put(cacheKey, 0);
        }
        int retryCount=positionTypeRetryCount.get(cacheKey);
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
        return retryCount;
    }

    /**
     * 计算某个类型的某一次重试的加载间隔
     *
     * @param retryForCount 重试次数（>=0）
     * @return 加载间隔（毫秒）
     */
    public static int calculateRetryTime(int retryForCount) {
        long t1= System.currentTimeMillis();
        // Logarithmic backoff in milliseconds, truncated to int. Count 0: ln(34 × 0.56155) ≈
        // 2.9493, × 71.45 ≈ 210.728, minus 179.997 ≈ 30.730 s, giving 30730. Count 1 gives about
        // 32801, so each further retry adds a little under the previous step.
        double retryTime = (Math.log((retryForCount + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0;
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
        return (int) retryTime;

    }

    /**
     * 12小时内且有缓存的配置时，直接使用缓存的配置；
     * 否则请求高eCPM缓存池配置项AdConfig,
     * 如果失败，且有缓存的配置，那么使用上次缓存的配置。
     * 如果失败，没有缓存配置，返回错误
     */
    private void startLoadAdFromNetWorkOrCache(ICommonRequestListener<List<HighEcpmPositionConfigItem>> iCommonRequestListener) {
        long t1= System.currentTimeMillis();
        // Overwritten on every config request, so loads started later report the timing of the
        // most recent request, not of the one that produced their config item.
        startRequestTimeMillis = System.currentTimeMillis();
        // Read before the age check, and captured by the failure callback so it can serve as a
        // fallback.
        HighEcpmPositionConfigBean localHighEcpmConfig = AdConfigCache.getFillHighEcpmPoolConfig();
        // 12 × 60 × 60 × 1000 = 43,200,000 ms. The last-fetch time starts at 0, so the first call
        // in a process goes to the network. A missing local config also forces a fetch, whatever
        // its age.
        if (System.currentTimeMillis() - lastFetchHighEcpmAdPoolTime > 12 * 60 * 60 * 1000
                || localHighEcpmConfig == null) {
            PositionConfigController.getInstance(SceneAdSdk.getApplication()).fetchHighEcpmAdPool(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                    long t1= System.currentTimeMillis();
                    // Only a successful fetch moves the last-fetch time, so after a failure the
                    // next call tries the network again instead of waiting 12 hours.
                    lastFetchHighEcpmAdPoolTime = System.currentTimeMillis();
                    finishRequestTimeMillis = System.currentTimeMillis();
                    // The listener gets the fresh list before the config is stored locally, so
                    // work it starts synchronously cannot yet see the new config through
                    // AdConfigCache.
                    iCommonRequestListener.onSuccess(highEcpmPositionConfigBeanToList(highEcpmPositionConfigBean));
                    AdConfigCache.putFillHighEcpmPoolConfig(highEcpmPositionConfigBean);
                    long t2= System.currentTimeMillis()-t1;
                   if(t2>1660044473005L) System.out.println(t2+"");
                }

                @Override
                public void onFail(String s) {
                    long t1= System.currentTimeMillis();
                    finishRequestTimeMillis = System.currentTimeMillis();
                    CommonAdError commonAdError = new CommonAdError();
                    commonAdError.errorType = StringDecryptor.decrypt("");
                    commonAdError.resultInfo = s;
                    StatisticsHelp.collectError(commonAdError);
                    // Falls back to the local config whatever its age, after recording the error
                    // for statistics; only when no local config exists does the caller get onFail.
                    if (localHighEcpmConfig != null) {
                        iCommonRequestListener.onSuccess(highEcpmPositionConfigBeanToList(localHighEcpmConfig));
                    } else {
                        iCommonRequestListener.onFail(s);
                    }
                    long t2= System.currentTimeMillis()-t1;
                   if(t2>1660044473005L) System.out.println(t2+"");
                }
            });
        } else {
            // Cache path: the listener runs synchronously, before this method returns, unlike the
            // network path.
            finishRequestTimeMillis = System.currentTimeMillis();
            iCommonRequestListener.onSuccess(highEcpmPositionConfigBeanToList(localHighEcpmConfig));
        }
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    private List<HighEcpmPositionConfigItem> highEcpmPositionConfigBeanToList(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long t1= System.currentTimeMillis();
        // Success items come first and error items after, in their own order; null or empty lists
        // are skipped, so an empty bean yields an empty list. A new ArrayList is built each time,
        // so callers can remove items without changing the bean's lists.
        List<HighEcpmPositionConfigItem> resultList = new ArrayList<>();
        List<SuccessPositionConfigItem> successPositionConfigItems = highEcpmPositionConfigBean.poolConfigs;
        if (successPositionConfigItems != null && !successPositionConfigItems.isEmpty()) {
            resultList.addAll(successPositionConfigItems);
        }
        List<ErrorPositionConfigItem> errorPositionConfigItems = highEcpmPositionConfigBean.errorPoolConfigs;
        if (errorPositionConfigItems != null && !errorPositionConfigItems.isEmpty()) {
            resultList.addAll(errorPositionConfigItems);
        }
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
        return resultList;
    }

    /**
     * 开始加载所有类型的广告
     *
     * @param queueSize 加载广告数量
     */
    private void startLoadAllTypeAd(int queueSize) {
        long t1= System.currentTimeMillis();
        // With nothing queued there is no load to start and no callback to wait for.
        if (preAllTypePositionConfigBeans == null || preAllTypePositionConfigBeans.isEmpty()) {
            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
            long t2= System.currentTimeMillis()-t1;
           if(t2>1660044473005L) System.out.println(t2+"");
            return;
        } else {
            List<HighEcpmPositionConfigItem> needRemovePoolPositionConfigBeans = new ArrayList<>();
            // Types that already have a cache entry in the pool need no load. removeAll compares
            // by equals, so every equal occurrence of such an item leaves the queue.
            for (HighEcpmPositionConfigItem highEcpmPositionConfigBean : preAllTypePositionConfigBeans) {
                if (AdCachePool.getHighEcpmCachePool().highEcpmPoolHasCache(String.valueOf(highEcpmPositionConfigBean.getAdPositionType()))) {
                    needRemovePoolPositionConfigBeans.add(highEcpmPositionConfigBean);
                }
            }
            //剔除待缓存的广告位中那些不需要缓存的
            preAllTypePositionConfigBeans.removeAll(needRemovePoolPositionConfigBeans);
            //结束了
            if (preAllTypePositionConfigBeans.isEmpty()) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473005L) System.out.println(t2+"");
                return;
            }

            // requestSize is the smaller of queueSize and the queue length. For example, 5 queued
            // items and queueSize 3 start 3 loads; queueSize 0 or below starts none.
            int requestSize = queueSize >= preAllTypePositionConfigBeans.size() ? preAllTypePositionConfigBeans.size() : queueSize;
            for (int i = 0; i < requestSize; i++) {
                //容错处理
                if (preAllTypePositionConfigBeans.isEmpty()) {
                    long t2= System.currentTimeMillis()-t1;
                   if(t2>1660044473005L) System.out.println(t2+"");
                    return;
                }
                //这里去加载第一个广告，这样就总是从头 取出广告
                preAdHighEcpmAdPool(preAllTypePositionConfigBeans.get(0));
            }

        }
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    /**
     * 真正发送广告请求，填充缓存池
     */
    private void pushCacheTypeHighEcpmAdPool(HighEcpmPositionConfigItem bean) {
        long t1= System.currentTimeMillis();
        // The type as a string is the shared key for the in-flight set, the retry counts and the
        // pool lookups.
        String adPositionType = String.valueOf(bean.getAdPositionType());
        final String adPoolId = bean.getAdPoolId();
        SceneAdRequest adPositionConfigBean = new SceneAdRequest(adPoolId);
        // A load of this type is already running, so nothing is started. Unlike the queue path,
        // this path leaves the queue alone.
        if (isRequestCacheIng(adPositionType)) {
            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + adPositionType + StringDecryptor.decrypt("") + adPoolId);
            long t2= System.currentTimeMillis()-t1;
           if(t2>1660044473005L) System.out.println(t2+"");
            return;
        }
        // Both outcomes clear the in-flight mark and schedule the delayed check. That check
        // returns at once when the pool now has this type, so a load that fills the pool ends the
        // retry cycle.
        SimpleAdListener iSceneAdListener = new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                long t1= System.currentTimeMillis();
                LogUtils.logi(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + adPoolId);
                removeCacheIng(adPositionType);
                startLoadHighEcpmAdPoolByDelayForCheck(adPositionType);
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473004L) System.out.println(t2+"");
            }

            @Override
            public void onAdFailed(String errorInfo) {
                long t1= System.currentTimeMillis();
                LogUtils.logi(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + adPoolId);
                removeCacheIng(adPositionType);
                startLoadHighEcpmAdPoolByDelayForCheck(adPositionType);
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473004L) System.out.println(t2+"");
            }
        };
        // Passes null for the worker params, whereas the queue path passes a new AdWorkerParams.
        AdWorker adWorker = new AdWorker(SceneAdSdk.getApplication(), adPositionConfigBean, null, iSceneAdListener);
        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + adPoolId);
        // Hands the worker the config item and the start and finish times of the latest config
        // request.
        adWorker.loadFillHighEcpmPool(bean, startRequestTimeMillis, finishRequestTimeMillis);
        //正在缓存的广告
        setRequestCacheIng(adPositionType);
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    /**
     * 将待缓存列表中的广告位加载到高eCPM缓存池，
     * 该类型正在缓存中时跳过并处理下一个
     */
    private void preAdHighEcpmAdPool(HighEcpmPositionConfigItem adPositionConfigItem) {
        long t1= System.currentTimeMillis();
        String adPositionType = String.valueOf(adPositionConfigItem.getAdPositionType());
        final String adPoolId = adPositionConfigItem.getAdPoolId();
        // Skip branch: drops the item and moves straight to the next head through
        // checkAdHighEcpmAdPoolItem, so a run of in-flight types is drained in one recursive chain
        // until a load starts or the queue empties.
        if (isRequestCacheIng(adPositionType)) {
            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + adPositionType + StringDecryptor.decrypt("") + adPoolId);
            preAllTypePositionConfigBeans.remove(adPositionConfigItem);
            checkAdHighEcpmAdPoolItem();
        } else {
            SceneAdRequest adPositionConfigBean = new SceneAdRequest(adPoolId);
            SimpleAdListener iSceneAdListener = new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    long t1= System.currentTimeMillis();
                    LogUtils.logi(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + adPositionType + StringDecryptor.decrypt("") + adPoolId);
                    //直接请求下一个
                    checkAdHighEcpmAdPoolItem();
                    removeCacheIng(adPositionType);
                    startLoadHighEcpmAdPoolByDelayForCheck(adPositionType);
                    long t2= System.currentTimeMillis()-t1;
                   if(t2>1660044473004L) System.out.println(t2+"");
                }

                @Override
                public void onAdFailed(String errorInfo) {
                    long t1= System.currentTimeMillis();
                    LogUtils.logw(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + adPositionType + StringDecryptor.decrypt("") + adPoolId);
                    // A failure also frees a slot, so the next queue head starts just as it does
                    // after a success.
                    checkAdHighEcpmAdPoolItem();
                    removeCacheIng(adPositionType);
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = adPositionConfigItem.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = adPositionConfigItem.getBidConfigs();
                    // A delayed retry is scheduled only when the item has at least one ad config
                    // or bid config; otherwise the type gets no retry from this path.
                    boolean hasNormalAd = (adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty());
                    if (hasNormalAd) {
                        startLoadHighEcpmAdPoolByDelayForCheck(adPositionType);
                    }
                    long t2= System.currentTimeMillis()-t1;
                   if(t2>1660044473004L) System.out.println(t2+"");
                }
            };
            AdWorker adWorker = new AdWorker(SceneAdSdk.getApplication(), adPositionConfigBean, new AdWorkerParams(), iSceneAdListener);
            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + adPositionType + StringDecryptor.decrypt("") + adPoolId);
            // Labels this worker's log output with the pool id.
            adWorker.setAdWorkerLog(StringDecryptor.decrypt("") + adPoolId);
            adWorker.loadFillHighEcpmPool(adPositionConfigItem, startRequestTimeMillis, finishRequestTimeMillis);
            //直接从待缓存列表中删除
            preAllTypePositionConfigBeans.remove(adPositionConfigItem);
            //正在缓存的广告
            setRequestCacheIng(adPositionType);
        }
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    /**
     * 请求结束，准备请求下一个
     */
    private void checkAdHighEcpmAdPoolItem() {
        long t1= System.currentTimeMillis();
        // No-op on an empty queue, which ends the chain of loads that completions keep pulling in.
        if (!preAllTypePositionConfigBeans.isEmpty()) {
            this.preAdHighEcpmAdPool(preAllTypePositionConfigBeans.get(0));
        }
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    /**
     * 开始拉取eCPM缓存池内容
     *
     * @param loadQueueSize 加载广告数量
     */
    public void startLoadHighEcpmAdPool(int loadQueueSize) {
        long t1= System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));

        ICommonRequestListener<List<HighEcpmPositionConfigItem>> iCommonRequestListener = new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> highEcpmPositionConfigBeans) {
                long t1= System.currentTimeMillis();
                // Replaces the queue with the new list, discarding any items left over from an
                // earlier run.
                preAllTypePositionConfigBeans = highEcpmPositionConfigBeans;
                startLoadAllTypeAd(loadQueueSize);
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473004L) System.out.println(t2+"");
            }

            @Override
            public void onFail(String s) {
                long t1= System.currentTimeMillis();
                // On failure only a log line is written; no load starts and no retry is scheduled
                // here.
                LogUtils.logi(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + s);
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473004L) System.out.println(t2+"");
            }
        };

        startLoadAdFromNetWorkOrCache(iCommonRequestListener);
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }

    /**
     * 开始拉取设置的广告位缓存到池中
     *
     * @param positionAdType 广告位类型
     */
    public void startLoadHighEcpmAdPoolByCacheKey(final String positionAdType) {
        long t1= System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + positionAdType);
        ICommonRequestListener<List<HighEcpmPositionConfigItem>> iCommonRequestListener = new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> highEcpmPositionConfigBeans) {
                long t1= System.currentTimeMillis();
                HighEcpmPositionConfigItem realPositionConfigItem = null;
                // Uses the first item whose type string equals the requested one and ignores later
                // matches. This path loads a single type and does not touch the queue.
                if (highEcpmPositionConfigBeans != null && !highEcpmPositionConfigBeans.isEmpty()) {
                    for (HighEcpmPositionConfigItem highEcpmPositionConfigItem : highEcpmPositionConfigBeans) {
                        if (positionAdType.equals(String.valueOf(highEcpmPositionConfigItem.getAdPositionType()))) {
                            realPositionConfigItem = highEcpmPositionConfigItem;
                            break;
                        }
                    }
                    if (realPositionConfigItem != null) {
                        pushCacheTypeHighEcpmAdPool(realPositionConfigItem);
                    } else {
                        //列表中没有该类型的广告位配置，不需要缓存
                        LogUtils.logi(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + positionAdType + StringDecryptor.decrypt(""));
                    }
                } else {
                    LogUtils.logi(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + positionAdType + StringDecryptor.decrypt(""));
                }
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473004L) System.out.println(t2+"");
            }

            @Override
            public void onFail(String s) {
                long t1= System.currentTimeMillis();
                LogUtils.logi(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + s);
                long t2= System.currentTimeMillis()-t1;
               if(t2>1660044473004L) System.out.println(t2+"");
            }
        };
        startLoadAdFromNetWorkOrCache(iCommonRequestListener);
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");

    }

    /**
     * 判断某一个类型的广告位是否正在预缓存中
     *
     * @param adPositionType 广告位类型
     * @return true：正在预缓存中，false 没有预缓存
     */
    private boolean isRequestCacheIng(String adPositionType) {
        long t1= System.currentTimeMillis();
        // Checks take the shared read lock so they can run together; adding and removing take the
        // write lock, which excludes them.
        try {
            loadingCacheSceneAdIdRWL.readLock().lock();
            return requestCacheSceneAdId.contains(adPositionType);
        } finally {
            loadingCacheSceneAdIdRWL.readLock().unlock();
            long t2= System.currentTimeMillis()-t1;
           if(t2>1660044473005L) System.out.println(t2+"");
        }
    }

    /**
     * 设置正在预缓存的广告位
     *
     * @param adPositionType 广告位类型
     */
    private void setRequestCacheIng(String adPositionType) {
        long t1= System.currentTimeMillis();
        // Exclusive lock so the set is not changed while another thread reads or changes it.
        loadingCacheSceneAdIdRWL.writeLock().lock();
        try {
            requestCacheSceneAdId.add(adPositionType);
        } finally {
            loadingCacheSceneAdIdRWL.writeLock().unlock();
            long t2= System.currentTimeMillis()-t1;
           if(t2>1660044473005L) System.out.println(t2+"");
        }
    }

    /**
     * 移除正在预缓存的广告位 - 换为请求结束
     *
     * @param adPositionType 广告位类型
     */
    private void removeCacheIng(String adPositionType) {
        long t1= System.currentTimeMillis();
        loadingCacheSceneAdIdRWL.writeLock().lock();
        try {
            requestCacheSceneAdId.remove(adPositionType);
        } finally {
            loadingCacheSceneAdIdRWL.writeLock().unlock();
            long t2= System.currentTimeMillis()-t1;
           if(t2>1660044473005L) System.out.println(t2+"");
        }
    }

    /**
     * 计算重试间隔，延迟后重新加载该类型的广告位
     */
    private void startLoadHighEcpmAdPoolByDelayForCheck(final String adPositionType) {
        long t1= System.currentTimeMillis();
        // The pool already holds this type, so no retry is needed and the count stays as it is.
        if (AdCachePool.getHighEcpmCachePool().highEcpmPoolHasCache(adPositionType)) {
            long t2= System.currentTimeMillis()-t1;
           if(t2>1660044473005L) System.out.println(t2+"");
            return;
        }
        // Same seeding as getTypeRetryCount, which performs it again; the map holds an entry for
        // this type after this block.
        if (positionTypeRetryCount.containsKey(adPositionType)) {
            if (positionTypeRetryCount.get(adPositionType) == null) {
                positionTypeRetryCount.put(adPositionType, 0);
            }
        } else {
            positionTypeRetryCount.put(adPositionType, 0);
        }
        final int retryCount = getTypeRetryCount(adPositionType);
        // The delay comes from the current count: the first retry waits 30730 ms and the second
        // 32801 ms.
        int delayTime = calculateRetryTime(retryCount);

        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + adPositionType + StringDecryptor.decrypt("") + delayTime);
        // Runs on the UI thread after the delay. The cache is checked again when it runs, because
        // another load may have filled the pool in the meantime.
        ThreadUtils.runInUIThreadDelayed(() -> {
            long t1A= System.currentTimeMillis();
            if (AdCachePool.getHighEcpmCachePool().highEcpmPoolHasCache(adPositionType)) {
                long t2A= System.currentTimeMillis()-t1A;
               if(t2A>1660044473005L) System.out.println(t2A+"");
                return;
            }
            // The count is raised before the reload so the next failure waits longer. The reload
            // goes through startLoadHighEcpmAdPoolByCacheKey, which fetches the config again if it
            // is older than 12 hours.
            addTypeRetryCount(adPositionType, retryCount + 1);
            startLoadHighEcpmAdPoolByCacheKey(adPositionType);
            long t2A= System.currentTimeMillis()-t1A;
           if(t2A>1660044473005L) System.out.println(t2A+"");
        }, delayTime);
        long t2= System.currentTimeMillis()-t1;
       if(t2>1660044473005L) System.out.println(t2+"");
    }
}
