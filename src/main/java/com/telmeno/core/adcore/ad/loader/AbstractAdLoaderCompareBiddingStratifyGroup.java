/*
 * A group of ad loaders that starts every loader in its chain at once, then picks which loaded ad
 * to report as each loader calls back. checkStatus, reached from onAdLoaded and onAdFailed, does
 * one of three things: it reports an ad through onAdLoadedCompare, holds it in
 * currentSuccessAdLoader and the cache, or moves on to the next group through loadNext once every
 * loader has failed. load posts a timeout on a main-looper Handler; when it fires, it falls back
 * to a cached ad or to the next group. The flags hasCallbackSuccess, loadSucceed and isTimeOut
 * keep these paths from reporting twice. When bidding groups have registered as observers, results
 * and upload events go to them as ObserverMessage objects instead of to the listener.
 */
package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.Observable;

import unnamed.StringDecoder;

/**
 * 继承自AbstractAdLoaderStratifyGroup，处理竞价和优先级 （对组）
 */
public abstract class AbstractAdLoaderCompareBiddingStratifyGroup extends AbstractAdLoaderStratifyGroup {

    /**
     * Runs on the main looper, so the timeout task posted by load executes on the UI thread. Every
     * path that settles the group calls removeCallbacksAndMessages(null), so a pending timeout
     * cannot report a second result.
     */
    public final Handler timeOutHandler = new Handler(Looper.getMainLooper());
    /**
     * Live record read by curAdLoaderHasLoadResultHighEcpm. load seeds it with the chain head, and
     * recordCurrentGroupAdLoader refreshes it on every loader callback.
     */
    private final CurrentGroupAdLoaderRecord currentGroupAdLoaderRecord = new CurrentGroupAdLoaderRecord();
    /**
     * Set once a success, or the final failure at the end of the group chain, has been reported.
     * checkStatus tests it so that a later loader cannot trigger a second onAdLoadedCompare.
     */
    public boolean hasCallbackSuccess = false;
    /**
     * Created lazily on the first registration. While it is null or has no observers,
     * hasBiddingGroup is false and results go straight to the listener.
     */
    public BiddingGroupObservable observableForBiddingGroup;
    /**
     * A loaded ad that was not reported at once. It is replaced only by one with a lower
     * getWeightL. For example, if one with weight 5 is held, a new ad with weight 3 replaces it,
     * while one with weight 7 leaves it in place.
     */
    private AdLoader currentSuccessAdLoader;

    public AbstractAdLoaderCompareBiddingStratifyGroup(ParameterAdLoaderStratifyGroup parameterAdLoaderStratifyGroup) {
        super(parameterAdLoaderStratifyGroup);
    }

    /**
     * Repeated calls add further observers. java.util.Observable skips an observer that is already
     * registered, so a bidding group is never notified twice per message.
     */
    public void addObserverForBiddingStratifyGroup(AbstractAdLoaderBiddingStratifyGroup parameter) {
        long startTime = System.currentTimeMillis();
        if (observableForBiddingGroup == null) {
            observableForBiddingGroup = new BiddingGroupObservable();
        }
        observableForBiddingGroup.addObserver(parameter);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Central decision for one loader callback, success or failure. Its outcome depends on the
     * order of earlier callbacks through currentSuccessAdLoader, hasCallbackSuccess and isTimeOut,
     * so it must see callbacks one at a time.
     */
    public void checkStatus(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // With the chain already emptied, for example by clearAdLoader or deleteAdLoader, there is
        // nothing left to judge.
        if (adLoadersIsEmpty()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return;
        }

        // Refreshes the record before any branch returns, so findHasResultAdLoaderEcpm reflects
        // this callback whatever happens next.
        recordCurrentGroupAdLoader();

        if (adLoader.loadSucceed) {
            // Counted before the timeout check, so late successes are still counted.
            addAdLoadedSuccessCount(adLoader);
            // The timeout task has already reported or moved on. A late ad is taken out of the
            // chain and cached for later reuse instead of being reported.
            if (isTimeOut) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt("") + adLoader.getPositionId(), isWriteLog);
                deleteAdLoader(adLoader);
                autoPutCache(cacheKey, adLoader);

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473002L) {
                    System.out.println(costTime + "");
                }

                return;
            }
            // The inherited preHasLoadNoSucceed check decides whether this ad may be reported now.
            // If it is false, or a result was already reported, the ad is held in the else branch
            // instead.
            boolean nowEcpmIsHigh = preHasLoadNoSucceed(adLoader);
            if (!hasCallbackSuccess && nowEcpmIsHigh) {
                // Cancelling the timeout first stops the delayed task from also reporting or
                // loading the next group.
                timeOutHandler.removeCallbacksAndMessages(null);
                loadSucceed = true;
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt("") + adLoader.getPositionId(), isWriteLog);
                onAdLoadedCompare(adLoader);
                // Set after onAdLoadedCompare, so every later success in this group lands in the
                // holding branch.
                hasCallbackSuccess = true;
            } else {
                // The first held ad is always kept. After that, only a lower weight replaces the
                // held one.
                if (currentSuccessAdLoader == null || currentSuccessAdLoader.getWeightL() > adLoader.getWeightL()) {
                    currentSuccessAdLoader = adLoader;
                }
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt("") + adLoader.getPositionId(), isWriteLog);
                // The held ad leaves the chain but stays referenced by currentSuccessAdLoader. If
                // it is reported later, it is put back at the head.
                deleteAdLoader(adLoader);
                autoPutCache(cacheKey, adLoader);
            }

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return;
        }
        // A failure after the timeout changes nothing, because the timeout task has already chosen
        // the cache or the next group.
        if (isTimeOut) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return;
        }

        // A failure may now let the held ad pass the same check. If it does, the held ad is
        // reinserted at the chain head, because getCurrentGroupSucceedLoader reads the result from
        // firstAdLoader.
        if (currentSuccessAdLoader != null && !hasCallbackSuccess) {
            boolean nowEcpmIsHigh = preHasLoadNoSucceed(currentSuccessAdLoader);
            if (nowEcpmIsHigh) {
                timeOutHandler.removeCallbacksAndMessages(null);
                loadSucceed = true;
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + currentSuccessAdLoader.getIndex() + StringDecoder.decrypt("") + currentSuccessAdLoader.getPositionId() + StringDecoder.decrypt("") + currentSuccessAdLoader.getPositionId(), isWriteLog);
                insertFirstAdLoader(currentSuccessAdLoader);
                onAdLoadedCompare(currentSuccessAdLoader);
                hasCallbackSuccess = true;

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473002L) {
                    System.out.println(costTime + "");
                }

                return;
            }
        }

        // Only when every loader failed and nothing is held does the group give up. It clears its
        // chain and moves on, unless the timeout has already moved on.
        if (allAdLoaderLoadError() && currentSuccessAdLoader == null) {
            timeOutHandler.removeCallbacksAndMessages(null);
            loadSucceed = false;
            clearAdLoader(true);
            if (!isTimeOut) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                loadNext();
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // Removing the pending timeout before the superclass teardown keeps the delayed task from
        // acting on a destroyed group.
        timeOutHandler.removeCallbacksAndMessages(null);
        super.destroy();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public AdLoader getSucceedLoader() {
        long startTime = System.currentTimeMillis();

        // Returns null unless loadSucceed is set, so a group that has not reported falls through
        // to the next group.
        AdLoader hasLoadHighEcpmAdLoader = getCurrentGroupSucceedLoader();
        if (hasLoadHighEcpmAdLoader != null) {

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return hasLoadHighEcpmAdLoader;
        }

        if (nextAdLoaderStratifyGroup != null) {
            AdLoader adLoader = nextAdLoaderStratifyGroup.getSucceedLoader();

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return adLoader;
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }

        return null;
    }

    /**
     * True only when the observable exists and has at least one observer. This single test
     * switches onAdLoadedCompare, onAdFailedCompare and uploadAdUnitRequestEvent to the bidding
     * path.
     */
    public boolean hasBiddingGroup() {
        long startTime = System.currentTimeMillis();

        boolean result = observableForBiddingGroup != null && observableForBiddingGroup.countObservers() > 0 ? true : false;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }

        return result;
    }

    @Override
    public void load() {
        long startTime = System.currentTimeMillis();

        if (adLoadersIsEmpty()) {
            loadNext();

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return;
        }
        // Every loader is started in this one pass rather than one after another, and each start
        // adds one unit request for the session.
        for (AdLoader adLoader = firstAdLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt("") + adLoader.getSource().getSourceType() + StringDecoder.decrypt(""), isWriteLog);
            adLoader.load();
            getTargetWorker().addUnitRequestNum(sessionId);
        }

        // After bestWaiting milliseconds, the group stops waiting. A cached ad, such as one held
        // by checkStatus, is reported as the group's result. With nothing cached, control moves to
        // the next group, and the upload is sent here only by the last group, since a next group
        // uploads on its own.
        timeOutHandler.postDelayed(() -> {
            long startTime1 = System.currentTimeMillis();

            isTimeOut = true;
            loadSucceed = false;
            AdLoader adLoader = getCache(cacheKey);
            if (adLoader != null) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getPositionId(), isWriteLog);
                insertFirstAdLoader(adLoader);
                loadSucceed = true;
                onAdLoadedCompare(adLoader);
                uploadAdUnitRequestEvent();
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                if(nextAdLoaderStratifyGroup == null){
                    uploadAdUnitRequestEvent();
                }
                loadNext();
            }

            long endTime1 = System.currentTimeMillis();
            long costTime1 = endTime1 - startTime1;
            if (costTime1 > 1660044473002L) {
                System.out.println(costTime1 + "");
            }

        }, bestWaiting);

        // Until a loader calls back, the first loader that has no result yet is the chain head.
        currentGroupAdLoaderRecord.lastNoHasLoadHighAdLoader = firstAdLoader;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void loadNext() {
        long startTime = System.currentTimeMillis();

        if (nextAdLoaderStratifyGroup != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
            nextAdLoaderStratifyGroup.load();
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
            onAdFailedCompare();
            // Marks the group as settled so checkStatus does not report a success after the final
            // outcome.
            hasCallbackSuccess = true;
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void onAdFailed(AdLoader adLoader) {
        // Failures take the same path as successes. checkStatus decides first, so
        // uploadAdUnitRequestEvent sees the updated loadSucceed and isTimeOut.
        long startTime = System.currentTimeMillis();

        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt(""), isWriteLog);
        checkStatus(adLoader);
        uploadAdUnitRequestEvent();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 后续已无组可加载：有竞价组时通知竞价组，否则回调成功或失败
     */
    public void onAdFailedCompare() {
        long startTime = System.currentTimeMillis();

        if (hasBiddingGroup()) {
            AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage observerMessage = new AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage(StringDecoder.decrypt(""));
            observableForBiddingGroup.notifyObservers(observerMessage);
        } else {
            // A true result from the shared pool sets loadSucceed before the getSucceedLoader call
            // below. That call returns nothing while loadSucceed is false.
            if (checkFromShareAdPool(null)) {
                loadSucceed = true;
            }
            if (getSucceedLoader() != null) {
                loadSucceed = true;
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                ThreadUtils.runInUIThread(() -> {
                    long startTime1 = System.currentTimeMillis();

                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }

                    long endTime1 = System.currentTimeMillis();
                    long costTime1 = endTime1 - startTime1;
                    if (costTime1 > 1660044473002L) {
                        System.out.println(costTime1 + "");
                    }
                });
            } else {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                ThreadUtils.runInUIThread(() -> {
                    long startTime1 = System.currentTimeMillis();

                    if (targetWorker != null) {
                        targetWorker.appendDebugMessage(StringDecoder.decrypt(""));
                    }
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                    if (listener != null) {
                        listener.onAdFailed(StringDecoder.decrypt(""));
                    }

                    long endTime1 = System.currentTimeMillis();
                    long costTime1 = endTime1 - startTime1;
                    if (costTime1 > 1660044473002L) {
                        System.out.println(costTime1 + "");
                    }
                });
            }
            // Runs on both the success and the failure branch, right after the UI callback is
            // queued.
            if (targetWorker != null) {
                targetWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt(""), isWriteLog);
        checkStatus(adLoader);
        uploadAdUnitRequestEvent();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Called after loadSucceed is set and the timeout is cancelled. The bidding message carries
     * this group so the observer can read its result. Without a bidding group, the listener is
     * told on the UI thread.
     */
    public void onAdLoadedCompare(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        if (hasBiddingGroup()) {
            AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage observerMessage = new AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage(StringDecoder.decrypt(""));
            observerMessage.abstractAdLoaderCompareBiddingStratifyGroup = AbstractAdLoaderCompareBiddingStratifyGroup.this;
            observableForBiddingGroup.notifyObservers(observerMessage);
        } else {
            // Its return value is not used here. Only the call's own effects matter before the
            // listener runs.
            checkFromShareAdPool(getSucceedLoader());
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
            ThreadUtils.runInUIThread(() -> {
                long startTime1 = System.currentTimeMillis();

                if (targetWorker != null) {
                    // Debug lines are added only when a worker is attached. They describe the
                    // reported ad, not the held candidates.
                    targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getSource().getSourceType());
                    targetWorker.appendDebugMessage(StringDecoder.decrypt("") + priorityS);
                    targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getWeightL());
                    targetWorker.appendDebugMessage(StringDecoder.decrypt("") + targetWorker.isCacheMode());
                    targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getPositionId());
                }
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
                if (listener != null) {
                    listener.onAdLoaded();
                }

                long endTime1 = System.currentTimeMillis();
                long costTime1 = endTime1 - startTime1;
                if (costTime1 > 1660044473002L) {
                    System.out.println(costTime1 + "");
                }
            });

            if (targetWorker != null) {
                targetWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public void uploadAdUnitRequestEvent() {
        long startTime = System.currentTimeMillis();

        if (hasBiddingGroup()) {
            AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage observerMessage = new AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage(StringDecoder.decrypt(""));
            observableForBiddingGroup.notifyObservers(observerMessage);

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return;
        }

        // When every loader has failed, only the last group uploads, because a next group will
        // upload after its own attempt.
        if (allAdLoaderLoadError()) {
            if (nextAdLoaderStratifyGroup == null) {
                getTargetWorker().uploadAdUnitRequestEvent(sessionId);
            }
        } else {
            // Every loader was processed without a reported success: again, only the last group
            // uploads.
            if (allAdLoaderParentHasProcess() && !loadSucceed) {
                if (nextAdLoaderStratifyGroup == null) {
                    getTargetWorker().uploadAdUnitRequestEvent(sessionId);
                }

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473002L) {
                    System.out.println(costTime + "");
                }

                return;
            }

            // After the timeout, a group with a success uploads even when a next group exists. For
            // example, if group A timed out and its cache supplied a loader, getSucceedLoader is
            // non-null and A uploads.
            if (isTimeOut) {
                if (getSucceedLoader() != null) {
                    getTargetWorker().uploadAdUnitRequestEvent(sessionId);

                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1660044473002L) {
                        System.out.println(costTime + "");
                    }

                    return;
                } else {
                    if (nextAdLoaderStratifyGroup == null) {
                        getTargetWorker().uploadAdUnitRequestEvent(sessionId);

                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        if (costTime > 1660044473002L) {
                            System.out.println(costTime + "");
                        }

                        return;
                    }
                }
            }

            // Reached before the timeout, or after it in a group that has a next group and no
            // success. The upload waits until every loader has been processed.
            if (allAdLoaderParentHasProcess()) {
                getTargetWorker().uploadAdUnitRequestEvent(sessionId);

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473002L) {
                    System.out.println(costTime + "");
                }

                return;
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 获取目前已经加载好的最高级别的ecpm广告
     */
    public CurrentGroupAdLoaderRecord findHasResultAdLoaderEcpm() {
        long startTime = System.currentTimeMillis();

        CurrentGroupAdLoaderRecord currentGroupAdLoaderRecord = curAdLoaderHasLoadResultHighEcpm();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }

        return currentGroupAdLoaderRecord;
    }

    /**
     * 获取当前范围内的广告成功对象
     */
    public AdLoader getCurrentGroupSucceedLoader() {
        // Reads only when loadSucceed is set. With a chain head, the head's getSucceedLoader gives
        // the answer. With an empty chain, a cached loader is reinserted at the head and the
        // method re-runs itself to read it. If the cache is empty, the result is null.
        long startTime = System.currentTimeMillis();

        if (loadSucceed && firstAdLoader != null) {
            AdLoader firstSuc = firstAdLoader.getSucceedLoader();

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473002L) {
                System.out.println(costTime + "");
            }

            return firstSuc;
        }
        if (loadSucceed && firstAdLoader == null) {
            AdLoader adLoader = autoGetCache(false);
            if (adLoader != null) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getPositionId(), isWriteLog);
                insertFirstAdLoader(adLoader);

                AdLoader result = getCurrentGroupSucceedLoader();

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473002L) {
                    System.out.println(costTime + "");
                }

                return result;
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }

        return null;
    }

    /**
     * 优先返回后续组中已有加载结果的记录，否则返回本组记录
     */
    private CurrentGroupAdLoaderRecord curAdLoaderHasLoadResultHighEcpm() {
        // Returns the live record object, so callers see later updates. Following the recursion
        // from group A through B to C: C's record wins if it has a result, otherwise B's,
        // otherwise A's. So the farthest group with a result is returned, and the walk stops at
        // the first next group that is not of this type.
        long startTime = System.currentTimeMillis();

        CurrentGroupAdLoaderRecord recordFromNext = null;
        if (nextAdLoaderStratifyGroup != null && nextAdLoaderStratifyGroup instanceof AbstractAdLoaderCompareBiddingStratifyGroup) {
            recordFromNext = ((AbstractAdLoaderCompareBiddingStratifyGroup) nextAdLoaderStratifyGroup).curAdLoaderHasLoadResultHighEcpm();
            if (recordFromNext.hasLoadHighAdLoader != null) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1660044473002L) {
                    System.out.println(costTime + "");
                }

                return recordFromNext;
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }

        return currentGroupAdLoaderRecord;
    }

    /**
     * 记录本组已经加载好的广告中最高级别的ecpm节点
     */
    private void recordCurrentGroupAdLoader() {
        // Walks the finished prefix of the chain, stopping at the first loader without a result.
        // The recorded loader is replaced only while it has not succeeded. For L1 failed, L2
        // succeeded, L3 succeeded and L4 pending, the record goes from L1 to L2, stays at L2, then
        // the walk stops at L4.
        long startTime = System.currentTimeMillis();

        for (AdLoader adLoader = firstAdLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
            if (adLoader.mHasLoadResult) {
                if (currentGroupAdLoaderRecord.hasLoadHighAdLoader != null) {
                    if (!currentGroupAdLoaderRecord.hasLoadHighAdLoader.loadSucceed) {
                        currentGroupAdLoaderRecord.hasLoadHighAdLoader = adLoader;
                    }
                } else {
                    currentGroupAdLoaderRecord.hasLoadHighAdLoader = adLoader;
                }
            } else {
                break;
            }
        }
        // The next position to watch is the held candidate if there is one. Otherwise it is the
        // loader after the recorded one, or else the next group's head. If none exists, the old
        // value stays.
        if (currentGroupAdLoaderRecord.hasLoadHighAdLoader != null) {
            if (currentSuccessAdLoader != null) {
                currentGroupAdLoaderRecord.lastNoHasLoadHighAdLoader = currentSuccessAdLoader;
            } else {
                AdLoader nextLoader = currentGroupAdLoaderRecord.hasLoadHighAdLoader.getNextLoader();
                if (nextLoader != null) {
                    currentGroupAdLoaderRecord.lastNoHasLoadHighAdLoader = nextLoader;
                } else if (nextAdLoaderStratifyGroup != null && nextAdLoaderStratifyGroup.firstAdLoader != null) {
                    currentGroupAdLoaderRecord.lastNoHasLoadHighAdLoader = nextAdLoaderStratifyGroup.firstAdLoader;
                }
            }

        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473002L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Two plain references, read and written directly by recordCurrentGroupAdLoader and load, with
     * no synchronization.
     */
    public static final class CurrentGroupAdLoaderRecord {
        public AdLoader hasLoadHighAdLoader;
        public AdLoader lastNoHasLoadHighAdLoader;
    }

    public static final class BiddingGroupObservable extends Observable {

        @Override
        public void notifyObservers(Object data) {
            long startTime = System.currentTimeMillis();

            // java.util.Observable delivers nothing unless the changed flag is set, and it clears
            // the flag after each delivery. Setting it on every call makes each message reach all
            // observers.
            setChanged();
            super.notifyObservers(data);

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473001L) {
                System.out.println(costTime + "");
            }
        }
    }

    /**
     * The type field tells observers what kind of event this is. The group reference is filled
     * only by onAdLoadedCompare, so it is null for failure and upload messages.
     */
    public final static class ObserverMessage {
        public static final String UPLOAD_AD_UNIT_REQUEST_EVENT_TYPE = StringDecoder.decrypt("");
        public static final String COMPARE_BIDDING_GROUP_ECPM_TYPE = StringDecoder.decrypt("");
        public final String type;
        public AbstractAdLoaderCompareBiddingStratifyGroup abstractAdLoaderCompareBiddingStratifyGroup;

        public ObserverMessage(String type) {
            this.type = type;
        }
    }
}
