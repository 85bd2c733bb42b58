/*
 * Wraps one HdAdBean together with the listener it was loaded with. It exposes the ad's image,
 * label and jump protocol through IHdData. Once a view is registered, a tap on it launches the
 * jump protocol, notifies the listener and reports the click through HdAdManager. Instances come
 * from HdAdManager.loadAd, which builds them on the UI thread only after checking that the bean is
 * non-null and its jump protocol is non-empty.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.controller.HdAdManager;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.listener.IHdAdListener;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.adcore.utils.activity_event.ActivityEventHandler;
import com.telmeno.core.common.HdAdBean;

import unnamed.StringDecoder;

/**
 * 数据获取模块封装
 */
public class HdAdData implements IHdData {

    /**
     * Non-null when built by HdAdManager.loadAd. Every getter and the click handler dereference it
     * without a check.
     */
    private HdAdBean mHdAdBean;// 单个广告数据

    /**
     * Public and mutable, so a replacement takes effect for any tap handled afterwards.
     */
    public IHdAdListener mHdAdListener;// 回调接口

    public HdAdData(HdAdBean hdAdBean,IHdAdListener hdAdListener) {
        mHdAdBean = hdAdBean;
        mHdAdListener = hdAdListener;
    }

    @Override
    public String getImage() {
        long startTime = System.currentTimeMillis();
        String image = mHdAdBean.getImage();
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472964L) {
            System.out.println(dt + "");
        }
        return image;
    }

    @Override
    public String getJumpProtocol() {
        long startTime = System.currentTimeMillis();
        String jumpProtocol = mHdAdBean.getJumpProtocol();
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472964L) {
            System.out.println(dt + "");
        }
        return jumpProtocol;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = mHdAdBean.getLabel();
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472964L) {
            System.out.println(dt + "");
        }
        return label;
    }

    /**
     * A null view is ignored. Otherwise any click listener already on rootView is replaced, and
     * only rootView itself reacts to taps.
     */
    @Override
    public void regView(View rootView) {
        long startTime = System.currentTimeMillis();
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    // Hands ActivityEventHandler a callback that calls onClose. When it runs is up
                    // to that handler. This registration and the web interface registration both
                    // happen before LaunchUtils.launch, so they are already held when the jump
                    // protocol opens.
                    ActivityEventHandler.getDefault().pullListener(() -> {
                        long startTime1 = System.currentTimeMillis();
                        mHdAdListener.onClose();
                        long endTime1 = System.currentTimeMillis();
                        long dt1 = endTime1 - startTime1;
                        if (dt1> 1660044472964L) {
                            System.out.println(dt1 + "");
                        }
                    });
                    ActivityEventHandler.getDefault().pullWebAppInterface(StringDecoder.decode(""), TuiAHdWebInterface.class);
                    LaunchUtils.launch(v.getContext(),mHdAdBean.getJumpProtocol());
                    if (mHdAdListener != null) {
                        mHdAdListener.onAdClick();
                    }
                    // The view's context only matters if no HdAdManager instance exists yet. An
                    // empty click callback URL makes uploadClickEvent return without sending
                    // anything.
                    HdAdManager.getIns(v.getContext()).uploadClickEvent(mHdAdBean.getClickCallbackUrl());
                    long endTime = System.currentTimeMillis();
                    long dt = endTime - startTime;
                    if (dt> 1660044472964L) {
                        System.out.println(dt + "");
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472964L) {
            System.out.println(dt + "");
        }
    }
}
