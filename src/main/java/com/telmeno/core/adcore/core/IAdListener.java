package com.telmeno.core.adcore.core;

/** What happens to an ad the app asked for. */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();

    void onStimulateSuccess();
}
