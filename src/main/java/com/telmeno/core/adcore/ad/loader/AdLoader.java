/*
 * Drives one source's load along a fixed path. load() stamps the start time, arms a 30-second
 * main-thread timeout, starts the source if it is not ready and asks the network for the ad. The
 * network answers through LoaderListener: success becomes loadSucceeded(), and failure becomes
 * loadFailStat() plus loadNext(); the timeout runnable takes the same failure path. The
 * hasCallBackADLoadORADFailed flag lets only the first of these results reach the parent layer,
 * whose all-answered and success checks read mHasLoadResult and loadSucceed. Show callbacks update
 * the shared StatisticsAdBean and the show counters before reaching mOuterListener, which
 * toEntity() or setTargetWorker() repoint when a cached loader serves another worker.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.installstatistics.ADClickInstallConfig;
import com.telmeno.core.adcore.ad.installstatistics.ADClickInstallStatistics;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.InteractionAdRender;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.behavior.BehaviorManage;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * One ad source of a position (a network and its ad id) that loads and shows one ad. A network loader extends it:
 * loadAfterInit() asks the network and reports to {@link #adListener} (onAdLoaded, or loadNext() + loadFailStat());
 * doShow() shows the loaded ad. This base keeps the load state, tells its priority layer, times the load out, keeps
 * the statistics record and counts shows, and hands the callbacks on to the worker's listener.
 */
public abstract class AdLoader {

    /** How the source takes part in its position's strategy. */
    public static final int PROPERTY_WATERFALL = 1;
    public static final int PROPERTY_MULTILEVEL = 4;
    /**
     * isBiddingMode() compares property with this value. In bidding mode, getEcpmByProperty()
     * ranks the source only by its bid price.
     */
    public static final int PROPERTY_BIDDING = 5;
    /** Load mode bits (statistics). */
    public static final int LOAD_MODE_CACHE = 1;
    /**
     * addLoadMode() ORs these bits together and removeLoadMode() clears them, so one statistics
     * record can carry several modes; for example, 1 | 4 = 5 for a cached bidding winner.
     */
    public static final int LOAD_MODE_BIDDING_WIN = 4;
    public static final int LOAD_MODE_BIDDING_LOSS = 8;
    /**
     * Armed by startCountTime(). If no result callback cancels it within 30000 ms, mTimeout
     * records a failure and moves the layer on.
     */
    static final long LOAD_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    public String AD_LOG_TAG;
    public final Context context;
    public final Application application;
    public final AdSource source;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public final String positionId;
    public final String sceneAdId;
    public final int adType;
    public int adStyle;
    public final int property;
    public final int mutedConfig;
    public AdWorkerParams params;
    /** Hand the network's callbacks to this; it tells the layer and the worker's listener. */
    public final IAdListener adListener;
    public final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    public NativeAd<?> nativeAdData;
    /**
     * Set only by the timeout runnable. loadFailStat() combines it with
     * hasCallBackADLoadORADFailed to drop a network failure that arrives after the timeout has
     * already reported one.
     */
    public volatile boolean isTimeOut;
    public volatile boolean loadSucceed;
    /**
     * Becomes true once the result is final: on success, on failure, on timeout or through
     * markParentHasProcess(). The layer's all-answered and preHasLoadNoSucceed checks read it.
     */
    public volatile boolean mHasLoadResult;
    /**
     * Whichever of loadSucceeded() and loadNext() runs first sets this flag; the other then
     * returns at once, so the layer hears about each loader only once.
     */
    public volatile boolean hasCallBackADLoadORADFailed;
    public Double curADSourceEcpmPrice;
    public String targetCSJPrimeId;
    public int randomCsjSeqId;

    /**
     * The worker's listener that receives the forwarded callbacks. toEntity() and
     * setTargetWorker() replace it when the loader is handed to another worker, for example from a
     * cache.
     */
    private IAdListener mOuterListener;
    private AdWorker mTargetWorker;
    private AbstractAdLoaderStratifyGroup mParentGroup;
    /**
     * Link in the layer's singly linked list. Only the same package changes it, through
     * setNextLoader().
     */
    private AdLoader mNextLoader;
    private SceneAdRequest mSceneAdRequest;
    private String mSessionId;
    private int mIndex;
    /**
     * Time of the successful load, or of the first toCache() if the ad never loaded. The
     * impression, click, close and reward durations are all measured from it.
     */
    private long mCacheTime;
    /**
     * Defaults to the cache manager's maximum. setCacheExpireTime() overrides it only with a
     * positive number of minutes; for example, 5 gives 300000 ms.
     */
    private long mCacheExpireMillis = AdCacheManager.getDefault().getMaxCacheTimeMillis();
    private boolean mNeedRecordShowCount;
    private boolean mIsCache;
    private boolean mHasTransferShow;
    private boolean mIsShow;
    private boolean mHighEcpmPoolCache;
    private boolean mAdCodeSharePoolCache;
    private boolean mVADPosIdRequest;
    private int mCacheQuoteCount;
    private boolean mBiddingS2sGetPriceSuccess;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * load() was called from.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Marks the timeout even when a result has already come. Only a loader still without a result
     * is reported as failed and leaves the layer.
     */
    private final Runnable mTimeout = () -> {
        isTimeOut = true;
        if (!mHasLoadResult) {
            loadFailStat("load timed out");
            loadNext();
        }
    };

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                    AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // Without a context, the SDK's stored Application is used; with one, its
        // getApplicationContext() is cast to Application.
        this.application = context != null ? (Application) context.getApplicationContext() : SceneAdSdk.getApplication();
        this.source = source;
        this.positionConfigItem = item;
        this.positionId = item.getAdId();
        this.sceneAdId = sceneAdId;
        this.adType = item.getAdType();
        this.adStyle = item.getAdStyle();
        this.property = item.getProperty();
        this.mutedConfig = item.getMutedConfig();
        this.params = params;
        this.mOuterListener = listener;
        // Network code must report through this wrapper rather than mOuterListener, so that load
        // state and statistics are updated before anything is forwarded.
        this.adListener = new LoaderListener();
        this.AD_LOG_TAG = "SceneAdSdk_" + sceneAdId;
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setPositionId(positionId);
        // A null source leaves the record's source id null.
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setAdType(adType);
        mStatisticsAdBean.setAdStyle(adStyle);
        mStatisticsAdBean.setAdPositionType(item.getAdPositionType());
        mStatisticsAdBean.setPriority(String.valueOf(item.getPriorityS()));
        mStatisticsAdBean.setWeight(item.getWeight());
        // The configured ecpm is recorded now; setCurADSourceEcpmPrice() later overwrites it with
        // a bid.
        if (item.getThirdEcpm() != null) mStatisticsAdBean.setAdEcpm(item.getThirdEcpm());
    }

    // ---- what a network loader implements ----

    /** Asks the network for the ad (the source is started). */
    public abstract void loadAfterInit();

    /** Shows the loaded ad. */
    public abstract void doShow(Activity activity);

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public void destroy() {
        // Cancelling the pending timeout keeps a destroyed loader from reporting to its layer. The
        // native ad's views are unregistered only if an ad was loaded.
        mTimeoutHandler.removeCallbacks(mTimeout);
        if (nativeAdData != null) nativeAdData.unRegisterView();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isSupportCache() {
        // Caching depends on the source supporting the current adStyle, and isSupportPreLoad()
        // follows the same rule. Without a source, nothing is cached.
        return source != null && source.canCache(adStyle);
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isVideo() {
        return source != null && source.isVideoAd(adStyle);
    }

    public boolean isShow() {
        return mIsShow;
    }

    /** The network's facts on the advertiser, for the statistics (null: none). */
    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Copies the advertiser's facts into the statistics record. */
    public void setAdvertisersEvent() {
    }

    public void biddingECPMWin(AdLoader lossAdLoader) {
    }

    public void biddingECPMLoss(AdLoader winAdLoader) {
    }

    public boolean isBiddingModeS2s() {
        return false;
    }

    /** The S2S price came but the network then had no ad. */
    public void biddingS2sHadLoadGetNoAD() {
        // Clears the S2S flag, so getSucceedLoaderConsiderS2S() no longer counts this loader as
        // filled.
        mBiddingS2sGetPriceSuccess = false;
    }

    public INativeAdRender wrapperRender(INativeAdRender render) {
        // By default the render is returned unchanged. A network loader can override this to wrap
        // it, and both renderNativeView() and renderNativeInteraction() draw through this hook.
        return render;
    }

    public IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    // ---- load ----

    public AdSource getSource() {
        return source;
    }

    public void load() {
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        // The timer is armed before the source starts, so a source init that never returns still
        // ends in a timeout.
        startCountTime();
        // Any throw from init or loadAfterInit counts as a failed load. It is recorded with the
        // exception text, and the layer moves on at once instead of waiting for the timeout.
        try {
            if (source != null && !source.isReady()) {
                source.init(application, SceneAdSdk.getParams());
            }
            loadAfterInit();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            loadFailStat(String.valueOf(e));
            loadNext();
        }
    }

    public void startCountTime() {
        // Removing first keeps at most one pending timeout, so calling this again (as
        // resetLoadAdTimeOutHandler does) restarts the full 30-second window.
        mTimeoutHandler.removeCallbacks(mTimeout);
        mTimeoutHandler.postDelayed(mTimeout, LOAD_TIMEOUT_MS);
    }

    public void resetLoadAdTimeOutHandler() {
        startCountTime();
    }

    /** This source has no ad: the layer goes on without it. */
    public void loadNext() {
        // Only the first final result counts. After a success or an earlier failure this does
        // nothing, so a late network failure and the timeout cannot both report.
        if (hasCallBackADLoadORADFailed) return;
        hasCallBackADLoadORADFailed = true;
        // Cancels the timer so mTimeout cannot fire after the failure has been reported.
        mTimeoutHandler.removeCallbacks(mTimeout);
        loadSucceed = false;
        mHasLoadResult = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // The layer decides what comes next. Without a layer, the failure only changes this
        // loader's own state.
        if (mParentGroup != null) mParentGroup.onAdFailed(this);
    }

    public void loadFailStat(String message) {
        // -1 is the code used when the network gives none.
        loadFailStat(-1, message);
    }

    public void loadFailStat(int code, String message) {
        // Skips a network failure that arrives after the timeout has already recorded one, so the
        // request statistic is sent only once.
        if (isTimeOut && hasCallBackADLoadORADFailed) return;
        LogUtils.logw(AD_LOG_TAG, positionId + " no ad: " + message);
        onLoadAdFailed(message);
        // Request duration; for example, a start at 1000 and a failure at 1750 gives 750 ms.
        mStatisticsAdBean.setAdRequestTake(System.currentTimeMillis() - mStatisticsAdBean.getStartRequestTime());
        StatisticsHelp.adSourceRequestStatistic(mStatisticsAdBean, code, message);
    }

    /**
     * Reached only from LoaderListener.onAdLoaded(). It mirrors loadNext(), but marks success and
     * stamps the load time used by the later duration statistics.
     */
    private void loadSucceeded() {
        if (hasCallBackADLoadORADFailed) return;
        hasCallBackADLoadORADFailed = true;
        mTimeoutHandler.removeCallbacks(mTimeout);
        loadSucceed = true;
        mHasLoadResult = true;
        mCacheTime = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(mCacheTime);
        mStatisticsAdBean.setAdRequestTake(mCacheTime - mStatisticsAdBean.getStartRequestTime());
        mStatisticsAdBean.setFillCount(1);
        // If looking up the advertiser's facts throws, only the exception's class name is
        // recorded, and the success is still reported.
        try {
            getAdvertisersInformation();
            setAdvertisersEvent();
        } catch (Throwable e) {
            mStatisticsAdBean.setAdReflectionAbnormalClassName(e.getClass().getName());
        }
        StatisticsHelp.adSourceRequestStatistic(mStatisticsAdBean, 200, "");
        // The layer is told last, so it already sees loadSucceed and mHasLoadResult set to true.
        if (mParentGroup != null) mParentGroup.onAdLoaded(this);
    }

    // ---- show ----

    public void show(Activity activity, int totalACount) {
        // Set before any check, so a show attempt counts even when it fails.
        mHasTransferShow = true;
        mStatisticsAdBean.setImpressionType(totalACount);
        // When nothing loaded, this counts as a show failure and goes through adListener, which
        // hands an ErrorInfo with code -1 to the worker's listener.
        if (!loadSucceed) {
            showFailStat("no ad loaded");
            adListener.onAdShowFailed();
            return;
        }
        // An exception from the network's show takes the same show-failed path.
        try {
            doShow(activity);
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            showFailStat(String.valueOf(e));
            adListener.onAdShowFailed();
        }
    }

    /** The load failed (with the network's message). */
    public void onLoadAdFailed(String message) {
    }

    public void showFailStat(String message) {
        StatisticsHelp.adImpressionStatistic(mStatisticsAdBean, -1, message);
    }

    /** Draws the loaded native ad into the worker's container (through the network's render wrapper). */
    public void renderNativeView() {
        // The show fails when there is no native data or params gives no banner container.
        // Otherwise the ad is rendered, the render's container is registered for both of
        // registerView's view arguments, and the native ad is told it was shown.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            adListener.onAdShowFailed();
            return;
        }
        INativeAdRender render = wrapperRender(new AdvancedBannerRender(container));
        render.render(nativeAdData);
        nativeAdData.registerView(render.getAdContainer(), render.getAdContainer());
        nativeAdData.notifyAdShow();
    }

    /** Shows the loaded native ad as an interstitial. */
    public void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            adListener.onAdShowFailed();
            return;
        }
        // The cast selects the IInteractionAdRender overload of wrapperRender().
        wrapperRender((IInteractionAdRender) new InteractionAdRender()).show(activity, nativeAdData);
        nativeAdData.notifyAdShow();
    }

    // ---- the worker, layer, cache ----

    /** This loader serves another worker (a cached ad taken by a new request). */
    public AdLoader toEntity(Context context, AdWorker worker, AdWorkerParams params, String sessionId, IAdListener2 listener) {
        // Repoints the loader at the worker that takes it; null params keep the old ones. It
        // returns this same object, so the cached loader itself now reports to the new listener.
        mTargetWorker = worker;
        if (params != null) this.params = params;
        mSessionId = sessionId;
        mOuterListener = listener;
        return this;
    }

    /** This loader goes into a cache pool. */
    public AdLoader toCache() {
        mIsCache = true;
        // A loader that already loaded keeps its load time. Cache take is the time from load to
        // now; for example, loaded at 1000 and cached at 1400 gives 400, and a loader with no load
        // time gets 0.
        if (mCacheTime == 0) mCacheTime = System.currentTimeMillis();
        mStatisticsAdBean.setCacheTake(System.currentTimeMillis() - mCacheTime);
        return this;
    }

    public AdLoader getSucceedLoader() {
        // Walks from this loader along the layer's list. Called on the layer's first loader, it
        // returns the earliest loaded one in list order, or null if none has loaded.
        for (AdLoader l = this; l != null; l = l.mNextLoader) {
            if (l.loadSucceed) return l;
        }
        return null;
    }

    /** Like getSucceedLoader(), counting a bidding source whose S2S price came as loaded. */
    public AdLoader getSucceedLoaderConsiderS2S() {
        for (AdLoader l = this; l != null; l = l.mNextLoader) {
            // A bidding S2S source counts as soon as its price has come, even before its ad has
            // loaded.
            if (l.loadSucceed || (l.isBiddingMode() && l.isBiddingModeS2s() && l.isBiddingStatusS2sGetPriceSuccess())) return l;
        }
        return null;
    }

    public AdLoader getNextLoader() { return mNextLoader; }
    void setNextLoader(AdLoader next) { mNextLoader = next; }
    public int getIndex() { return mIndex; }
    void setIndex(int index) { mIndex = index; }
    public AbstractAdLoaderStratifyGroup getParentAdLoaderStratifyGroup() { return mParentGroup; }
    public void setParentAdLoaderStratifyGroup(AbstractAdLoaderStratifyGroup group) { mParentGroup = group; }
    public AdWorker getTargetWorker() { return mTargetWorker; }

    /**
     * Unlike toEntity(), this takes the listener from the worker itself; a null worker keeps the
     * old listener.
     */
    public void setTargetWorker(AdWorker worker, String sessionId) {
        mTargetWorker = worker;
        mSessionId = sessionId;
        if (worker != null) mOuterListener = worker.getADListener();
    }

    public String getSessionId() { return mSessionId; }
    public void setSessionId(String sessionId) { mSessionId = sessionId; }
    public void setSceneAdRequest(SceneAdRequest request) { mSceneAdRequest = request; }
    public SceneAdRequest getSceneAdRequest() { return mSceneAdRequest; }
    /**
     * The cost is capped at Integer.MAX_VALUE before the int cast, so a large long never wraps to
     * a negative value.
     */
    public void setRequestConfigTimeCost(long cost) { mStatisticsAdBean.setUnitRequestType((int) Math.min(cost, Integer.MAX_VALUE)); }
    public void setCacheExpireTime(int minutes) { if (minutes > 0) mCacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes); }
    public long getCacheExpireTimeMillis() { return mCacheExpireMillis; }
    public long getCacheTime() { return mCacheTime; }
    public void setNeedRecordShowCount(boolean need) { mNeedRecordShowCount = need; }
    public boolean isCache() { return mIsCache; }
    public boolean isHasTransferShow() { return mHasTransferShow; }
    public boolean isHighEcpmPoolCache() { return mHighEcpmPoolCache; }
    public void setHighEcpmPoolCache() { mHighEcpmPoolCache = true; }
    public void setAdCodeSharePoolCache() { mAdCodeSharePoolCache = true; }
    public boolean isAdCodeSharePoolCache() { return mAdCodeSharePoolCache; }
    public boolean isVADPosIdRequest() { return mVADPosIdRequest; }
    public void setVADPosIdRequest() { mVADPosIdRequest = true; }
    public void addCacheQuoteCount() { mCacheQuoteCount++; }
    public void setImpressionOrder(int order) { mStatisticsAdBean.setImpressionOrder(order); }
    /**
     * Marks the result as final without touching loadSucceed or the guard flag, so the layer's
     * all-answered checks pass for this loader.
     */
    public void markParentHasProcess() { mHasLoadResult = true; }
    public void addLoadMode(int mode) { mStatisticsAdBean.setLoadMode(mStatisticsAdBean.getLoadMode() | mode); }
    public void removeLoadMode(int mode) { mStatisticsAdBean.setLoadMode(mStatisticsAdBean.getLoadMode() & ~mode); }
    public StatisticsAdBean getStatisticsAdBean() { return mStatisticsAdBean; }

    // ---- what the source is worth ----

    public String getPositionId() { return positionId; }
    public String getSceneAdId() { return sceneAdId; }
    public int getAdType() { return adType; }
    public int getPositionType() { return positionConfigItem.getAdPositionType(); }
    public int getPriorityS() { return positionConfigItem.getPriorityS(); }
    public long getWeightL() { return positionConfigItem.getWeight(); }
    public boolean isBiddingMode() { return property == PROPERTY_BIDDING; }
    public boolean isMultilevelMode() { return property == PROPERTY_MULTILEVEL; }

    /**
     * Null clears the bid for getEcpm() but leaves the last ecpm in the record unchanged.
     */
    public void setCurADSourceEcpmPrice(Double ecpm) {
        curADSourceEcpmPrice = ecpm;
        if (ecpm != null) mStatisticsAdBean.setAdEcpm(ecpm);
    }

    /** The configured ecpm of the source (its bid when it has one). */
    public double getEcpm() {
        // Uses the bid first, then the configured third ecpm, then 0.
        if (curADSourceEcpmPrice != null) return curADSourceEcpmPrice;
        Double third = positionConfigItem.getThirdEcpm();
        return third != null ? third : 0;
    }

    /** The ecpm the source competes with: its bid in bidding mode, else the configured one. */
    public double getEcpmByProperty() {
        // A bidding source with no bid ranks at 0 even when an ecpm is configured. For example, a
        // configured 12.0 and no bid gives 0, so checkFromShareAdPool takes any shared ad priced
        // above 0 over it.
        if (isBiddingMode()) return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : 0;
        return getEcpm();
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return mBiddingS2sGetPriceSuccess;
    }

    /** The S2S price came: the bidding layer compares it. */
    public void biddingS2SGetPriceSuccess() {
        // The flag is set before the layer is told, so the layer's getSucceedLoaderConsiderS2S()
        // already counts this source. Only bidding layers are notified.
        mBiddingS2sGetPriceSuccess = true;
        if (mParentGroup instanceof AbstractAdLoaderBiddingStratifyGroup) {
            ((AbstractAdLoaderBiddingStratifyGroup) mParentGroup).biddingS2SGetPriceSuccess(this);
        }
    }

    // ---- for the network loaders ----

    public String makeRewardCallbackUserid() {
        String userId = SceneAdSdk.getUserId();
        // Returns an empty string instead of null when no user id is known.
        return userId != null ? userId : "";
    }

    /** The data the network hands back to the server's reward callback. */
    public String makeRewardCallbackExtraData() {
        JSONObject json = new JSONObject();
        // A null value leaves its key out, and JSONException is swallowed, so a JSON string is
        // always returned.
        try {
            json.put("prdid", SceneAdSdk.getPrdid());
            json.put("adPosId", sceneAdId);
            json.put("placementId", positionId);
            json.put("sessionId", mSessionId);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public void debugToast(String message) {
        // Toasts only when the SDK is in debug mode and the text is not empty.
        if (SceneAdSdk.isDebug() && !TextUtils.isEmpty(message)) {
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The network's callbacks: tells the layer about the load, counts the show, and hands all on to the worker's listener. */
    private final class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            // A success goes only to the layer; the worker's listener is not called here.
            loadSucceeded();
        }

        @Override
        public void onAdFailed(String msg) {
            // The failure is recorded first and the layer left second, because loadNext() sets the
            // guard that makes a later loadFailStat() skip after a timeout.
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdShowed() {
            // Marks the ad shown, stores the time since load, adds the per-type and optional
            // per-key show counts, sends the impression statistic and behavior record, then
            // forwards.
            mIsShow = true;
            mStatisticsAdBean.setAdImpressionTake(System.currentTimeMillis() - mCacheTime);
            AdShowCountCenter.getInstance().addADTypeShowCount(AdLoader.this);
            String key = positionConfigItem.getRecordShowCountKey();
            // The per-key count is added only when setNeedRecordShowCount(true) was called and the
            // config item has a key.
            if (mNeedRecordShowCount && key != null) AdShowCountCenter.getInstance().addRecordShowCountKeyCurrentShowCount(key);
            StatisticsHelp.adImpressionStatistic(mStatisticsAdBean, 200, "");
            BehaviorManage.getInstance().behaviorRecord(AdLoader.this);
            if (mOuterListener != null) mOuterListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            // The plain callback becomes an ErrorInfo with code -1, so both forms share one path.
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            showFailStat(errorInfo.getMessage());
            // A worker listener that knows only IAdListener gets the argument-less callback,
            // without the ErrorInfo.
            if (mOuterListener instanceof IAdListener2) {
                ((IAdListener2) mOuterListener).onAdShowFailed(errorInfo);
            } else if (mOuterListener != null) {
                mOuterListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            // Stores the click time since load and sends the click statistic; the record then goes
            // to install monitoring before the click is forwarded.
            mStatisticsAdBean.setAdClickTake(System.currentTimeMillis() - mCacheTime);
            StatisticsHelp.adClickStatistic(mStatisticsAdBean);
            ADClickInstallStatistics.getInstance().putMonitorAPPPackage(ADClickInstallConfig.newADClickInstallConfig(mStatisticsAdBean));
            if (mOuterListener != null) mOuterListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            // Stores the close time since load and sends the close statistic before forwarding.
            mStatisticsAdBean.setAdCloseTake(System.currentTimeMillis() - mCacheTime);
            StatisticsHelp.adCloseStatistic(mStatisticsAdBean);
            if (mOuterListener != null) mOuterListener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            // Video end, skip and stimulate callbacks are forwarded without statistics.
            if (mOuterListener != null) mOuterListener.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (mOuterListener != null) mOuterListener.onSkippedVideo();
        }

        @Override
        public void onRewardFinish() {
            // Stores the reward time since load and sends the reward statistic before forwarding.
            mStatisticsAdBean.setAdRewardTake(System.currentTimeMillis() - mCacheTime);
            StatisticsHelp.adRewardedStatistic(mStatisticsAdBean);
            if (mOuterListener != null) mOuterListener.onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (mOuterListener != null) mOuterListener.onStimulateSuccess();
        }
    }
}
