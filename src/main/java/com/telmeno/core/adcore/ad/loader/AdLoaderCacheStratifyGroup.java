/*
 * Wraps one already-loaded AdLoader in a group that replays its result and sends no new request.
 * newForCache builds the group and adopts the loader. load posts a simulated onAdLoaded on the UI
 * thread, and checkStatus turns the loader's loadSucceed into the group's loadSucceed and a
 * listener callback. getSucceedLoader, isReady and show all read that flag. When the head is a
 * cache, V-position or high-eCPM pool loader with isHasTransferShow() true, they take a
 * replacement from autoGetCache, put it first and retry by recursion.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.StringDecoder;

/**
 * 预加载AdLoader分层组
 */
public class AdLoaderCacheStratifyGroup extends AbstractAdLoaderStratifyGroup {

    /**
     * The tag joins adPositionID, the parameter's stage id and priorityS, plus a mode segment
     * picked by targetWorker.isVAdPosIdRequestMode(). These fields are read right after
     * super(parameter), so they hold whatever the superclass constructor gave them. targetWorker
     * must be non-null here or the constructor throws.
     */
    public AdLoaderCacheStratifyGroup(ParameterAdLoaderStratifyGroup parameter) {
        super(parameter);
        String normalModeTag = StringDecoder.decode("");
        String modeTag = targetWorker.isVAdPosIdRequestMode() ? StringDecoder.decode("") : normalModeTag;
        AD_STRATIFY_TAG = StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + parameter.getStgId() + StringDecoder.decode("") + priorityS + StringDecoder.decode("") + modeTag + StringDecoder.decode("");
    }

    /**
     * 添加预加载AdLoader
     *
     * @param adLoader 待添加的AdLoader对象
     */
    private void addCacheAdLoader(AdLoader adLoader) {
        long startTimme = System.currentTimeMillis();
        // Head and tail point at the same loader, so the group starts with this single entry.
        this.firstAdLoader = adLoader;
        this.lastAdLoader = adLoader;
        //判断AdLoader所属父分层组是否为缓存分层组
        if (adLoader.getParentAdLoaderStratifyGroup() == null || !(adLoader.getParentAdLoaderStratifyGroup() instanceof AdLoaderCacheStratifyGroup)) {
            // A loader whose parent is missing or is not a cache group goes through deleteAdLoader
            // first. Then it becomes head and tail again, whatever that call left in those fields,
            // and is re-parented to this group. A loader already owned by a cache group keeps its
            // parent and is only referenced as head and tail.
            deleteAdLoader(adLoader);
            this.firstAdLoader = adLoader;
            this.lastAdLoader = adLoader;
            //设置当前分层组为AdLoader所属分层组
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }


    /**
     * Does nothing when the group holds no loaders. Otherwise the group's loadSucceed copies the
     * loader's flag and exactly one listener callback is posted to the UI thread.
     */
    private void checkStatus(AdLoader adLoader) {
        long startTimme = System.currentTimeMillis();
        if (adLoadersIsEmpty()) {
            long costTimme = System.currentTimeMillis() - startTimme;
            if(costTimme>1660044473012L){
                System.out.println(costTimme+"");
            }
            return;
        }
        // The outcome comes from adLoader.loadSucceed, not from which callback led here. A loader
        // reported through onAdFailed whose flag is true is still forwarded as onAdLoaded.
        if (adLoader.loadSucceed) {
            //进行对应的逻辑处理
            loadSucceed = true;
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") +
                            adLoader.getPositionId(),
                    isWriteLog);
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""),
                    isWriteLog);
            // listener is read inside the posted task. Whatever listener is set when the task runs
            // gets the callback, and none fires if it is null by then.
            ThreadUtils.runInUIThread(
                    () -> {
                        long uilogstartTimme = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
                        if(listener!=null){
                            listener.onAdLoaded();
                        }
                        long uilogcostTimme = System.currentTimeMillis() - uilogstartTimme;
                        if(uilogcostTimme>1660044473012L){
                            System.out.println(uilogcostTimme+"");
                        }
                    }
            );
        } else {
            loadSucceed = false;
            // The failure branch logs nothing before posting, unlike the success branch.
            ThreadUtils.runInUIThread(() -> {
                long uilogstartTimme = System.currentTimeMillis();
                if(listener!=null){
                    listener.onAdFailed(StringDecoder.decode(""));
                }
                long uilogcostTimme = System.currentTimeMillis() - uilogstartTimme;
                if(uilogcostTimme>1660044473012L){
                    System.out.println(uilogcostTimme+"");
                }
            });
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }

    /**
     * A group made this way already holds adLoader as head and tail before load is ever called.
     */
    public static AdLoaderCacheStratifyGroup newForCache(
            ParameterAdLoaderStratifyGroup parameter, AdLoader adLoader) {
        long startTimme = System.currentTimeMillis();
        AdLoaderCacheStratifyGroup adLoaderStratifyGroup = new AdLoaderCacheStratifyGroup(parameter);
        adLoaderStratifyGroup.addCacheAdLoader(adLoader);
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473011L){
            System.out.println(costTimme+"");
        }
        return adLoaderStratifyGroup;
    }

    /**
     * 获得加载成功的广告
     *
     * @return 加载成功的广告
     */
    @Override
    public AdLoader getSucceedLoader() {
        // Returns null whenever loadSucceed is false. With a head loader the result is that
        // loader's own getSucceedLoader(), which may itself be null.
        long startTimme = System.currentTimeMillis();
        if (loadSucceed && firstAdLoader != null) {
            AdLoader loader = firstAdLoader.getSucceedLoader();
            long costTimme = System.currentTimeMillis() - startTimme;
            if(costTimme>1660044473012L){
                System.out.println(costTimme+"");
            }
            return loader;
        } else if (loadSucceed) {
            //现有广告池中，获取下一个预加载广告
            AdLoader nextAdLoader = autoGetCache(false);
            // With no head there is no current loader to take the high-eCPM flag from, so
            // autoGetCache is called with false, unlike isReady and show.
            if (nextAdLoader != null) {
                LogUtils.logi(AD_LOG_TAG,
                        AD_STRATIFY_TAG + StringDecoder.decode("") + nextAdLoader.getPositionId(),
                        isWriteLog);
                insertFirstAdLoader(nextAdLoader);
                // The recursive call takes the first branch only if insertFirstAdLoader left
                // firstAdLoader non-null. Otherwise it asks autoGetCache again.
                AdLoader adLoader = getSucceedLoader();
                long costTimme = System.currentTimeMillis() - startTimme;
                if(costTimme>1660044473012L){
                    System.out.println(costTimme+"");
                }
                return adLoader;
            }
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
        return null;
    }

    /**
     * Ready means getSucceedLoader returns a loader. A used cache-type head is deleted and
     * replaced by the autoGetCache result of the same pool kind, and the check repeats on the new
     * head. If no replacement exists, the used loader still counts as ready, and show then fails
     * with 503 or 506.
     */
    @Override
    public boolean isReady() {
        long startTimme = System.currentTimeMillis();
        AdLoader adLoader = getSucceedLoader();
        if (adLoader == null) {
            long costTimme = System.currentTimeMillis() - startTimme;
            if(costTimme>1660044473012L){
                System.out.println(costTimme+"");
            }
            return false;
        }
        //已展示过的缓存广告，尝试换用下一个预加载广告
        if ((adLoader.isCache() || adLoader.isVADPosIdRequest()|| adLoader.isHighEcpmPoolCache()) && adLoader.isHasTransferShow()) {
            AdLoader nextAdLoader = autoGetCache(adLoader.isHighEcpmPoolCache());
            if (nextAdLoader != null) {
                LogUtils.logi(AD_LOG_TAG,
                        AD_STRATIFY_TAG + StringDecoder.decode("") + nextAdLoader.getPositionId(),
                        isWriteLog);
                deleteAdLoader(adLoader);
                insertFirstAdLoader(nextAdLoader);
                // Recursion stops once the head is not a used cache-type loader or autoGetCache
                // returns null.
                boolean isReady = isReady();
                long costTimme = System.currentTimeMillis() - startTimme;
                if(costTimme>1660044473012L){
                    System.out.println(costTimme+"");
                }
                return isReady;
            }
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
        return true;
    }

    /**
     * Replays the held head loader through onAdLoaded on the UI thread instead of requesting an
     * ad. That path reaches checkStatus and then the listener, so the callback is asynchronous
     * even though nothing is fetched.
     */
    @Override
    public void load() {
        //模拟广告加载回调
        long startTimme = System.currentTimeMillis();
        if (adLoadersIsEmpty()) {
            long costTimme = System.currentTimeMillis() - startTimme;
            if(costTimme>1660044473012L){
                System.out.println(costTimme+"");
            }
            return;
        }
        LogUtils.logi(AD_LOG_TAG,
                AD_STRATIFY_TAG + StringDecoder.decode("") + firstAdLoader.getPositionId());
        ThreadUtils.runInUIThread(() -> {
                    long uilogstartTimme = System.currentTimeMillis();
                    // firstAdLoader is read when the task runs, not when it is posted. A head
                    // swapped in between is the one reported, and a null head is dropped by
                    // onAdLoaded's null check.
                    onAdLoaded(firstAdLoader);
                    long uilogcostTimme = System.currentTimeMillis() - uilogstartTimme;
                    if(uilogcostTimme>1660044473012L){
                        System.out.println(uilogcostTimme+"");
                    }
                }
        ,false);
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }

    /**
     * Empty apart from the timing check, so no further loader is tried from this group.
     */
    @Override
    public void loadNext() {
        long startTimme = System.currentTimeMillis();
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }

    /**
     * Logs the loader's index and position id and defers to checkStatus. The group result is then
     * decided by the loader's loadSucceed flag.
     */
    @Override
    public void onAdFailed(AdLoader adLoader) {
        long startTimme = System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG,
                AD_STRATIFY_TAG + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""),
                isWriteLog);
        checkStatus(adLoader);
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        long startTimme = System.currentTimeMillis();
        // A null loader is dropped before logging, since the log line dereferences it.
        if (adLoader == null) {
            long costTimme = System.currentTimeMillis() - startTimme;
            if(costTimme>1660044473012L){
                System.out.println(costTimme+"");
            }
            return;
        }
        LogUtils.logi(AD_LOG_TAG,
                AD_STRATIFY_TAG + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""),
                isWriteLog);
        checkStatus(adLoader);
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }

    /**
     * Checks run in order. Without loadSucceed, the call fails with -500. Without a succeed
     * loader, it reports 506 straight to the listener in V-position-id request mode and -500
     * through onAdShowFailed otherwise. A used cache-type loader is swapped for the autoGetCache
     * result and show is retried, or the call fails with 506 or 503 when none is left. Any other
     * loader is converted with toEntity and shown.
     */
    @Override
    public void show(Activity activity, int totalACount) {
        long startTimme = System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
        if (loadSucceed) {
            AdLoader adLoader = getSucceedLoader();
            if (adLoader == null) {
                // The direct 506 path needs a non-null listener. In V-position-id request mode
                // with a null listener, control falls through to the -500 path through
                // onAdShowFailed.
                if (getTargetWorker()!=null&&getTargetWorker().isVAdPosIdRequestMode() && listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    long costTimme = System.currentTimeMillis() - startTimme;
                    if(costTimme>1660044473012L){
                        System.out.println(costTimme+"");
                    }
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""),
                        isWriteLog);
                onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                long costTimme = System.currentTimeMillis() - startTimme;
                if(costTimme>1660044473012L){
                    System.out.println(costTimme+"");
                }
                return;
            }
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""),
                    isWriteLog);
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) && adLoader.isHasTransferShow()) {
                LogUtils.logi(AD_LOG_TAG,
                        AD_STRATIFY_TAG + StringDecoder.decode("") + adLoader.getPositionId(),
                        isWriteLog);
                AdLoader nextAdLoader = autoGetCache(adLoader.isHighEcpmPoolCache());
                //现有广告池中，获取下一个预加载广告
                if (nextAdLoader != null) {
                    LogUtils.logi(AD_LOG_TAG,
                            AD_STRATIFY_TAG + StringDecoder.decode("") + nextAdLoader.getPositionId(),
                            isWriteLog);
                    // The used loader is deleted before the replacement is inserted. The recursive
                    // show then finds the replacement through getSucceedLoader.
                    deleteAdLoader(adLoader);
                    insertFirstAdLoader(nextAdLoader);
                    // Re-enters show from the top, so loadSucceed and the succeed loader are
                    // checked again for the new head.
                    show(activity, totalACount);
                } else {
                    LogUtils.logi(AD_LOG_TAG,
                            AD_STRATIFY_TAG + StringDecoder.decode(""),
                            isWriteLog);
                    if (getTargetWorker()!=null&&getTargetWorker().isVAdPosIdRequestMode() && listener != null) {
                        // showFailStat is recorded on the used loader in both modes before the
                        // failure is reported.
                        adLoader.showFailStat(StringDecoder.decode(""));
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        long costTimme = System.currentTimeMillis() - startTimme;
                        if(costTimme>1660044473012L){
                            System.out.println(costTimme+"");
                        }
                        return;
                    }
                    adLoader.showFailStat(StringDecoder.decode(""));
                    onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                long costTimme = System.currentTimeMillis() - startTimme;
                if(costTimme>1660044473012L){
                    System.out.println(costTimme+"");
                }
                return;
            }

            // Only a loader that is not a used cache-type loader reaches here. toEntity gets the
            // group's context, worker, params, sessionId and listener, and the result is shown
            // with the same activity and totalACount.
            adLoader.toEntity(context, getTargetWorker(), params, sessionId, listener).show(activity, totalACount);
        } else {
            //未加载成功广告，执行失败回调
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
            onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }

    /**
     * Empty apart from the timing check, so a cache group sends no ad-unit request event.
     */
    @Override
    public void uploadAdUnitRequestEvent() {
        long startTimme = System.currentTimeMillis();
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473012L){
            System.out.println(costTimme+"");
        }
    }
}
