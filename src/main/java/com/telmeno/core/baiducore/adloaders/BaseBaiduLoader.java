package com.telmeno.core.baiducore.adloaders;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * Base of the Baidu loaders: bidding with Baidu's ecpm level (in fen per thousand, the SDK's unit) and the loss notice
 * Baidu takes (the winner's price in fen and the reason code 203: a higher bid won).
 */
public abstract class BaseBaiduLoader extends AdLoader {

    static final int LOSS_REASON_LOWER_PRICE = 203;
    private AdLoader mWinner;

    public BaseBaiduLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                           AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    public boolean isBidding() {
        return isBiddingMode();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return isBidding();
    }

    @Override
    public void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        mWinner = winAdLoader;
    }

    /** Baidu's ecpm level (fen) as the SDK's ecpm (yuan). */
    public double formatECPM(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel) / 100.0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The loss notice for Baidu: the winning price in fen and why this ad lost. */
    public String formatLossMessage() {
        long winFen = mWinner != null ? Math.round(mWinner.getEcpmByProperty() * 100) : 0;
        return winFen + "," + LOSS_REASON_LOWER_PRICE;
    }

    public void onAdShowFailed(int code, String message) {
        ((com.telmeno.core.adcore.core.IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
    }
}
