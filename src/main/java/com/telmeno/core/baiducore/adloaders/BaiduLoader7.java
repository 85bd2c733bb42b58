/*
 * Banner loader for the Baidu ad source that never requests an ad. Once initialization finishes,
 * loadAfterInit records a failure with code -100 and hands control to the next loader through
 * loadNext. It reports no cache support, so the framework does not keep its result for later use.
 * doShow only makes the banner container taken from the worker parameters visible, and destroy
 * adds nothing to the base class cleanup.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

/**
 * 百度 banner 广告加载器(已废弃)
 */
@Deprecated
public class BaiduLoader7 extends AdLoader {

    private AdView mAdView;
    private final AtomicBoolean mHasUploadError = new AtomicBoolean(false);

    public BaiduLoader7(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkParam, String posId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkParam, posId);
    }


    /**
     * Returns false in every case, so a banner result is never kept for reuse and each display
     * needs a fresh load.
     */
    @Override
    public boolean isSupportCache() {
        long sysTime=System.currentTimeMillis();
        //banner 不支持缓存
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
        return false;
    }

    /**
     * The failure is recorded before loadNext, so this source is counted as failed before the
     * chain moves on to the next loader.
     */
    @Override
    public void loadAfterInit() {
        long sysTime=System.currentTimeMillis();
        //已废弃,直接记录失败并加载下一个
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }

    private void startLoad() {
        long sysTime=System.currentTimeMillis();
        //先隐藏,展示时再显示
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(mAdView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }

    /**
     * Only flips the container from GONE to VISIBLE; it adds no view, so whatever the container
     * already holds is what appears.
     */
    @Override
    public void doShow(Activity activity) {
        long sysTime=System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }

    @Override
    public void destroy() {
        long sysTime=System.currentTimeMillis();
        super.destroy();
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }
}
