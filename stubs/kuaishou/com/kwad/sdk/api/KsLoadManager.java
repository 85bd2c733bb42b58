// Stand-in for the Kuaishou ad SDK: every ad load reports no ad.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Every load method ignores its scene and posts onError(-1, message) on the main looper, so no
 * result, request-count or load callback is ever called, whereas the real SDK requests ads and
 * reports them through those callbacks.
 */
public class KsLoadManager {
    private static final int NO_AD = -1;
    private static final String NO_AD_MESSAGE = "no ad is available here";

    KsLoadManager() {
    }

    /** No bidding here: the token is empty. */
    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }
}
