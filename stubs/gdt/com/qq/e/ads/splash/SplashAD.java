// Stand-in for the GDT (Tencent Ads) SDK: every ad load reports no ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * fetchAdOnly only posts onNoAD(noAd) on the main looper, where the real SDK fetches an ad; showAd
 * draws nothing.
 */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noAd()));
    }

    public void showAd(ViewGroup container) {
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
