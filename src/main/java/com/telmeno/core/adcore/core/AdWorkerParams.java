package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/** How the app wants an ad shown: the container for banner/feed/splash ads and the tip shown over a reward video. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;

    public ViewGroup getBannerContainer() { return bannerContainer; }

    public void setBannerContainer(ViewGroup bannerContainer) { this.bannerContainer = bannerContainer; }

    public String getVideoTips() { return videoTips; }

    public void setVideoTips(String videoTips) { this.videoTips = videoTips; }
}
