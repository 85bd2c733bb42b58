/*
 * Runs one bidding tier of ad loaders that load side by side, ranks the loaded ones by eCPM, and
 * weighs the best bid against the ad of a separate comparison group before it notifies the
 * listener. load() starts the comparison group and every loader in the chain, then arms a timeout
 * on the main looper. Each loader result and each S2S price result goes through checkStatus, and
 * the comparison group reports back through update(). Both paths lead to compareCompareGroupECPM,
 * which settles the winner, sends win and loss notices and may request an S2S ad with its own
 * timeout. Flags such as isTimeOut, hasCallbackSuccess, compareGroupAdLoaderHasLoad and
 * compareAdLoaderFail carry state between these callbacks.
 */
package com.telmeno.core.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

import unnamed.StringDecoder;

public abstract class AbstractAdLoaderBiddingStratifyGroup extends AbstractAdLoaderStratifyGroup implements Observer
{
	/**
	 * Set once currentBiddingECPMLoss has completed, so loss notices and the rebuild of the chain
	 * happen at most once for this group.
	 */
	private boolean hasCallCurrentBiddingECPMLoss = false;
	/**
	 * True once the comparison has picked an S2S bidding loader as winner. This makes
	 * compareCompareGroupECPM request that loader's actual ad, and makes uploadAdUnitRequestEvent
	 * hold back until that ad arrives or a forced compare follows.
	 */
	private boolean biddingAdLoaderS2SSuccess;
	/**
	 * Set by an S2S load timeout. Afterwards checkStatus drops a late result from
	 * finalSucceedLoaderConsiderS2S, and compareCompareGroupECPM stops waiting for loaders that
	 * have not reported.
	 */
	public boolean s2sLoadADIsTimeOut;
	/**
	 * S2S winner whose ad was requested after its price won; checkStatus matches incoming
	 * callbacks against it by identity.
	 */
	private AdLoader finalSucceedLoaderConsiderS2S;
	/**
	 * S2S loader whose ad is loaded only to fill the cache after the comparison group won in
	 * high-eCPM pool mode. While it is non-null, checkStatus acts only on its success and drops
	 * every other callback.
	 */
	private AdLoader failForceLoadAdConsiderS2S;
	/**
	 * Set when an S2S winner delivered no ad or timed out. compareCompareGroupECPM then ignores
	 * this group's bids so the comparison group decides, and uploadAdUnitRequestEvent stops
	 * waiting for the S2S ad.
	 */
	private boolean biddingAdLoaderS2SSuccessNoADForceCompare;
	/**
	 * Group carried by the last update() message; null counts as a failed comparison.
	 */
	public AbstractAdLoaderCompareBiddingStratifyGroup compareAdLoaderStratifyGroup;
	/**
	 * True when the comparison group yielded no succeeded loader, or when no comparison group was
	 * set before load().
	 */
	public boolean compareAdLoaderFail;
	/**
	 * True once the comparison group has reported, or from the start when there is none. While it
	 * is false, compareCompareGroupECPM decides only if this group's best bid already beats what
	 * the comparison group has shown so far.
	 */
	public boolean compareGroupAdLoaderHasLoad;
	/**
	 * Succeeded loader of the comparison group. It is moved into this chain when it wins, and it
	 * serves as the second price when this group wins.
	 */
	public AdLoader compareGroupAdLoader;

	/**
	 * 首个对比策略组
	 */
	public AbstractAdLoaderCompareBiddingStratifyGroup firstCompareAdLoaderStratifyGroup;

	/**
	 * Carries the bidding timeout and the S2S load timeouts. Each path that reaches a decision
	 * clears it with removeCallbacksAndMessages(null), so a stale timeout cannot force a second
	 * decision.
	 */
	public final Handler timeOutHandler = new Handler(Looper.getMainLooper());


	/**
	 * 是否超时
	 */
	public boolean isTimeOut;
	/**
	 * Guards the listener callback: once it is true, compareCompareGroupECPM only returns the
	 * comparison ad to its own cache. It is also set before an S2S ad load starts, and
	 * biddingAdLoaderS2SSuccessNoADForceCompare clears it to reopen the decision.
	 */
	public boolean hasCallbackSuccess;

	public AbstractAdLoaderBiddingStratifyGroup(ParameterAdLoaderStratifyGroup parameterAdLoaderStratifyGroup)
	{
		super(parameterAdLoaderStratifyGroup);
	}

	/**
	 * Must be called before load(); without it, load() treats the comparison as already finished
	 * and failed.
	 */
	public void setFirstCompareGroupAdLoader(AbstractAdLoaderCompareBiddingStratifyGroup firstCompareAdLoaderStratifyGroup)
	{
		long ctm = System.currentTimeMillis();
		this.firstCompareAdLoaderStratifyGroup = firstCompareAdLoaderStratifyGroup;
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	@Override
	public void destroy()
	{
		long ctm = System.currentTimeMillis();
		super.destroy();
		if(firstCompareAdLoaderStratifyGroup != null)
		{
			firstCompareAdLoaderStratifyGroup.destroy();
		}
		// Dropping the pending timeouts keeps a delayed compare from running on a destroyed group.
		timeOutHandler.removeCallbacksAndMessages(null);
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	@Override
	public void load()
	{
		long ctm = System.currentTimeMillis();
		// Without a comparison group both flags are set at once, so compareCompareGroupECPM
		// decides from this group alone and does not wait for an update() that never comes.
		if(firstCompareAdLoaderStratifyGroup != null)
		{
			firstCompareAdLoaderStratifyGroup.load();
		}
		else
		{
			compareAdLoaderFail = true;
			compareGroupAdLoaderHasLoad = true;
		}

		// With an empty chain there is nothing to bid, so loadNext marks this group as not
		// succeeded and lets the comparison group's result decide.
		if(this.adLoadersIsEmpty())
		{
			this.loadNext();
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return;
		}
		AdLoader adLoader = this.firstAdLoader;
		while(null != adLoader)
		{
			LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt("") + adLoader.getSource().getSourceType() + StringDecoder.decrypt(""), isWriteLog);
			adLoader.load();
			// One unit request is counted per started loader; uploadAdUnitRequestEvent reports
			// them once both groups are done.
			this.getTargetWorker().addUnitRequestNum(sessionId);
			adLoader = adLoader.getNextLoader();
		}
		//超时后按当前的加载结果进行对比
		timeOutHandler.postDelayed(() -> {
			long tm = System.currentTimeMillis();
			isTimeOut =true;
			LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
			loadSucceed = firstAdLoaderHasLoadSuccess();
			compareCompareGroupECPM();
			long tm2 = System.currentTimeMillis() - tm;
			if(tm2 > 1660044473000L) System.out.println(tm2 + "");
		}, bestWaiting);
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	/**
	 * Returns null unless loadSucceed is set. With a chain it asks the head loader, which the
	 * comparison has placed first. With an empty chain it takes a loader from the cache, inserts
	 * it as head and recurses once; the second call takes the head branch, so it does not loop.
	 */
	@Override
	public AdLoader getSucceedLoader()
	{
		long ctm = System.currentTimeMillis();
		if(loadSucceed)
		{
			if(firstAdLoader != null)
			{
				AdLoader ret = firstAdLoader.getSucceedLoader();
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return ret;
			}

			//取缓存
			AdLoader adLoader = autoGetCache(false);
			if(adLoader != null)
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getPositionId(), isWriteLog);
				insertFirstAdLoader(adLoader);
				AdLoader ret = getSucceedLoader();
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return ret;
			}
		}
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return null;
	}

	/**
	 * Like getSucceedLoader but asks the head for its S2S-aware result and has no cache fallback,
	 * so an empty chain gives null.
	 */
	public AdLoader getSucceedLoaderConsiderS2S()
	{
		long ctm = System.currentTimeMillis();
		if(loadSucceed)
		{
			if(firstAdLoader != null)
			{
				AdLoader ret = firstAdLoader.getSucceedLoaderConsiderS2S();
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return ret;
			}
		}
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return null;
	}

	/**
	 * Used when the chain is empty or every loader failed: instead of moving to another tier it
	 * clears loadSucceed and runs the comparison, which can then only pick the comparison ad or
	 * report failure.
	 */
	@Override
	public void loadNext()
	{
		long ctm = System.currentTimeMillis();
		loadSucceed = false;
		compareCompareGroupECPM();
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return;
	}

	/**
	 * Success and failure take the same route: checkStatus decides, then the request report is
	 * tried; that report leaves only once both groups are done.
	 */
	@Override
	public void onAdFailed(AdLoader adLoader)
	{
		long ctm = System.currentTimeMillis();
		LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adLoader.getIndex() + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt(""), isWriteLog);
		checkStatus(adLoader);
		uploadAdUnitRequestEvent();
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	@SuppressLint("DefaultLocale")
    @Override
	public void onAdLoaded(AdLoader adLoader)
	{
		long ctm = System.currentTimeMillis();
		LogUtils.logi(AD_LOG_TAG, String.format(StringDecoder.decrypt(""), AD_STRATIFY_TAG, adLoader.getIndex(), adLoader.curADSourceEcpmPrice, adLoader.getPositionId(), adLoader.getSource().getSourceType()), isWriteLog);
		checkStatus(adLoader);
		uploadAdUnitRequestEvent();
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	/**
	 * Observer callback from the comparison group. For one message type it re-runs the comparison
	 * and retries the report; for the other it records the group carried in the message through
	 * compareBiddingGroupECPM. Any other argument is ignored.
	 */
	@Override
	public void update(Observable o, Object arg)
	{
		long tm = System.currentTimeMillis();

		if(arg instanceof AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage)
		{
			AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage observerMessage = (AbstractAdLoaderCompareBiddingStratifyGroup.ObserverMessage) arg;
			String type = observerMessage.type;
			if(StringDecoder.decrypt("").equals(type))
			{
				compareCompareGroupECPM();
				uploadAdUnitRequestEvent();
				long tm2 = System.currentTimeMillis() - tm;
				if(tm2 > 1660044473000L) System.out.println(tm2 + "");
				return;
			}
			else if(StringDecoder.decrypt("").equals(type))
			{
				compareBiddingGroupECPM(observerMessage.abstractAdLoaderCompareBiddingStratifyGroup);
				long tm2 = System.currentTimeMillis() - tm;
				if(tm2 > 1660044473000L) System.out.println(tm2 + "");
				return;
			}
		}
		long tm2 = System.currentTimeMillis() - tm;
		if(tm2 > 1660044473000L) System.out.println(tm2 + "");
	}

	/**
	 * A null group and a group without a succeeded loader both count as failure. The comparison
	 * runs here only if every loader in this group has reported; otherwise the last checkStatus
	 * call will run it.
	 */
	private void compareBiddingGroupECPM(AbstractAdLoaderCompareBiddingStratifyGroup abstractAdLoaderCompareBiddingStratifyGroup)
	{
		long ctm = System.currentTimeMillis();
		compareAdLoaderStratifyGroup = abstractAdLoaderCompareBiddingStratifyGroup;
		compareGroupAdLoaderHasLoad = true;
		if(compareAdLoaderStratifyGroup == null)
		{
			compareAdLoaderFail = true;
		}
		else
		{
			compareGroupAdLoader = compareAdLoaderStratifyGroup.getSucceedLoader();
			compareAdLoaderFail = compareGroupAdLoader == null;
		}
		if(allAdLoaderParentHasProcess())
		{
			compareCompareGroupECPM();
		}
		else
		{
			LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
		}
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	public AbstractAdLoaderCompareBiddingStratifyGroup getFirstCompareAdLoaderStratifyGroup() {
		long ctm = System.currentTimeMillis();
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return firstCompareAdLoaderStratifyGroup;
	}

	/**
	 * Reports the unit request event only once the comparison group has reported and all its
	 * loaders have processed, and this group is finished as well. With a pending S2S winner, it
	 * waits for the delivered ad unless the forced compare has already run.
	 */
	@Override
	public void uploadAdUnitRequestEvent()
	{
		long ctm = System.currentTimeMillis();
		//当竞价对比策略组和竞价组都已经拉取结束，都才能上汇报
		if(compareAdLoaderStratifyGroup != null)
		{
			if(!compareGroupAdLoaderHasLoad)
			{
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return;
			}
			else if(!compareAdLoaderStratifyGroup.allAdLoaderParentHasProcess())
			{
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return;
			}
		}
		else if(!compareGroupAdLoaderHasLoad)
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return;
		}

		if(biddingAdLoaderS2SSuccess)
		{
			//已经回调视为加载完成
			if(hasCallbackSuccess && getSucceedLoader() != null)
			{
				getTargetWorker().uploadAdUnitRequestEvent(sessionId);
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return;
			}
			else if(!biddingAdLoaderS2SSuccessNoADForceCompare)
			{
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return;
			}
		}

		// Without an S2S winner, every loader must have reported first.
		if(!allAdLoaderParentHasProcess())
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return;
		}
		getTargetWorker().uploadAdUnitRequestEvent(sessionId);
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	/**
	 * Called when an S2S loader gets its price. Marking it processed lets
	 * allAdLoaderParentHasProcess count it before any ad loads, and biddingAdLoaderLoadSucceed
	 * then treats it as a succeeded bid.
	 */
	public void biddingS2SGetPriceSuccess(AdLoader biddingAdLoader)
	{
		long ctm = System.currentTimeMillis();
		biddingAdLoader.markParentHasProcess();
		checkStatus(biddingAdLoader);
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	/**
	 * Handles every loader result in priority order: the pending S2S winner, then a forced cache
	 * load, then the timeout guard, then a succeeded bid, then the all-reported and all-failed
	 * cases. A failed S2S winner triggers the forced compare and then falls through to the checks
	 * below.
	 */
	public void checkStatus(AdLoader iAdLoader)
    {
        long ctm = System.currentTimeMillis();
        if(adLoadersIsEmpty())
        {
        	long tm = System.currentTimeMillis() - ctm;
        	if(tm > 1660044473000L) System.out.println(tm + "");
            return;
        }
        if(finalSucceedLoaderConsiderS2S != null && iAdLoader == finalSucceedLoaderConsiderS2S)
        {
	        // The S2S timeout has already run the forced compare, so the late result is dropped.
	        if(s2sLoadADIsTimeOut)
	        {
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") , isWriteLog);
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
		        return;
	        }

	        if(iAdLoader.isBiddingMode() && iAdLoader.isBiddingModeS2s())
	        {
		        timeOutHandler.removeCallbacksAndMessages(null);
		        // The ad has arrived: success is recorded, the win is reported against the
		        // comparison ad, and the listener is notified through runInUIThread.
		        // hasCallbackSuccess then limits later compares to returning the comparison ad to
		        // its cache.
		        if(iAdLoader.loadSucceed)
		        {
					addAdLoadedSuccessCount(iAdLoader);
					biddingEcpmMoreThanTheCompare(iAdLoader, compareGroupAdLoader);
					checkFromShareAdPool(getSucceedLoader());
			        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") , isWriteLog);
					ThreadUtils.runInUIThread(()->{
						long tm = System.currentTimeMillis();
						if(null != targetWorker)
						{
							AdLoader adLoader = getSucceedLoader();
							if(null != adLoader)
							{
								targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getSource().getSourceType());
								targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getPriorityS());
								targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getWeightL());
								targetWorker.appendDebugMessage(StringDecoder.decrypt("") + targetWorker.isCacheMode());
								targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getPositionId());
							}
						}
						if(listener != null)
						{
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") , isWriteLog);
							listener.onAdLoaded();
						}
						long tm2 = System.currentTimeMillis() - tm;
						if(tm2 > 1660044473000L) System.out.println(tm2 + "");
					});
			        hasCallbackSuccess = true;
			        if(null != targetWorker)
			        {
				        targetWorker.refreshCacheToAdCachePool(cacheKey);
			        }
			        long tm = System.currentTimeMillis() - ctm;
			        if(tm > 1660044473000L) System.out.println(tm + "");
			        return;
		        }
		        else
		        {
					// No ad despite the winning price: the loader is removed and the comparison is
					// redone without this group's bids.
					LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + finalSucceedLoaderConsiderS2S.getPositionId());
					LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + finalSucceedLoaderConsiderS2S.getPositionId(), isWriteLog);
					biddingAdLoaderS2SSuccessNoADForceCompare(finalSucceedLoaderConsiderS2S);
		        }
	        }
        }

        // While a forced cache load is pending, only its success is acted on and every other
        // callback is logged and dropped.
        if(failForceLoadAdConsiderS2S != null)
        {
	        if(iAdLoader == failForceLoadAdConsiderS2S && iAdLoader.loadSucceed)
	        {
		        timeOutHandler.removeCallbacksAndMessages(null);
		        //强制加载的广告源一旦加载成功，直接放入缓存池
		        autoPutCache(cacheKey, iAdLoader);
				// Clearing the field lets later callbacks reach the normal checks again.
				failForceLoadAdConsiderS2S = null;
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") , isWriteLog);
	        }
	        else
	        {
		        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") , isWriteLog);
	        }
	        long tm = System.currentTimeMillis() - ctm;
	        if(tm > 1660044473000L) System.out.println(tm + "");
	        return;
        }

        // After the bidding timeout, the timeout task has already decided, so late results are
        // only logged.
        if(isTimeOut)
        {
	        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
	        long tm = System.currentTimeMillis() - ctm;
	        if(tm > 1660044473000L) System.out.println(tm + "");
	        return;
        }

		// When this loader counts as succeeded, the highest bid moves to the head of the chain so
		// getSucceedLoader returns it. Example: loaders priced 3.0, 5.0 and 4.0 that all loaded
		// leave the 5.0 loader deleted and reinserted first.
		if(biddingAdLoaderLoadSucceed(iAdLoader))
		{
			if(iAdLoader.loadSucceed)
			{
				addAdLoadedSuccessCount(iAdLoader);
			}
			//从当前所有加载成功的进行ECPM排名
			AdLoader highECPMAdLoader = findHighestEcpmAdLoader();
			if(highECPMAdLoader != null)
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
				deleteAdLoader(highECPMAdLoader, false);
				insertFirstAdLoader(highECPMAdLoader);
			}
			// The decision waits until every loader has reported, and loadSucceed is set only if a
			// priced winner exists.
			if(allAdLoaderParentHasProcess())
	        {
		        timeOutHandler.removeCallbacksAndMessages(null);
	            if(highECPMAdLoader != null)
	            {
	                loadSucceed = true;
	                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + highECPMAdLoader.getPositionId() + StringDecoder.decrypt("") + highECPMAdLoader.getSource().getSourceType(), isWriteLog);
	            }
	            compareCompareGroupECPM();
	        }
	        else
	        {
	            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
	        }
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
	        return;
		}

        // Reached when this loader did not succeed: if all have reported and an earlier one
        // succeeded, the group decides now.
        if(allAdLoaderParentHasProcess() && firstAdLoaderHasLoadSuccess())
        {
	        timeOutHandler.removeCallbacksAndMessages(null);
            loadSucceed = true;
            compareCompareGroupECPM();
	        long tm = System.currentTimeMillis() - ctm;
	        if(tm > 1660044473000L) System.out.println(tm + "");
            return;
        }

        //所有广告源都已经回调，并且都没有加载成功
		if(allAdLoaderLoadErrorConsiderS2S())
        {
	        // Nothing loaded and no S2S price is pending: the chain is cleared and loadNext lets
	        // the comparison group decide alone.
	        timeOutHandler.removeCallbacksAndMessages(null);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
            clearAdLoader(true);
            loadNext();
        }
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
    }

	/**
	 * 竞价的结果做对比决策
	 */
	public void compareCompareGroupECPM()
	{
		long ctm = System.currentTimeMillis();
		// The whole decision is handed to ThreadUtils.runInUIThread, so flags it reads may change
		// between this call and the task's run.
		ThreadUtils.runInUIThread(()->{
			long tm = System.currentTimeMillis();
			//已经回调了不在进行
			if(hasCallbackSuccess)
			{
				// After a decision, a comparison ad that did not become this group's result is
				// returned to its own group's cache; if it is the winner it stays here.
				if(compareGroupAdLoader != null)
				{
					AdLoader succeedLoader = getSucceedLoader();
					if(succeedLoader != null && succeedLoader == compareGroupAdLoader)
					{
						long tm2 = System.currentTimeMillis() - tm;
						if(tm2 > 1660044473000L) System.out.println(tm2 + "");
						return;
					}
					//把对比策略组中的广告放回缓存
					if(compareGroupAdLoader.getParentAdLoaderStratifyGroup() != null)
					{
						compareGroupAdLoader.getParentAdLoaderStratifyGroup().autoPutCache(cacheKey, compareGroupAdLoader);
						if(compareGroupAdLoader.getTargetWorker() != null)
						{
							compareGroupAdLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
						}
					}
				}
				long tm2 = System.currentTimeMillis() - tm;
				if(tm2 > 1660044473000L) System.out.println(tm2 + "");
				return;
			}

			// Waits while loaders are still pending, unless either timeout has fired.
			if(!isTimeOut && !s2sLoadADIsTimeOut && !allAdLoaderParentHasProcess())
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
				long tm2 = System.currentTimeMillis() - tm;
				if(tm2 > 1660044473000L) System.out.println(tm2 + "");
				return;
			}

			LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""));
			AdLoader highECPMAdLoader = null;
			// After a forced compare this group's bids are skipped, so the comparison ad or a
			// failure decides.
			if(!biddingAdLoaderS2SSuccessNoADForceCompare)
			{
				highECPMAdLoader = findHighestEcpmAdLoader();
			}
			if(highECPMAdLoader == null)
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""));
			}
			else
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + highECPMAdLoader.getPositionId() + StringDecoder.decrypt("") + highECPMAdLoader.getEcpmByProperty());
			}
			boolean highAdLoaderIsCompareGroup = false;
			AdLoader highCompareGroupAdLoader = null;
			//对比策略组尚未返回结果时，用其已有的加载记录与本次竞价最高的广告源对比
			if(!compareGroupAdLoaderHasLoad)
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
				// Example of an early decision: this group's best is 6.0 and the comparison
				// group's highest returned loader is 5.0, so 6.0 >= 5.0 wins. If that loader were
				// 8.0 and not loaded, the last unreturned loader is checked instead, say 4.0,
				// which 6.0 beats. If the 8.0 loader had loaded, the group waits.
				if(highECPMAdLoader != null && firstCompareAdLoaderStratifyGroup != null)
				{
					//找出对比策略组中已返回的最高广告源和最后一个未返回的广告源
					AbstractAdLoaderCompareBiddingStratifyGroup.CurrentGroupAdLoaderRecord currentGroupAdLoaderRecord = firstCompareAdLoaderStratifyGroup.findHasResultAdLoaderEcpm();
					AdLoader compareHasLoadHighAdLoader = currentGroupAdLoaderRecord.hasLoadHighAdLoader;
					AdLoader compareNoHasLoadHighAdLoader = currentGroupAdLoaderRecord.lastNoHasLoadHighAdLoader;
					double highECPMAdLoaderEcpm = highECPMAdLoader.getEcpm();
					if(compareHasLoadHighAdLoader != null)
					{
						double comparePerfectLoadHighAdLoaderEcpm = compareHasLoadHighAdLoader.getEcpm();
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("") + compareHasLoadHighAdLoader.getPositionId() + StringDecoder.decrypt("") + comparePerfectLoadHighAdLoaderEcpm);
						if(highECPMAdLoaderEcpm >= comparePerfectLoadHighAdLoaderEcpm)
						{
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""));
							highCompareGroupAdLoader = compareHasLoadHighAdLoader;
							highAdLoaderIsCompareGroup = true;
						}
						else
						{
							//当其没有加载成功，这个竞价对比才有效
							if(!compareHasLoadHighAdLoader.loadSucceed)
							{
								// No unreturned loader in the comparison group is left, so this
								// group wins without a comparison second price.
								if(compareNoHasLoadHighAdLoader == null)
								{
									LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""));
									highCompareGroupAdLoader = null;
									highAdLoaderIsCompareGroup = true;
								}
								else
								{
									double compareNoHasLoadHighAdLoaderEcpm = compareNoHasLoadHighAdLoader.getEcpm();
									LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("") + compareNoHasLoadHighAdLoader.getPositionId() + StringDecoder.decrypt("") + compareNoHasLoadHighAdLoaderEcpm);
									if(highECPMAdLoaderEcpm >= compareNoHasLoadHighAdLoaderEcpm)
									{
										LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""));
										highCompareGroupAdLoader = compareNoHasLoadHighAdLoader;
										highAdLoaderIsCompareGroup = true;
									}
								}
							}
						}
					}
					else if(compareNoHasLoadHighAdLoader != null)
					{
						double comparePerfectLoadLowAdLoaderEcpm = compareNoHasLoadHighAdLoader.getEcpm();
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("") + compareNoHasLoadHighAdLoader.getPositionId() + StringDecoder.decrypt("") + comparePerfectLoadLowAdLoaderEcpm);
						if(highECPMAdLoaderEcpm >= comparePerfectLoadLowAdLoaderEcpm){
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""));
							highCompareGroupAdLoader = compareNoHasLoadHighAdLoader;
							highAdLoaderIsCompareGroup = true;
						}
					}
				}
				//无法提前决出结果，等待对比策略组返回
				if(!highAdLoaderIsCompareGroup)
				{
					long tm2 = System.currentTimeMillis() - tm;
					if(tm2 > 1660044473000L) System.out.println(tm2 + "");
					return;
				}
			}

			if(highECPMAdLoader != null)
			{
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);

				// In high-eCPM pool mode a bid runs only if the best eCPM reaches the limit; a
				// null limit lets any bid through.
				boolean isBidding = !targetWorker.isFillHighEcpmPoolMode();
				boolean bidLimitEcpmWhenFillHighEcpmPoolMode = targetWorker.isFillHighEcpmPoolMode();
				Double bidLimitEcpm = targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
				if(bidLimitEcpmWhenFillHighEcpmPoolMode)
				{
					//填充高ECPM池模式下，低于竞价限制的广告不参与竞价
					if (bidLimitEcpm != null
							&& highECPMAdLoader.getEcpmByProperty() < bidLimitEcpm)
					{
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("")
								+ highECPMAdLoader.positionId + StringDecoder.decrypt("")
								+ targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() + StringDecoder.decrypt(""), isWriteLog);
						// Below the limit, every bidding loader from the top bid to the end of the
						// chain is told it lost, S2S ones always and client ones only if loaded.
						// The chain is then cleared and the comparison ad, if any, becomes the
						// result.
						AdLoader temp = highECPMAdLoader;
						while(temp !=null)
						{
							if(temp.isBiddingMode())
							{
								if(temp.isBiddingModeS2s())
								{
									temp.biddingECPMLoss(highECPMAdLoader);
								}
								else if(temp.mHasLoadResult && temp.loadSucceed)
								{
									temp.biddingECPMLoss(highECPMAdLoader);
								}
							}
							temp = temp.getNextLoader();
						}
						clearAdLoader(false);
						loadSucceed = true;
						biddingAdLoaderS2SSuccess = false;
						if(compareGroupAdLoader != null)
						{
							//删除原来
							AbstractAdLoaderStratifyGroup parent = compareGroupAdLoader.getParentAdLoaderStratifyGroup();
							if(parent != null)
							{
								parent.deleteAdLoader(compareGroupAdLoader, false);
							}
							insertFirstAdLoader(compareGroupAdLoader);
						}
					}
					else
					{
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("")
								+ targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode(), isWriteLog);
						isBidding = true;
					}
				}

				if(isBidding)
				{
					// This group wins outright when the early check chose it, or when the
					// comparison group reported and has no ad.
					if(highAdLoaderIsCompareGroup || (compareGroupAdLoaderHasLoad && compareAdLoaderFail))
					{
						if (highAdLoaderIsCompareGroup) {
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
						}
						if (compareGroupAdLoaderHasLoad && compareAdLoaderFail) {
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
						}
						//内部竞价胜出
						AdLoader secondAdLoader = findHighestEcpmAdLoader(highECPMAdLoader);
						//对比策略组的记录已返回结果时，也参与第二价的比较
						if(highCompareGroupAdLoader != null && highCompareGroupAdLoader.mHasLoadResult)
						{
							// Example of the second price: the next bid here is 3.0 and a returned
							// comparison record is 3.5, so 3.5 is passed to biddingECPMWin.
							if(secondAdLoader == null || highCompareGroupAdLoader.getEcpmByProperty() > secondAdLoader.getEcpmByProperty())
							{
								secondAdLoader = highCompareGroupAdLoader;
							}
						}
						highECPMAdLoader.biddingECPMWin(secondAdLoader);
						if(highECPMAdLoader.isBiddingMode() && highECPMAdLoader.isBiddingModeS2s())
						{
							// An S2S winner has only a price so far; the flag makes the end of
							// this task request its actual ad.
							biddingAdLoaderS2SSuccess = true;
						}
						insertFirstAdLoader(highECPMAdLoader);
					}
					//对比策略组有结果，与本组竞价最高的广告源比较
					else
					{
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("")
								+ highECPMAdLoader.getEcpmByProperty() + StringDecoder.decrypt("")
								+ compareGroupAdLoader.getEcpmByProperty(), isWriteLog);
						// Ties go to this group. The second price is the larger of this group's
						// next bid and the comparison ad: with bids of 7.0 and 4.0 against 5.0,
						// the 7.0 wins at 5.0, but a next bid of 6.0 would be used instead.
						if(highECPMAdLoader.getEcpmByProperty() >= compareGroupAdLoader.getEcpmByProperty())
						{
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
							AdLoader secondAdLoader = findHighestEcpmAdLoader(highECPMAdLoader);
							highECPMAdLoader.biddingECPMWin(secondAdLoader == null
									|| !(secondAdLoader.getEcpmByProperty() > compareGroupAdLoader.getEcpmByProperty())
									? compareGroupAdLoader : secondAdLoader);
							if(highECPMAdLoader.isBiddingMode() && highECPMAdLoader.isBiddingModeS2s())
							{
								biddingAdLoaderS2SSuccess = true;
							}
							insertFirstAdLoader(highECPMAdLoader);
						}
						else
						{
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
							// The comparison ad wins, so it becomes this group's result.
							loadSucceed = true;
							//填充高ECPM池模式下，达到竞价限制的广告也放入缓存
							if(targetWorker.isFillHighEcpmPoolMode()
									&& targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
									&& highECPMAdLoader.getEcpm() >= targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
							{
								LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("")
										+ targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode(), isWriteLog);
								// The losing top bid still reaches the limit, so it is taken out
								// of the chain and told it won with no second price. An S2S one
								// with no ad yet is loaded under its own timeout, and a loaded
								// client one goes straight into the cache.
								deleteAdLoader(highECPMAdLoader, false);
								highECPMAdLoader.biddingECPMWin(null);
								if(highECPMAdLoader.isBiddingModeS2s())
								{
									if(!highECPMAdLoader.loadSucceed)
									{
										// hasCallbackSuccess keeps later compares from deciding
										// again while the forced load runs; checkStatus handles
										// its result through failForceLoadAdConsiderS2S.
										hasCallbackSuccess = true;
										failForceLoadAdConsiderS2S = highECPMAdLoader;
										AdLoader forceLoadAdLoader = highECPMAdLoader;
										// If the forced load has not finished after bestWaiting
										// ms, the forced compare runs with this loader removed.
										timeOutHandler.postDelayed(()->{
											long tm2 = System.currentTimeMillis();
											s2sLoadADIsTimeOut = true;
											LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
											biddingAdLoaderS2SSuccessNoADForceCompare(forceLoadAdLoader);
											long tm3 = System.currentTimeMillis() - tm2;
											if(tm3 > 1660044473000L) System.out.println(tm3 + "");
										}, bestWaiting);
										((ABIDAdLoader) highECPMAdLoader).loadADWhenS2SSuccess();
									}
								}
								else if(highECPMAdLoader.loadSucceed)
								{
									LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
									autoPutCache(cacheKey, highECPMAdLoader);
									addAdLoadedSuccessCount(highECPMAdLoader);
								}
							}
							// The comparison ad leaves its own group and is inserted as head here,
							// so getSucceedLoader returns it.
							if(compareGroupAdLoader != null)
							{
								AbstractAdLoaderStratifyGroup parent = compareGroupAdLoader.getParentAdLoaderStratifyGroup();
								if(parent != null)
								{
									parent.deleteAdLoader(compareGroupAdLoader, false);
								}
							}
							insertFirstAdLoader(compareGroupAdLoader);
						}
					}
				}
			}
			else
			{
				// No bid here counts as succeeded, so only the comparison ad or the shared ad pool
				// can provide a result.
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
				//对比策略组也没有结果，直接返回结果
				if(compareAdLoaderFail)
				{
					// Neither group has an ad: after the shared pool check, the listener gets
					// success if getSucceedLoader now finds a loader and failure otherwise.
					checkFromShareAdPool(null);
					if(getSucceedLoader() != null)
					{
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
						ThreadUtils.runInUIThread(()->{
							long tm2 = System.currentTimeMillis();
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
							if(listener != null)
							{
								listener.onAdLoaded();
							}
							long tm3 = System.currentTimeMillis() - tm2;
							if(tm3 > 1660044473000L) System.out.println(tm3 + "");
						});
					}
					else
					{
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt("")+ adPositionID, isWriteLog);
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
						ThreadUtils.runInUIThread(()->{
							long tm2 = System.currentTimeMillis();
							if(null != targetWorker)
							{
								targetWorker.appendDebugMessage(StringDecoder.decrypt(""));
							}
							LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG+ StringDecoder.decrypt(""), isWriteLog);
							if(listener != null)
							{
								listener.onAdFailed(StringDecoder.decrypt(""));
							}
							long tm3 = System.currentTimeMillis() - tm2;
							if(tm3 > 1660044473000L) System.out.println(tm3 + "");
						});
					}
					uploadAdUnitRequestEvent();
					// Marks the decision as made, so later compares only return comparison ads to
					// their cache.
					hasCallbackSuccess = true;
					if(null != targetWorker)
					{
						targetWorker.refreshCacheToAdCachePool(cacheKey);
					}
					long tm2 = System.currentTimeMillis() - tm;
					if(tm2 > 1660044473000L) System.out.println(tm2 + "");
					return;
				}
				else
				{
					// The comparison ad becomes this group's result.
					LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") + adPositionID, isWriteLog);
					loadSucceed = true;
					if(compareGroupAdLoader != null)
					{
						//删除原来
						AbstractAdLoaderStratifyGroup parent = compareGroupAdLoader.getParentAdLoaderStratifyGroup();
						if(parent != null)
						{
							parent.deleteAdLoader(compareGroupAdLoader, false);
						}
					}
					insertFirstAdLoader(compareGroupAdLoader);
				}
			}
			// Runs once per group: losers are notified and the chain is reduced to the winner.
			currentBiddingECPMLoss();
			// An S2S winner with a price but no ad gets its ad requested under a timeout, and the
			// task returns. checkStatus finishes when the ad arrives, or the timeout forces a new
			// compare without it.
			if(biddingAdLoaderS2SSuccess)
			{
				AdLoader succeedLoaderConsiderS2S = getSucceedLoaderConsiderS2S();
				if(succeedLoaderConsiderS2S != null && succeedLoaderConsiderS2S instanceof ABIDAdLoader && succeedLoaderConsiderS2S.isBiddingMode() && succeedLoaderConsiderS2S.isBiddingModeS2s() && !succeedLoaderConsiderS2S.loadSucceed)
				{
					finalSucceedLoaderConsiderS2S = succeedLoaderConsiderS2S;
					hasCallbackSuccess = true;
					timeOutHandler.postDelayed(()->{
						long tm2 = System.currentTimeMillis();
						s2sLoadADIsTimeOut = true;
						LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt("") , isWriteLog);
						biddingAdLoaderS2SSuccessNoADForceCompare(finalSucceedLoaderConsiderS2S);
						long tm3 = System.currentTimeMillis() - tm2;
						if(tm3 > 1660044473000L) System.out.println(tm3 + "");
					}, bestWaiting);
					((ABIDAdLoader)finalSucceedLoaderConsiderS2S).loadADWhenS2SSuccess();
					long tm2 = System.currentTimeMillis() - tm;
					if(tm2 > 1660044473000L) System.out.println(tm2 + "");
					return;
				}
			}
			// Final path: bidding and multilevel winners are reported against the comparison ad,
			// then the request report and the shared pool check run, the listener is notified and
			// the cache pool is refreshed.
			AdLoader finalLoader = getSucceedLoader();
			if(finalLoader != null  && (finalLoader.isBiddingMode() || finalLoader.isMultilevelMode()))
			{
				biddingEcpmMoreThanTheCompare(finalLoader, compareGroupAdLoader);
			}
			uploadAdUnitRequestEvent();
			checkFromShareAdPool(finalLoader);
			LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
			ThreadUtils.runInUIThread(()->{
				long tm2 = System.currentTimeMillis();
				AdLoader adLoader = getSucceedLoader();
				if(null != targetWorker && null != adLoader)
				{
					targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getSource().getSourceType());
					targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getPriorityS());
					targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getWeightL());
					targetWorker.appendDebugMessage(StringDecoder.decrypt("") + targetWorker.isCacheMode());
					targetWorker.appendDebugMessage(StringDecoder.decrypt("") + adLoader.getPositionId());
				}
				LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""), isWriteLog);
				if(listener != null)
				{
					listener.onAdLoaded();
				}
				long tm3 = System.currentTimeMillis() - tm2;
				if(tm3 > 1660044473000L) System.out.println(tm3 + "");
			});
			hasCallbackSuccess = true;
			if(null != targetWorker)
			{
				targetWorker.refreshCacheToAdCachePool(cacheKey);
			}

			long tm2 = System.currentTimeMillis() - tm;
			if(tm2 > 1660044473000L) System.out.println(tm2 + "");
		}, false);
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");

	}


	/**
	 * 所有广告源都已返回结果且都没有加载成功（S2S已获取到价格的视为未失败）
	 */
	private boolean allAdLoaderLoadErrorConsiderS2S() {
		long ctm = System.currentTimeMillis();
		// Any S2S loader with a price, any loaded loader or any loader still waiting makes the
		// result false. Only a chain where every loader reported failure, or an empty chain, gives
		// true.
		AdLoader loader = firstAdLoader;
		while(loader != null)
		{
			if(loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess())
			{
				long tm2 = System.currentTimeMillis() - ctm;
				if(tm2 > 1660044473000L) System.out.println(tm2 + "");
				return false;
			}
			if (loader.mHasLoadResult) {
				if (loader.loadSucceed)
				{
					long tm2 = System.currentTimeMillis() - ctm;
					if(tm2 > 1660044473000L) System.out.println(tm2 + "");
					return false;
				}
				loader = loader.getNextLoader();
			}
			//有广告源没加载结束
			else
			{
				long tm2 = System.currentTimeMillis() - ctm;
				if(tm2 > 1660044473000L) System.out.println(tm2 + "");
				return false;
			}
		}
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return true;
	}

	/**
	 * 是否存在加载成功的广告源
	 */
	private boolean firstAdLoaderHasLoadSuccess()
	{
		long ctm = System.currentTimeMillis();
		// Uses the same test as findHighestEcpmAdLoader, so an S2S loader with a price and no ad
		// callback yet also counts as success.
		boolean ret = findHighestEcpmAdLoader() != null;
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return ret;
	}

	/**
	 * 找出当前加载成功的广告源中最高ECPM的那个
	 */
	private AdLoader findHighestEcpmAdLoader()
	{
		// Among loaders that count as succeeded and have a price, keeps the strictly highest; on a
		// tie the earlier loader stays, and loaders without a price are skipped. Example: prices
		// 2.0, none, 2.0 and 3.5 give the 3.5 loader.
		long ctm = System.currentTimeMillis();
		AdLoader highECPMAdLoader = null;
		AdLoader adLoader = this.firstAdLoader;
		if(adLoader == null)
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return highECPMAdLoader;
		}
		while(adLoader != null)
		{
			if(biddingAdLoaderLoadSucceed(adLoader))
			{
				if(highECPMAdLoader == null && adLoader.curADSourceEcpmPrice != null)
				{
					highECPMAdLoader = adLoader;
				}
				else
				{
					if(adLoader.curADSourceEcpmPrice != null && adLoader.curADSourceEcpmPrice > highECPMAdLoader.curADSourceEcpmPrice)
					{
						highECPMAdLoader = adLoader;
					}
				}
			}
			adLoader = adLoader.getNextLoader();
		}

		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return highECPMAdLoader;
	}

	/**
	 * Second-price search that skips the given loader. A priced S2S bidding loader ends the scan
	 * as soon as it is the first priced loader or beats the current best. Example: loaded 3.0, S2S
	 * 4.0, loaded 6.0 returns the 4.0 loader and never looks at the 6.0 one.
	 */
	private AdLoader findHighestEcpmAdLoader(AdLoader exceptAdLoader)
	{
		long ctm = System.currentTimeMillis();
		AdLoader highECPMAdLoader = null;
		AdLoader adLoader = this.firstAdLoader;
		if(adLoader == null)
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return highECPMAdLoader;
		}
		while(adLoader != null)
		{
			if(adLoader != exceptAdLoader)
			{
				//S2S广告源一旦高于当前最高价，直接返回
				if(adLoader.isBiddingMode() && adLoader.isBiddingModeS2s())
				{
					if(highECPMAdLoader == null && adLoader.curADSourceEcpmPrice != null){
						highECPMAdLoader = adLoader;
						break;
					}
					else if(adLoader.curADSourceEcpmPrice != null && adLoader.curADSourceEcpmPrice > highECPMAdLoader.curADSourceEcpmPrice){
						highECPMAdLoader = adLoader;
						break;
					}
				}
				if(adLoader.mHasLoadResult && adLoader.loadSucceed)
				{
					if(highECPMAdLoader == null && adLoader.curADSourceEcpmPrice != null){
						highECPMAdLoader = adLoader;
					}
					else if(adLoader.curADSourceEcpmPrice != null && adLoader.curADSourceEcpmPrice > highECPMAdLoader.curADSourceEcpmPrice){
						highECPMAdLoader = adLoader;
					}
				}
			}
			adLoader = adLoader.getNextLoader();
		}

		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return highECPMAdLoader;
	}

	/**
	 * A loader counts as succeeded if it has loaded, or if it is an S2S bidding loader whose price
	 * request succeeded and that has not yet called back with an ad or a failure.
	 */
	public boolean biddingAdLoaderLoadSucceed(AdLoader adLoader)
	{
		long ctm = System.currentTimeMillis();
		if(adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess())
		{
			//S2S已获取到价格，且还没有回调加载结果
			if(!adLoader.hasCallBackADLoadORADFailed )
			{
				long tm = System.currentTimeMillis() - ctm;
				if(tm > 1660044473000L) System.out.println(tm + "");
				return true;
			}
		}
		boolean ret = adLoader.mHasLoadResult && adLoader.loadSucceed;
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
		return ret;
	}

	/**
	 * 竞价结果与加载成功的其他竞价广告源比较ECPM，落败的，调用ECPMLoss
	 */
	private void currentBiddingECPMLoss()
	{
		// Tells every other bidding loader it lost against the S2S-aware winner, S2S ones always
		// and client ones only if loaded, then reduces the chain to that winner. Without a winner
		// it returns before setting the flag, so a later compare can run it again.
		long ctm = System.currentTimeMillis();
		if(hasCallCurrentBiddingECPMLoss)
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return;
		}
		LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""));
		if(this.firstAdLoader == null)
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return;
		}
		AdLoader sucAdLoader = getSucceedLoaderConsiderS2S();
		if(sucAdLoader == null)
		{
			long tm = System.currentTimeMillis() - ctm;
			if(tm > 1660044473000L) System.out.println(tm + "");
			return;
		}
		AdLoader temp = this.firstAdLoader;
		while(temp !=null)
		{
			if(temp != sucAdLoader)
			{
				if(temp.isBiddingMode())
				{
					if(temp.isBiddingModeS2s())
					{
						temp.biddingECPMLoss(sucAdLoader);
					}
					else if(temp.mHasLoadResult && temp.loadSucceed)
					{
						temp.biddingECPMLoss(sucAdLoader);
					}
				}
			}
			temp = temp.getNextLoader();
		}
		clearAdLoader(false);
		insertFirstAdLoader(sucAdLoader);
		LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decrypt(""));
		hasCallCurrentBiddingECPMLoss = true;
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}

	/**
	 * Subclasses report the final winner against the comparison ad; compareGroupAdLoader may be
	 * null here.
	 */
	public abstract void biddingEcpmMoreThanTheCompare(AdLoader succeedLoader, AdLoader compareGroupAdLoader);

	/**
	 * Recovers when an S2S winner gives no ad or times out: it removes the loader so its late
	 * callbacks are not handled, clears hasCallbackSuccess and loadSucceed to reopen the decision,
	 * then compares again without this group's bids.
	 */
	private void biddingAdLoaderS2SSuccessNoADForceCompare(AdLoader adLoader)
	{
		long ctm = System.currentTimeMillis();
		if(adLoader != null)
		{
			//不希望再有回调
			deleteAdLoader(adLoader);
		}
		hasCallbackSuccess = false;
		loadSucceed = false;
		biddingAdLoaderS2SSuccessNoADForceCompare = true;
		compareCompareGroupECPM();
		long tm = System.currentTimeMillis() - ctm;
		if(tm > 1660044473000L) System.out.println(tm + "");
	}
}
