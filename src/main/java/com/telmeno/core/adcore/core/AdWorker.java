/*
 * Loads and shows the ads of one position, one session at a time. Each load call picks a mode,
 * starts a fresh session id and drops the previous layer group. It then builds a new group from a
 * cached loader, a fetched or kept strategy, or a pool config. That group reports through one
 * internal listener, which posts every event to the app's listeners on the main thread. The mode
 * decides the cache key, where the session pool's ads are flushed, and what the statistics report.
 * Config answers from an older session are ignored.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AbstractAdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderCacheStratifyGroup;
import com.telmeno.core.adcore.ad.loader.AdLoaderFactory;
import com.telmeno.core.adcore.ad.loader.AdPreLoader;
import com.telmeno.core.adcore.ad.loader.ParameterAdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.cache.AdCachePool;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.cache.ICachePoolOperate;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.FillHighEcpmCacheAdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads and shows the ad of one position for the app. load() takes a cached ad of the position when there is one,
 * else gets the position's strategy (from the server, or the rule kept from the last time) and loads its layers of ad
 * sources; the listener hears the result on the main thread. show() shows the best loaded ad. The other load modes
 * fill the caches ahead (preload, high-ecpm pool, a better ad than the cached one, a virtual position's cache).
 */
public class AdWorker {

    /**
     * Load modes. Each load method sets one of these in mMode, and uploadAdUnitRequestEvent()
     * reports the value as the request type.
     */
    static final int MODE_NORMAL = 0;
    static final int MODE_PUSH_CACHE = 1;
    static final int MODE_FILL_HIGH_ECPM = 2;
    static final int MODE_FILL_HIGH_ECPM_POOL = 3;
    static final int MODE_FILL_VAD_POS_ID_CACHE = 4;
    static final int MODE_VAD_POS_ID_REQUEST = 5;

    private final Context mContext;
    private final SceneAdRequest mRequest;
    private final AdWorkerParams mParams;
    /**
     * Copy-on-write, because the main thread iterates the listeners in WorkerListener while the
     * app may add or replace them from another thread.
     */
    private final List<IAdListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * The single listener handed to every loader and group, so all events pass through
     * WorkerListener.
     */
    private final IAdListener2 mListener = new WorkerListener();
    /**
     * This worker's own pool, named "session_" plus the position. refreshCacheToAdCachePool()
     * moves its ads into a shared pool.
     */
    private final ICachePoolOperate mSessionPool;
    /**
     * Source requests counted per session id, as read by uploadAdUnitRequestEvent().
     */
    private final Map<String, Integer> mUnitRequestNum = new HashMap<>();
    private final List<String> mUploadedSessions = new ArrayList<>();
    private final StringBuilder mDebugMessage = new StringBuilder();
    private int mMode = MODE_NORMAL;
    /**
     * Changed by every load call. Config callbacks compare their captured id with it to drop stale
     * answers.
     */
    private String mSessionId;
    private long mLoadStartTime;
    private PositionConfigBean mConfig;
    private AbstractAdLoaderStratifyGroup mGroup;
    private Double mLowestEcpm;
    private boolean mLoadVAdPosIdHostRequest;
    private boolean mDestroyed;
    /**
     * Incremented before each show and passed to the group, so the first show passes 1.
     */
    private int mShowCount;
    private String mWorkerLog;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        mContext = context;
        mRequest = request;
        mParams = params != null ? params : new AdWorkerParams();
        if (listener != null) mListeners.add(listener);
        mSessionPool = AdCachePool.newCachePool("session_" + (request != null ? request.getAdPosition() : ""));
    }

    /** A worker for the same position that loads into the cache. */
    public static AdWorker newCacheAdWorker(AdWorker worker) {
        // Shares only the context and request. It gets fresh params and no listener, and stays in
        // normal mode until one of its load methods sets a mode.
        return new AdWorker(worker.mContext, worker.mRequest, new AdWorkerParams(), null);
    }

    // ---- listeners ----

    public void setAdListener(IAdListener listener) {
        // Replaces every listener; null just clears them.
        mListeners.clear();
        if (listener != null) mListeners.add(listener);
    }

    public void addAdListener(IAdListener listener) {
        if (listener != null) mListeners.add(listener);
    }

    /** The listener the position's loaders and layers report to (hands on to the app's, on the main thread). */
    public IAdListener2 getADListener() {
        return mListener;
    }

    public AdWorkerParams getParams() {
        return mParams;
    }

    // ---- what this worker loads ----

    public String getPosition() {
        return mRequest != null ? mRequest.getAdPosition() : null;
    }

    public String getVAdPosId() {
        return mConfig != null ? mConfig.getVAdPosId() : null;
    }

    int getPositionType() {
        return mConfig != null ? mConfig.getAdPositionType() : 0;
    }

    /** The key of the position's normal cache: the virtual position when it fills one, the position type in pool mode. */
    public String getNormalCacheKey() {
        // For example, in fill-virtual-position mode with a virtual id "v1", the key is "v1". If
        // that id is empty, the key falls back to the position. In pool mode the key is the
        // position type, which is 0 before any config is set.
        if (mMode == MODE_FILL_HIGH_ECPM_POOL) return String.valueOf(getPositionType());
        String vAdPosId = getVAdPosId();
        if ((isFillVAdPosIdCacheMode() || isVAdPosIdRequestMode()) && !TextUtils.isEmpty(vAdPosId)) return vAdPosId;
        return getPosition();
    }

    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(getPositionType());
    }

    public ICachePoolOperate getSessionCachePool() {
        return mSessionPool;
    }

    public boolean isNormalMode() { return mMode == MODE_NORMAL; }
    public boolean isPushCacheMode() { return mMode == MODE_PUSH_CACHE; }
    public boolean isFillHighEcpmMode() { return mMode == MODE_FILL_HIGH_ECPM; }
    public boolean isFillHighEcpmPoolMode() { return mMode == MODE_FILL_HIGH_ECPM_POOL; }
    public boolean isFillVAdPosIdCacheMode() { return mMode == MODE_FILL_VAD_POS_ID_CACHE; }
    public boolean isVAdPosIdRequestMode() { return mMode == MODE_VAD_POS_ID_REQUEST; }
    /** Loads into a cache rather than for a show. */
    public boolean isCacheMode() { return mMode != MODE_NORMAL && mMode != MODE_VAD_POS_ID_REQUEST; }
    public boolean isLoadVAdPosIdHostRequest() { return mLoadVAdPosIdHostRequest; }
    public void setLoadVAdPosIdHostRequest() { mLoadVAdPosIdHostRequest = true; }
    /** In fill-high-ecpm mode: the ecpm of the cached ad to beat. */
    public Double getLowestEcmp() { return mLowestEcpm; }

    /** In high-ecpm-pool mode: the ecpm of the pool's best ad, which a bid must reach. */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        // Reads the pool's best ad without taking it out; no ad gives null, meaning no limit.
        AdLoader best = AdCachePool.getHighEcpmCachePool().getHighCacheJustReadNoShow(String.valueOf(getPositionType()));
        return best != null ? best.getEcpm() : null;
    }

    public AdLoader getSucceedLoader() {
        return mGroup != null ? mGroup.getSucceedLoader() : null;
    }

    // ---- load ----

    public void load() {
        // The mode is set before the destroyed check, so even a rejected call leaves the worker in
        // normal mode.
        mMode = MODE_NORMAL;
        if (mDestroyed) return;
        newSession();
        String position = getPosition();
        if (TextUtils.isEmpty(position)) {
            fail("no ad position");
            return;
        }
        // The position's own cache is tried first. The code-share pool is tried only when it is
        // switched on and a rule was kept. That rule becomes mConfig because the share-pool key is
        // derived from its position type.
        AdLoader cached = AdCachePool.getCachePool().getNormalCache(position);
        if (cached == null && AdConfigCenter.isOpenADCodeSharePool()) {
            PositionConfigBean rule = AdConfigCache.getAdRule(position);
            if (rule != null) {
                mConfig = rule;
                cached = AdCachePool.getAdCodeShareCachePool().getADCodeSharePoolCache(getAdCodeSharePoolCacheKey());
            }
        }
        if (cached != null) {
            loadFromCache(cached);
            // A cached ad is shown at once, and a high-ecpm fill is started to try to beat it.
            AdPreLoader.getInstance().loadFillHighEcpm(this);
            return;
        }
        requestConfig();
    }

    public void loadPushCache() {
        mMode = MODE_PUSH_CACHE;
        newSession();
        requestConfig();
    }

    public void loadFillVADPosIdCache() {
        mMode = MODE_FILL_VAD_POS_ID_CACHE;
        newSession();
        requestConfig();
    }

    public void loadFillHighEcpm(FillHighEcpmCacheAdLoader cacheAd) {
        mMode = MODE_FILL_HIGH_ECPM;
        // Without a cached ad there is no ecpm to beat, and mLowestEcpm stays null.
        mLowestEcpm = cacheAd != null ? cacheAd.getCachePlacementEcpm() : null;
        newSession();
        requestConfig();
    }

    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pool, long requestStart, long requestFinish) {
        mMode = MODE_FILL_HIGH_ECPM_POOL;
        newSession();
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionId(pool.getAdPoolId());
        config.setAdPositionType(pool.getAdPositionType());
        config.setAdConfig(pool.getAdConfig());
        config.setBidConfigs(pool.getBidConfigs());
        // The pool's config is built here without a fetch. A negative span is clamped, so start
        // 1000 and finish 900 give a time cost of 0.
        build(config, Math.max(0, requestFinish - requestStart));
    }

    /** Shows the ad another worker loaded for this virtual position. */
    public void loadVAdPosIdRequest(AdLoader adLoader) {
        mMode = MODE_VAD_POS_ID_REQUEST;
        newSession();
        loadFromCache(adLoader);
    }

    private void newSession() {
        mSessionId = SceneUtil.newSessionId();
        mLoadStartTime = System.currentTimeMillis();
        // The old group is destroyed before the new session, so only one group is active per
        // worker.
        if (mGroup != null) mGroup.destroy();
        mGroup = null;
    }

    private ParameterAdLoaderStratifyGroup groupParameter() {
        ParameterAdLoaderStratifyGroup parameter = new ParameterAdLoaderStratifyGroup();
        parameter.setTargetWorker(this);
        parameter.setAdPositionID(getPosition());
        parameter.setListener(mListener);
        parameter.setContext(mContext);
        parameter.setAdWorkerParams(mParams);
        parameter.setSessionId(mSessionId);
        parameter.setAdPositionType(getPositionType());
        parameter.setStgId(mConfig != null ? mConfig.getStgId() : null);
        return parameter;
    }

    private void loadFromCache(AdLoader cached) {
        // Rebinds the cached loader to this worker, its session and listener before it is wrapped
        // in a group.
        cached.toEntity(mContext, this, mParams, mSessionId, mListener);
        mGroup = AdLoaderCacheStratifyGroup.newForCache(groupParameter(), cached);
        mGroup.load();
    }

    private void requestConfig() {
        String position = getPosition();
        // Captured at request time. If another load starts before the answer arrives, mSessionId
        // changes and the answer is dropped.
        String sessionId = mSessionId;
        PositionConfigController.getInstance(mContext).fetchPositionConfig(position, new ICommonRequestListener<PositionConfigBean>() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                ThreadUtils.runInUIThread(() -> {
                    if (TextUtils.equals(sessionId, mSessionId)) build(config, System.currentTimeMillis() - mLoadStartTime);
                }, false);
            }

            @Override
            public void onFail(String msg) {
                ThreadUtils.runInUIThread(() -> {
                    if (!TextUtils.equals(sessionId, mSessionId)) return;
                    // When the fetch fails, the rule kept from the last time is used. Only with no
                    // kept rule does the load fail.
                    PositionConfigBean rule = AdConfigCache.getAdRule(position);
                    if (rule != null) {
                        build(rule, System.currentTimeMillis() - mLoadStartTime);
                    } else {
                        fail("no strategy for position " + position + ": " + msg);
                    }
                }, false);
            }
        });
    }

    private void build(PositionConfigBean config, long timeCost) {
        // A config that arrives after destroy() builds nothing.
        if (mDestroyed) return;
        mConfig = config;
        AdLoaderFactory.AdLoaderFactoryParam factoryParam = new AdLoaderFactory.AdLoaderFactoryParam();
        factoryParam.sessionId = mSessionId;
        factoryParam.context = mContext;
        factoryParam.positionConfigBean = config;
        // True for every cache mode, not only push-cache.
        factoryParam.isPushCacheMode = isCacheMode();
        factoryParam.adWorker = this;
        factoryParam.sceneAdRequest = mRequest;
        factoryParam.timeCost = timeCost;
        mGroup = AdLoaderFactory.createLoaderStratifyGroup(factoryParam);
        if (mGroup == null) {
            fail("no ad source for position " + getPosition());
            return;
        }
        mGroup.load();
    }

    private void fail(String msg) {
        appendDebugMessage(msg);
        // Goes through mListener, so the app hears it on the main thread like every other event,
        // and the message is also kept in the debug log.
        ThreadUtils.runInUIThread(() -> mListener.onAdFailed(msg), false);
    }

    // ---- show ----

    public boolean isReady() {
        return mGroup != null && mGroup.isReady();
    }

    public void show(Activity activity) {
        // Reported through the same listener, so IAdListener2 listeners get the error and others
        // the plain callback.
        if (mGroup == null || !mGroup.isReady()) {
            mListener.onAdShowFailed(new ErrorInfo(-1, "no ad ready for position " + getPosition()));
            return;
        }
        mShowCount++;
        mGroup.show(activity, mShowCount);
        // Only a normal-mode show refills the cache for the next show; cache-mode workers do not
        // chain.
        if (isNormalMode()) AdPreLoader.getInstance().loadPushCache(mGroup);
    }

    public void show(Activity activity, AdWorkerParams params) {
        if (params != null) {
            // Sets fields on the worker's own params object rather than replacing it.
            mParams.setBannerContainer(params.getBannerContainer());
            mParams.setVideoTips(params.getVideoTips());
        }
        show(activity);
    }

    public void destroy() {
        // Blocks later load() and build() calls. Clearing the listeners means events already
        // posted reach no one, because each() reads the list only when it runs.
        mDestroyed = true;
        mListeners.clear();
        if (mGroup != null) mGroup.destroy();
        mGroup = null;
    }

    // ---- the session's cache and statistics ----

    /** Moves the ads this session loaded ahead into the cache pool of its kind. */
    public void refreshCacheToAdCachePool(String cacheKey) {
        // Pool-mode sessions go to the high-ecpm pool and all others to the normal cache pool,
        // under the key the caller passes.
        if (isFillHighEcpmPoolMode()) {
            AdCachePool.getHighEcpmCachePool().refreshCacheToAdCachePool(cacheKey, mSessionPool);
        } else {
            AdCachePool.getCachePool().refreshCacheToAdCachePool(cacheKey, mSessionPool);
        }
    }

    public void addUnitRequestNum(String sessionId) {
        Integer num = mUnitRequestNum.get(sessionId);
        // The first request of a session stores 1, and the next stores 2.
        mUnitRequestNum.put(sessionId, num == null ? 1 : num + 1);
    }

    /** Reports once per session how many source requests the position made and how long it took. */
    public void uploadAdUnitRequestEvent(String sessionId) {
        // A session is reported at most once, and a null id is never reported.
        if (sessionId == null || mUploadedSessions.contains(sessionId)) return;
        mUploadedSessions.add(sessionId);
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId(getPosition());
        bean.setSessionId(sessionId);
        bean.setStgId(mConfig != null ? mConfig.getStgId() : null);
        bean.setAdPositionType(getPositionType());
        Integer num = mUnitRequestNum.get(sessionId);
        // A session with no counted requests reports 0.
        bean.setUnitRequestNum(num == null ? 0 : num);
        bean.setUnitRequestType(mMode);
        // The time is measured from the start of the worker's latest session, whatever session id
        // was passed.
        StatisticsHelp.adUnitRequestStatistic(bean, System.currentTimeMillis() - mLoadStartTime);
    }

    public void appendDebugMessage(String message) {
        mDebugMessage.append(message).append('\n');
        // Logged under the tag from setAdWorkerLog(), or "AdWorker" when none was set.
        LogUtils.logd(mWorkerLog != null ? mWorkerLog : "AdWorker", message);
    }

    public String getDebugMessage() {
        return mDebugMessage.toString();
    }

    public void setAdWorkerLog(String log) {
        mWorkerLog = log;
    }

    /** Hands the layers' callbacks to the app's listeners on the main thread. */
    private final class WorkerListener implements IAdListener2 {
        /**
         * Posts to the main thread. The listener list is read when the runnable runs, not when the
         * event arrives.
         */
        private void each(java.util.function.Consumer<IAdListener> call) {
            ThreadUtils.runInUIThread(() -> {
                for (IAdListener l : mListeners) call.accept(l);
            }, false);
        }

        @Override public void onAdLoaded() { each(IAdListener::onAdLoaded); }
        @Override public void onAdFailed(String msg) { each(l -> l.onAdFailed(msg)); }
        @Override public void onAdShowed() { each(IAdListener::onAdShowed); }
        @Override public void onAdShowFailed() { each(IAdListener::onAdShowFailed); }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            each(l -> {
                // Listeners that implement IAdListener2 get the error detail; plain listeners get
                // onAdShowFailed() without it.
                if (l instanceof IAdListener2) ((IAdListener2) l).onAdShowFailed(errorInfo); else l.onAdShowFailed();
            });
        }

        @Override public void onAdClicked() { each(IAdListener::onAdClicked); }
        @Override public void onAdClosed() { each(IAdListener::onAdClosed); }
        @Override public void onVideoFinish() { each(IAdListener::onVideoFinish); }
        @Override public void onSkippedVideo() { each(IAdListener::onSkippedVideo); }
        @Override public void onRewardFinish() { each(IAdListener::onRewardFinish); }
        @Override public void onStimulateSuccess() { each(IAdListener::onStimulateSuccess); }
    }
}
