package com.telmeno.core.adcore.ad.listener;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/** An ad listener to extend: override what you need; a show failure with its reason is handed to onAdShowFailed(). */
public class SimpleAdListener implements IAdListener2 {
    @Override public void onAdLoaded() { }
    @Override public void onAdFailed(String msg) { }
    @Override public void onAdShowed() { }
    @Override public void onAdShowFailed() { }
    @Override public void onAdShowFailed(ErrorInfo errorInfo) { onAdShowFailed(); }
    @Override public void onAdClicked() { }
    @Override public void onAdClosed() { }
    @Override public void onVideoFinish() { }
    @Override public void onSkippedVideo() { }
    @Override public void onRewardFinish() { }
    @Override public void onStimulateSuccess() { }
}
