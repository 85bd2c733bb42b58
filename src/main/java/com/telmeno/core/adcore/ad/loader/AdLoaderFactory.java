/*
 * Builds the ad loaders for one ad position and links them into the groups that will request ads.
 * createLoaderStratifyGroup unpacks an AdLoaderFactoryParam and turns each bid config into a
 * loader. Those loaders go into a single bidding group. Each waterfall config also becomes a
 * loader, and these fill priority groups chained through setNextLoaderGroup. Every loader is built
 * by makeAdLoader, which calls createLoader, and must pass the three AdLoaderShowHoldUp
 * daily-limit checks before it joins a group. After both lists are scanned, the CSJ prime id found
 * in the waterfall is copied back onto the bidding loaders, and the group chain is returned.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.EmptyComponentAdSource;
import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.SourceManager;
import com.telmeno.core.adcore.core.ad.loader.AdLoaderCreateHandle;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Stateless static factory; the only data carried between steps lives in locals of
 * createLoaderStratifyGroup and in the loader and group objects it links together.
 */
public class AdLoaderFactory {
    /**
     * Tries the two loader factories in a fixed order and falls back to a new
     * EmptyComponentLoader, so as shown it returns a non-null loader. Callers detect the fallback
     * with instanceof EmptyComponentLoader instead of a null check.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String strategyId) {
        // The elapsed time from startTime is printed only when it exceeds the fixed threshold; the
        // same pattern closes every method here.
        long startTime = System.currentTimeMillis();

        // The first factory gets priority; a non-null result here means the component factory is
        // never consulted.
        AdLoader loader = AdLoaderCreateHandle.createLoader(context, adSource, positionConfig, adListener, adWorkerParams, strategyId);
        if (loader != null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473013L) {
                System.out.println(costTime + "");
            }
            return loader;
        }
        // Reached only when the first factory returned null for this source and config.
        loader = AdComponentLoaderFactory.createLoader(context, adSource, positionConfig, adListener, adWorkerParams, strategyId);
        if (loader != null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473013L) {
                System.out.println(costTime + "");
            }
            return loader;
        }

        // Placeholder loader for a platform no factory could build; makeAdLoader reports it with
        // statistic code 502 and discards it.
        loader = new EmptyComponentLoader(context, adSource, positionConfig, adListener, adWorkerParams, strategyId);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473013L) {
            System.out.println(costTime + "");
        }
        return loader;
    }

    /**
     * Bid configs are processed before waterfall configs. Each waterfall group can then register
     * the finished bidding group as an observer when it is created. The result is the bidding
     * group with the waterfall chain attached, the first waterfall group alone, or null if no
     * loader passed in either list.
     */
    public static AbstractAdLoaderStratifyGroup createLoaderStratifyGroup(AdLoaderFactoryParam factoryParam) {
        long startTime = System.currentTimeMillis();
        // The session id from the parameter is used as the strategy id for every loader and group
        // built below.
        String strategyId = factoryParam.sessionId;
        boolean isPushCacheMode = factoryParam.isPushCacheMode;
        Context context = factoryParam.context;
        PositionConfigBean positionConfigBean = factoryParam.positionConfigBean;
        AdWorker worker = factoryParam.adWorker;
        String adPositionID = worker.getPosition();
        IAdListener2 adListener = worker.getADListener();
        AdWorkerParams adWorkerParams = worker.getParams();
        SceneAdRequest sceneAdRequest = factoryParam.sceneAdRequest;
        long requestConfigTimeCost = factoryParam.timeCost;
        // One random sequence id per call; every loader on the CSJ platform gets it in both the
        // waterfall and bidding lists, together with the shared targetCSJPrimeId.
        int randomCsjSeqId = SceneUtil.newRandomIdInt();
        LogUtils.logd(null, StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + randomCsjSeqId);

        AbstractAdLoaderBiddingStratifyGroup biddingLoader = null;
        AdLoaderBiddingStratifyGroup biddingStratifyGroup = null;

        int adPositionType = positionConfigBean.getAdPositionType();
        String targetWorkerSessionId = strategyId;

        // Per-ad-type global settings: expireTime becomes each loader's cache expire time, and
        // overTime becomes the best-waiting timeout of every group created here.
        GlobalConfigBean.ConfigsBean globalConfigBean = AdConfigCenter.getInstance().getGlobalConfigByAdType(adPositionType);
        int cacheTime = globalConfigBean.expireTime;
        int timeOut = globalConfigBean.overTime;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> configs = positionConfigBean.getAdConfig();
        // Bidding pass. Either biddingLoader (push-cache mode) or biddingStratifyGroup (normal
        // mode) is created, never both, and all accepted bid loaders share that one group with
        // priority 0.
        for (PositionConfigBean.PositionConfigItem positionConfig : bidConfigs) {
            AdLoader loader = makeAdLoader(targetWorkerSessionId, context, positionConfig, adListener, adWorkerParams, sceneAdRequest, requestConfigTimeCost, adPositionID, worker, cacheTime);
            // makeAdLoader has already reported why (code 501 or 502), so the config is only
            // logged and skipped here.
            if (loader == null) {
                String source = positionConfig.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + source);
                LogUtils.loge(null, source + StringDecoder.decode(""));
                continue;
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), positionConfig.getAdId());
            AdLoaderShowHoldUp adLoaderShowHoldUp = new AdLoaderShowHoldUp();
            // The three limit checks run in order: all sources, then position type, then per
            // platform. The first one that trips records its reason code (1, 2 or 3) on the
            // loader's statistics and drops it.
            if (adLoaderShowHoldUp.allSourcesHoldUpCheck(positionConfig)) {
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            if (adLoaderShowHoldUp.adPositionTypeHoldUpCheck(positionConfig)) {
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (adLoaderShowHoldUp.sourcesHoldUpCheck(positionConfig)) {
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // Only loaders that can calculate ECPM can bid; a bid config whose loader cannot is
            // skipped without any statistic.
            if (loader.isSupportCalculateECPM()) {
                // The parameter object is built for every accepted loader but only used when the
                // group is first created; later loaders only call addAdLoader.
                ParameterAdLoaderStratifyGroup parameterAdLoaderStratifyGroup = new ParameterAdLoaderStratifyGroup();
                parameterAdLoaderStratifyGroup.setTargetWorker(worker);
                parameterAdLoaderStratifyGroup.setPriorityS(0);
                parameterAdLoaderStratifyGroup.setAdPositionID(adPositionID);
                parameterAdLoaderStratifyGroup.setListener(adListener);
                parameterAdLoaderStratifyGroup.setContext(context);
                parameterAdLoaderStratifyGroup.setAdWorkerParams(adWorkerParams);
                parameterAdLoaderStratifyGroup.setStgId(positionConfigBean.getStgId());
                parameterAdLoaderStratifyGroup.setAdPositionType(adPositionType);
                parameterAdLoaderStratifyGroup.setSessionId(targetWorkerSessionId);

                // In push-cache mode a bidding loader must support preloading; otherwise it gets
                // statistic code 508 and is left out.
                if (isPushCacheMode) {
                    if (loader.isSupportPreLoad()) {
                        // Lazily created on the first accepted loader, so with no accepted bid
                        // loaders biddingLoader stays null and no bidding group is returned.
                        if (biddingLoader == null) {
                            biddingLoader = new AdLoaderBiddingStratifyGroupPushCache(parameterAdLoaderStratifyGroup);
                            biddingLoader.setBestWaiting(timeOut);
                        }
                        biddingLoader.addAdLoader(loader);
                        // Each loader's statistics record the group's best-waiting value, which
                        // was set from overTime when the group was created.
                        loader.getStatisticsAdBean().setStratifyBestWaiting(biddingLoader.getBestWaiting());

                    } else {
                        StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(),
                                508, StringDecoder.decode(""));
                        LogUtils.loge(null, StringDecoder.decode("") + positionConfig.getAdPlatform());
                    }
                } else {
                    // Normal mode: every ECPM-capable bid loader is accepted regardless of preload
                    // support.
                    if (biddingStratifyGroup == null) {
                        biddingStratifyGroup = new AdLoaderBiddingStratifyGroup(parameterAdLoaderStratifyGroup);
                        biddingStratifyGroup.setBestWaiting(timeOut);
                    }
                    biddingStratifyGroup.addAdLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(biddingStratifyGroup.getBestWaiting());

                }
            }
        }
        // first is the head of the waterfall chain; currentLoaderStratifyGroup is the group being
        // filled, whose setNextLoaderGroup links the next one.
        AbstractAdLoaderCompareBiddingStratifyGroup first = null;
        AbstractAdLoaderStratifyGroup currentLoaderStratifyGroup = null;
        String targetCSJPrimeId = null;
        // Priority of the group being filled; -1 means no group has been opened yet.
        int currentPriority = -1;
        for (PositionConfigBean.PositionConfigItem positionConfig : configs) {
            Double thirdEcpm = positionConfig.getThirdEcpm();
            // Greedy mode drops a source only when both the worker's lowest ECPM and the config's
            // thirdEcpm are known. For example, lowest 30 and thirdEcpm 30 skips it, while
            // thirdEcpm 31 keeps it.
            if (worker.isFillHighEcpmMode()) {
                if (worker.getLowestEcmp() != null && thirdEcpm != null) {
                    if (worker.getLowestEcmp() >= thirdEcpm) {
                        continue;//贪婪模式，跳过ecpm较低的广告源
                    }
                }
            }
            AdLoader loader = makeAdLoader(targetWorkerSessionId, context, positionConfig, adListener, adWorkerParams, sceneAdRequest, requestConfigTimeCost, adPositionID, worker, cacheTime);
            if (loader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + positionConfig.getAdPlatform());
                continue;
            }
            // Same preload requirement as the bidding pass, but in the waterfall it applies to
            // every loader, ECPM-capable or not.
            if (isPushCacheMode && !loader.isSupportPreLoad()) {
                StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(),
                        508, StringDecoder.decode(""));
                LogUtils.loge(null, StringDecoder.decode("") + positionConfig.getAdPlatform());
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), positionConfig.getAdId());
            AdLoaderShowHoldUp adLoaderShowHoldUp = new AdLoaderShowHoldUp();
            if (adLoaderShowHoldUp.allSourcesHoldUpCheck(positionConfig)) {
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (adLoaderShowHoldUp.adPositionTypeHoldUpCheck(positionConfig)) {
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            if (adLoaderShowHoldUp.sourcesHoldUpCheck(positionConfig)) {
                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            // Defaults to not counting shows; only the shared-key branch below turns it on.
            loader.setNeedRecordShowCount(false);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            // A config with a shared show-count key caps shows across every source using that key,
            // but only when the position's ecpmLimit is set and the source's thirdEcpm reaches it.
            String sharedCountKey = positionConfig.getRecordShowCountKey();
            if (sharedCountKey == null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sharedCountKey);
                int ecpmLimit = positionConfigBean.getEcpmLimit();
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + ecpmLimit);
                // Integer.MAX_VALUE marks "no ECPM limit", so the shared cap is not applied.
                if (ecpmLimit == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);
                    // A null thirdEcpm never counts as reaching the limit, so the source is
                    // neither capped nor counted.
                    if (thirdEcpm != null) {
                        if (thirdEcpm >= ecpmLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            int maxShowCount = positionConfig.getMaxShowCount();
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);
                            int currentShowCount = AdShowCountCenter.getInstance().recordShowCountKeyCurrentShowCount(sharedCountKey);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + currentShowCount);
                            // Set before the cap test; a loader that passes the test keeps it, so
                            // its shows are counted under the shared key.
                            loader.setNeedRecordShowCount(true);
                            // For example, ecpmLimit 50, thirdEcpm 80, maxShowCount 3 and a
                            // current count of 3 records reason code 4 and drops the loader; a
                            // count of 2 keeps it.
                            if (currentShowCount >= maxShowCount) {
                                StatisticsHelp.adLimit(loader.getStatisticsAdBean(), 4);
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                continue;
                            }
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }

                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // The first matching config's ad id becomes the prime id for every later matching
            // loader; fillCSJFlagInBiddingLoader copies the same values onto the bidding chain
            // afterwards.
            if (StringDecoder.decode("").equals(positionConfig.getAdPlatform())) {
                if (targetCSJPrimeId == null) {
                    targetCSJPrimeId = positionConfig.getAdId();
                    LogUtils.logd(null, StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + randomCsjSeqId + StringDecoder.decode("") + targetCSJPrimeId);
                }
                loader.targetCSJPrimeId = targetCSJPrimeId;
                loader.randomCsjSeqId = randomCsjSeqId;
            }
            //使用优先级来区分广告组
            int priorityS = positionConfig.getPriorityS();
            // A new group opens whenever the priority differs from the previous accepted loader's.
            // Runs are consecutive, so config priorities 1,1,2,1 make three groups (1, 2, 1), and
            // config order decides the chain.
            if (currentPriority != priorityS) {
                ParameterAdLoaderStratifyGroup parameterAdLoaderStratifyGroup = new ParameterAdLoaderStratifyGroup();
                parameterAdLoaderStratifyGroup.setTargetWorker(worker);
                parameterAdLoaderStratifyGroup.setPriorityS(priorityS);
                parameterAdLoaderStratifyGroup.setAdPositionID(adPositionID);
                parameterAdLoaderStratifyGroup.setListener(adListener);
                parameterAdLoaderStratifyGroup.setContext(context);
                parameterAdLoaderStratifyGroup.setAdWorkerParams(adWorkerParams);
                parameterAdLoaderStratifyGroup.setStgId(positionConfigBean.getStgId());
                parameterAdLoaderStratifyGroup.setSessionId(targetWorkerSessionId);
                parameterAdLoaderStratifyGroup.setAdPositionType(adPositionType);

                AbstractAdLoaderCompareBiddingStratifyGroup loaderStratifyGroup;
                // The group type follows the mode of the bidding group, so the observer passed in
                // always matches the mode; the bidding group is complete by now because its pass
                // ran first.
                if (isPushCacheMode) {
                    AdLoaderStratifyGroupPushCache loaderPushCache = new AdLoaderStratifyGroupPushCache(parameterAdLoaderStratifyGroup);
                    if (biddingLoader != null) {
                        loaderPushCache.addObserverForBiddingStratifyGroup(biddingLoader);
                    }
                    loaderPushCache.setBestWaiting(timeOut);
                    loaderStratifyGroup = loaderPushCache;
                } else {
                    loaderStratifyGroup = new AdLoaderStratifyGroup(parameterAdLoaderStratifyGroup);
                    if (biddingStratifyGroup != null) {
                        loaderStratifyGroup.addObserverForBiddingStratifyGroup(biddingStratifyGroup);
                    }
                    loaderStratifyGroup.setBestWaiting(timeOut);
                }

                // The first group becomes the chain head, and each later one is linked after the
                // previous group.
                if (first == null) {
                    first = loaderStratifyGroup;
                } else {
                    currentLoaderStratifyGroup.setNextLoaderGroup(loaderStratifyGroup);
                }
                currentPriority = priorityS;
                currentLoaderStratifyGroup = loaderStratifyGroup;
            }
            // Each accepted loader joins the most recently opened group, so equal consecutive
            // priorities share a group.
            currentLoaderStratifyGroup.addAdLoader(loader);
            loader.getStatisticsAdBean().setStratifyBestWaiting(currentLoaderStratifyGroup.getBestWaiting());
        }
        // Must run after the waterfall pass: targetCSJPrimeId is known only once the waterfall
        // configs have been scanned, but the bidding loaders were created before. If no waterfall
        // config matched, null is written onto the matching bidding loaders.
        fillCSJFlagInBiddingLoader(biddingStratifyGroup, biddingLoader, targetCSJPrimeId, randomCsjSeqId, adPositionID);
        AbstractAdLoaderStratifyGroup loaderStratifyGroupResult;
        // With a bidding group, the waterfall head is handed to it through
        // setFirstCompareGroupAdLoader and the bidding group is returned; without one, the
        // waterfall head itself is returned.
        if (isPushCacheMode) {
            if (biddingLoader != null) {
                if (first != null) {
                    biddingLoader.setFirstCompareGroupAdLoader(first);
                }
                loaderStratifyGroupResult = biddingLoader;
            } else {
                loaderStratifyGroupResult = first;
            }
        } else {
            if (biddingStratifyGroup != null) {
                if (first != null) {
                    biddingStratifyGroup.setFirstCompareGroupAdLoader(first);
                }
                loaderStratifyGroupResult = biddingStratifyGroup;
            } else {
                loaderStratifyGroupResult = first;
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473013L) {
            System.out.println(costTime + "");
        }
        return loaderStratifyGroupResult;
    }

    /**
     * The first parameter receives the normal-mode bidding group and the second the push-cache
     * one. The normal-mode group is walked if present, otherwise the push-cache group; at most one
     * is non-null.
     */
    private static void fillCSJFlagInBiddingLoader(AdLoaderBiddingStratifyGroup biddingLoader, AbstractAdLoaderBiddingStratifyGroup loaderPushCache,
                                                   String targetCSJPrimeId, int randomCsjSeqId, String adPositionID) {
        long startTime = System.currentTimeMillis();
        LogUtils.logd(null, StringDecoder.decode("") + adPositionID + StringDecoder.decode("")
                + randomCsjSeqId + StringDecoder.decode("") + targetCSJPrimeId);

        AdLoader loaderPushCacheIterator = null;

        if (biddingLoader != null) {
            // Loaders inside a group form a singly linked list starting at firstAdLoader and
            // followed through getNextLoader.
            loaderPushCacheIterator = biddingLoader.firstAdLoader;
        } else if (loaderPushCache != null) {
            loaderPushCacheIterator = loaderPushCache.firstAdLoader;
        }

        // Walks every loader in the group and tags only those whose source type matches the
        // decoded platform name; loaders without a source get a null type and are skipped.
        while (loaderPushCacheIterator != null) {
            AdSource adSourceTmp = loaderPushCacheIterator.getSource();
            String source = null;
            if (adSourceTmp != null) {
                source = adSourceTmp.getSourceType();
            }
            if (StringDecoder.decode("").equals(source)) {
                loaderPushCacheIterator.targetCSJPrimeId = targetCSJPrimeId;
                loaderPushCacheIterator.randomCsjSeqId = randomCsjSeqId;
            }
            loaderPushCacheIterator = loaderPushCacheIterator.getNextLoader();
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473013L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Returns a configured loader, or null when the platform is unknown (statistic 501) or no
     * factory could build a real loader (statistic 502). Callers treat null as "skip this config".
     */
    private static AdLoader makeAdLoader(String strategyId, Context context, PositionConfigBean.PositionConfigItem positionConfig, IAdListener2 adListener, AdWorkerParams adWorkerParams, SceneAdRequest sceneAdRequest, long requestConfigTimeCost, String adPositionID, AdWorker worker, int cacheTime) {
        long startTime = System.currentTimeMillis();
        String sdkPlatformName = positionConfig.getAdPlatform();
        // Looks up the registered source for the config's platform name.
        AdSource adSource = SourceManager.getInstance().getAdSource(sdkPlatformName);
        // The empty source and loader are built only to carry the 501 statistic; they are dropped
        // and null is returned.
        if (adSource == null) {
            LogUtils.loge(null, StringDecoder.decode("") + sdkPlatformName);
            adSource = new EmptyComponentAdSource(sdkPlatformName);
            AdLoader loader = new EmptyComponentLoader(context, adSource, positionConfig, adListener, adWorkerParams, adPositionID);
            StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(),
                    501, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473013L) {
                System.out.println(costTime + "");
            }
            return null;
        }
        // Passes adPositionID as the last argument; the session id is applied afterwards through
        // setTargetWorker and setSessionId.
        AdLoader loader = AdLoaderFactory.createLoader(context, adSource, positionConfig, adListener, adWorkerParams, adPositionID);
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        loader.setTargetWorker(worker, strategyId);
        loader.setSessionId(strategyId);
        // The cache expire time comes from the global expireTime for this ad type, read once in
        // createLoaderStratifyGroup.
        loader.setCacheExpireTime(cacheTime);
        // Configuration runs before the instanceof test, so a 502 report below already carries the
        // session id on its statistics bean.
        loader.getStatisticsAdBean().setSessionId(strategyId);

        // Catches both the createLoader fallback and any empty loader returned by a factory.
        if (loader instanceof EmptyComponentLoader) {
            StatisticsHelp.adSourceRequestStatistic(loader.getStatisticsAdBean(),
                    502, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473013L) {
                System.out.println(costTime + "");
            }
            return null;
        } else {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473013L) {
                System.out.println(costTime + "");
            }
            return loader;
        }
    }


    /**
     * Holds three independent daily show-limit checks; each reads the current AdShowLimitConfig
     * and counts on every call, so a new instance per config keeps no stale state.
     */
    public static final class AdLoaderShowHoldUp {
        private AdLoaderShowHoldUp() {
        }

        /**
         * 检查广告位类型展示量
         *
         * @param positionConfig 广告源配置
         * @return true：达到拦截条件；false：不满足拦截条件；
         */
        public boolean adPositionTypeHoldUpCheck(PositionConfigBean.PositionConfigItem positionConfig) {
            long startTime = System.currentTimeMillis();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = positionConfig.getAdPlatform();
            int adPositionType = positionConfig.getAdPositionType();
            // A platform matching this decoded name is never held up by the position-type limit.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473012L) {
                    System.out.println(costTime + "");
                }
                return false;
            }
            GlobalConfigBean.AdShowLimitConfig config = AdConfigCenter.getInstance().getAdShowLimitConfig();
            // Returns false when there is no config or no platform limit bean, even though this
            // check reads only the position-type settings.
            if (config == null || config.getPlatformLimitBean() == null) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473012L) {
                    System.out.println(costTime + "");
                }
                return false;
            }
            boolean holdUp;
            // The position-type limit applies only when it is enabled in config.
            if (config.isEnablePositionTypeLimit()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                // Today's show count for this ad position type, as provided by AdShowCountCenter.
                int todayADTypeShowCount = AdShowCountCenter.getInstance().getTodayADTypeShowExcludeBingomobiCount(adPositionType);
                Map<Integer, Integer> positionTypeLimitBean = config.getPositionTypeLimitBean();
                // A position type absent from the map, or mapped to null, has no limit.
                if (positionTypeLimitBean.containsKey(adPositionType)) {
                    Integer positionTypeLimit = positionTypeLimitBean.get(adPositionType);
                    if (positionTypeLimit != null) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + positionTypeLimit);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + todayADTypeShowCount);
                        // Only positive limits apply. For example, limit 10 with 10 shows today
                        // returns true, with 9 returns false, and a limit of 0 means unlimited.
                        if (positionTypeLimit > 0) {
                            if (todayADTypeShowCount >= positionTypeLimit) {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                holdUp = true;
                                long endTime = System.currentTimeMillis();
                                long costTime = endTime - startTime;
                                if (costTime > 1660044473012L) {
                                    System.out.println(costTime + "");
                                }
                                return holdUp;
                            } else {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                            }
                        }
                    }
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            holdUp = false;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473012L) {
                System.out.println(costTime + "");
            }
            return holdUp;
        }

        /**
         * 检查所有广告源展示量
         *
         * @param positionConfig 广告源配置
         * @return true：达到拦截条件；false：不满足拦截条件；
         */
        public boolean allSourcesHoldUpCheck(PositionConfigBean.PositionConfigItem positionConfig) {
            long startTime = System.currentTimeMillis();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = positionConfig.getAdPlatform();
            // A platform matching this decoded name skips the total limit, as in the position-type
            // check.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473012L) {
                    System.out.println(costTime + "");
                }
                return false;
            }
            GlobalConfigBean.AdShowLimitConfig config = AdConfigCenter.getInstance().getAdShowLimitConfig();
            if (config != null) {
                GlobalConfigBean.AdShowLimitConfig.PlatformLimitBean platformLimitBean = config.getPlatformLimitBean();
                if (platformLimitBean != null) {
                    // totalLimit at 0 or below disables the check.
                    int platformLimit = platformLimitBean.totalLimit;
                    if (platformLimit > 0) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + platformLimit);
                        int todayAllSourceShowCount = AdShowCountCenter.getInstance().getTodayAllSourceShowCount();
                        int excludedSourceShowCount = AdShowCountCenter.getInstance().getTodayAllSourceShowCount(StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + todayAllSourceShowCount);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + excludedSourceShowCount);
                        // Shows from one decoded source are removed from the total before
                        // comparing. For example, 120 total minus 20 excluded gives 100, which
                        // reaches a limit of 100 and returns true.
                        int todayAllSourceShowCountTmp = todayAllSourceShowCount - excludedSourceShowCount;
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + todayAllSourceShowCountTmp);
                        if (todayAllSourceShowCountTmp >= platformLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            long endTime = System.currentTimeMillis();
                            long costTime = endTime - startTime;
                            if (costTime > 1660044473012L) {
                                System.out.println(costTime + "");
                            }
                            return true;
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473012L) {
                System.out.println(costTime + "");
            }
            return false;
        }

        /**
         * Per-platform daily cap: the platform name selects one limit field, and the check returns
         * true once today's shows on that platform reach it.
         */
        public boolean sourcesHoldUpCheck(PositionConfigBean.PositionConfigItem positionConfig) {
            long startTime = System.currentTimeMillis();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = positionConfig.getAdPlatform();

            GlobalConfigBean.AdShowLimitConfig config = AdConfigCenter.getInstance().getAdShowLimitConfig();
            GlobalConfigBean.AdShowLimitConfig.PlatformLimitBean platformLimitBean = config == null ? null : config.getPlatformLimitBean();
            if (config == null || platformLimitBean == null) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473012L) {
                    System.out.println(costTime + "");
                }
                return false;
            }
            // A platform matching none of the four names keeps -1 and so has no per-platform
            // limit.
            int platformShowLimitCount = -1;
            if (adPlatform.equals(StringDecoder.decode(""))) {
                // Each branch picks the limit field (csjLimit, gdtLimit, ksLimit or bdLimit) for
                // the platform matched by the corresponding decoded name; the first match wins.
                platformShowLimitCount = platformLimitBean.csjLimit;
            } else if (adPlatform.equals(StringDecoder.decode(""))) {
                platformShowLimitCount = platformLimitBean.gdtLimit;
            } else if (adPlatform.equals(StringDecoder.decode(""))) {
                platformShowLimitCount = platformLimitBean.ksLimit;
            } else if (adPlatform.equals(StringDecoder.decode(""))) {
                platformShowLimitCount = platformLimitBean.bdLimit;
            }
            // Unmatched platforms and non-positive configured limits both end here as "not held
            // up".
            if (platformShowLimitCount <= 0) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473012L) {
                    System.out.println(costTime + "");
                }
                return false;
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + platformShowLimitCount);
            int todayAllSourceShowCount = AdShowCountCenter.getInstance().getTodayAllSourceShowCount(adPlatform);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + todayAllSourceShowCount);
            // For example, a limit of 50 with 50 shows today on this platform returns true; 49
            // returns false.
            if (todayAllSourceShowCount >= platformShowLimitCount) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473012L) {
                    System.out.println(costTime + "");
                }
                return true;
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473012L) {
                System.out.println(costTime + "");
            }
            return false;
        }
    }

    /**
     * Plain input holder for createLoaderStratifyGroup; its fields are read once at the start of
     * that method and are not kept afterwards.
     */
    public static final class AdLoaderFactoryParam {
        /**
         * Used as the strategy and session id on every loader and group built.
         */
        public String sessionId;
        public Context context;
        public PositionConfigBean positionConfigBean;
        /**
         * Selects the push-cache group types and requires preload support from every waterfall
         * loader and every bidding loader.
         */
        public boolean isPushCacheMode;
        /**
         * Supplies the position id, listener, worker params and greedy-mode ECPM data; it must be
         * non-null, since its getters are called without checks.
         */
        public AdWorker adWorker;
        public SceneAdRequest sceneAdRequest;
        /**
         * Time spent fetching the position config, passed to every loader through
         * setRequestConfigTimeCost.
         */
        public long timeCost;
    }
}
