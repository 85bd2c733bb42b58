package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdCachePool;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * One layer of an ad position's strategy: a list of ad loaders (linked through AdLoader.getNextLoader()) that load
 * together, and the next layer to try when none of them fills. Loaders that load while nobody waits go to the
 * worker's session cache; the worker hands them to the cache pools at the end.
 */
public abstract class AbstractAdLoaderStratifyGroup {

    public String AD_LOG_TAG = "SceneAdSdk_Stratify";
    public String AD_STRATIFY_TAG = "";
    public final Context context;
    public final AdWorkerParams params;
    public final IAdListener2 listener;
    public final AdWorker targetWorker;
    public final String adPositionID;
    public final String cacheKey;
    public final String sessionId;
    public final String stgId;
    public final int priorityS;
    public final int adPositionType;
    public AdLoader firstAdLoader;
    public AdLoader lastAdLoader;
    public AbstractAdLoaderStratifyGroup nextAdLoaderStratifyGroup;
    public int bestWaiting;
    public volatile boolean loadSucceed;
    public volatile boolean isTimeOut;
    public boolean isWriteLog;
    private int mAdLoadedSuccessCount;

    public AbstractAdLoaderStratifyGroup(ParameterAdLoaderStratifyGroup parameter) {
        context = parameter.getContext();
        params = parameter.getAdWorkerParams();
        listener = parameter.getListener();
        targetWorker = parameter.getTargetWorker();
        adPositionID = parameter.getAdPositionID();
        sessionId = parameter.getSessionId();
        stgId = parameter.getStgId();
        priorityS = parameter.getPriorityS();
        adPositionType = parameter.getAdPositionType();
        cacheKey = targetWorker != null ? targetWorker.getNormalCacheKey() : adPositionID;
    }

    public abstract void load();

    public abstract void loadNext();

    public abstract void onAdLoaded(AdLoader adLoader);

    public abstract void onAdFailed(AdLoader adLoader);

    public abstract AdLoader getSucceedLoader();

    public abstract boolean isReady();

    public abstract void show(Activity activity, int totalACount);

    public abstract void uploadAdUnitRequestEvent();

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public String getAdPositionID() {
        return adPositionID;
    }

    public void setNextLoaderGroup(AbstractAdLoaderStratifyGroup next) {
        nextAdLoaderStratifyGroup = next;
    }

    public void setBestWaiting(int bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public int getBestWaiting() {
        return bestWaiting;
    }

    /** Appends a loader to this layer. */
    public void addAdLoader(AdLoader adLoader) {
        if (adLoader == null) return;
        adLoader.setParentAdLoaderStratifyGroup(this);
        adLoader.setNextLoader(null);
        if (firstAdLoader == null) {
            firstAdLoader = adLoader;
        } else {
            lastAdLoader.setNextLoader(adLoader);
        }
        lastAdLoader = adLoader;
        adLoader.setIndex(indexOf(adLoader));
    }

    /** Puts a loader at the head of this layer (the one shown first). */
    public void insertFirstAdLoader(AdLoader adLoader) {
        if (adLoader == null) return;
        deleteAdLoader(adLoader, false);
        adLoader.setParentAdLoaderStratifyGroup(this);
        adLoader.setNextLoader(firstAdLoader);
        firstAdLoader = adLoader;
        if (lastAdLoader == null) lastAdLoader = adLoader;
    }

    public void deleteAdLoader(AdLoader adLoader) {
        deleteAdLoader(adLoader, false);
    }

    /** Takes a loader out of this layer; destroy: also release its ad. */
    public void deleteAdLoader(AdLoader adLoader, boolean destroy) {
        if (adLoader == null) return;
        AdLoader previous = null;
        for (AdLoader l = firstAdLoader; l != null; previous = l, l = l.getNextLoader()) {
            if (l == adLoader) {
                if (previous == null) firstAdLoader = l.getNextLoader(); else previous.setNextLoader(l.getNextLoader());
                if (lastAdLoader == l) lastAdLoader = previous;
                l.setNextLoader(null);
                if (destroy) l.destroy();
                return;
            }
        }
    }

    /** Empties this layer; destroy: also release the loaders' ads. */
    public void clearAdLoader(boolean destroy) {
        AdLoader l = firstAdLoader;
        while (l != null) {
            AdLoader next = l.getNextLoader();
            l.setNextLoader(null);
            if (destroy) l.destroy();
            l = next;
        }
        firstAdLoader = null;
        lastAdLoader = null;
    }

    private int indexOf(AdLoader adLoader) {
        int index = 0;
        for (AdLoader l = firstAdLoader; l != null && l != adLoader; l = l.getNextLoader()) index++;
        return index;
    }

    public boolean adLoadersIsEmpty() {
        return firstAdLoader == null;
    }

    /** Every loader of this layer answered, none with an ad. */
    public boolean allAdLoaderLoadError() {
        if (firstAdLoader == null) return true;
        for (AdLoader l = firstAdLoader; l != null; l = l.getNextLoader()) {
            if (!l.mHasLoadResult || l.loadSucceed) return false;
        }
        return true;
    }

    /** Every loader of this layer answered. */
    public boolean allAdLoaderParentHasProcess() {
        for (AdLoader l = firstAdLoader; l != null; l = l.getNextLoader()) {
            if (!l.mHasLoadResult) return false;
        }
        return true;
    }

    /** The loaders ahead of this one all answered without an ad: it is the best this layer can give now. */
    public boolean preHasLoadNoSucceed(AdLoader adLoader) {
        for (AdLoader l = firstAdLoader; l != null && l != adLoader; l = l.getNextLoader()) {
            if (!l.mHasLoadResult || l.loadSucceed) return false;
        }
        return true;
    }

    public void addAdLoadedSuccessCount(AdLoader adLoader) {
        mAdLoadedSuccessCount++;
    }

    public int getAdLoadedSuccessCount() {
        return mAdLoadedSuccessCount;
    }

    /** Keeps a loaded ad nobody waits for in the worker's session cache. */
    public void autoPutCache(String key, AdLoader adLoader) {
        if (targetWorker != null && adLoader != null && adLoader.loadSucceed) {
            targetWorker.getSessionCachePool().putCache(key, adLoader);
        }
    }

    /** The ad this session put in its cache under the key (taken out of it). */
    public AdLoader getCache(String key) {
        if (targetWorker == null) return null;
        AdLoader adLoader = targetWorker.getSessionCachePool().getCache(key, sessionId);
        if (adLoader != null) targetWorker.getSessionCachePool().removeNormalCache(key, adLoader);
        return adLoader;
    }

    /** The next cached ad for this position: from the high-ecpm pool of its type, or from its normal cache. */
    public AdLoader autoGetCache(boolean highEcpmPool) {
        AdLoader adLoader = highEcpmPool
                ? AdCachePool.getHighEcpmCachePool().getHighEcpmPoolCache(String.valueOf(adPositionType))
                : AdCachePool.getCachePool().getNormalCache(cacheKey);
        if (adLoader == null && !highEcpmPool) {
            adLoader = getCache(cacheKey);
        }
        return adLoader;
    }

    /**
     * With the ad-code share pool open: takes a shared ad of this position's type when it pays more than the given
     * loader (or when there is none). @return whether one was taken
     */
    public boolean checkFromShareAdPool(AdLoader adLoader) {
        if (!AdConfigCenter.isOpenADCodeSharePool() || targetWorker == null) return false;
        String key = targetWorker.getAdCodeSharePoolCacheKey();
        AdLoader shared = AdCachePool.getAdCodeShareCachePool().getADCodeSharePoolJustReadNoShow(key);
        if (shared == null || (adLoader != null && shared.getEcpmByProperty() <= adLoader.getEcpmByProperty())) return false;
        shared = AdCachePool.getAdCodeShareCachePool().getADCodeSharePoolCache(key);
        if (shared == null) return false;
        shared.setAdCodeSharePoolCache();
        insertFirstAdLoader(shared);
        return true;
    }

    public void onAdShowFailed(ErrorInfo errorInfo) {
        if (listener != null) listener.onAdShowFailed(errorInfo);
    }

    public void destroy() {
        clearAdLoader(true);
        if (nextAdLoaderStratifyGroup != null) nextAdLoaderStratifyGroup.destroy();
    }
}
