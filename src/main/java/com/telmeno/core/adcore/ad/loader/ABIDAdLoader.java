/*
 * Base for bidding ad loaders. When an auction outcome arrives, it records the opposing loader,
 * works out a price in fen, switches the load-mode flags between win and loss, and calls the
 * subclass's server-notification hook. Prices combine AdConfigCenter's loss or win increment with
 * the loaders' getEcpmByProperty values, multiplied by 100 and truncated to int. For
 * server-to-server bidding, loadAfterInitS2S stores the token, ecpm and notify URLs and sets the
 * current price. loadADWhenS2SSuccess then restarts timing and hands loading to the subclass's
 * loadAfterInitNormalOrS2S.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.StringDecoder;

/**
 * 所有带竞价的基类
 */
public abstract class ABIDAdLoader extends AdLoader {
    /**
     * 我竞价胜利时，被我击败的广告
     */
    public AdLoader lossAdLoader;
    /**
     * Fen price reported when this loader wins. It is filled by calculateWinEcpmFenWhenWin before
     * biddingWinNotifyServer runs, so subclasses can send it.
     */
    public int lossAdLoaderEcpmFen;
    /**
     * 我竞价失败时，胜出的广告
     */
    public AdLoader winEcpmAdLoader;
    /**
     * Winner's price in fen, computed on a loss and set before biddingLossNotifyServer runs.
     */
    public int winAdLoaderEcpmFen;
    public AdLoader compareGroupAdLoader;
    //S2S 竞价数据
    public String winNotifyUrl;
    /**
     * Server-side ecpm exactly as passed to loadAfterInitS2S; being a boxed Double, it stays null
     * until that call.
     */
    public Double s2sEcpm;
    public String lossNotifyUrl;
    public String s2sToken;
    @Deprecated
    public boolean isBiddingSuccess;

    public ABIDAdLoader(Context context, AdSource mSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams adWorkerParams, String positionKey) {
        super(context, mSource, item, listener, adWorkerParams, positionKey);
    }


    @Override
    public void biddingECPMLoss(AdLoader winEcpmAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winEcpmAdLoader);
        //只有竞价模式才进来
        if (isBiddingMode()) {
            isBiddingSuccess = false;
            // Adding one flag and removing the other keeps the two mutually exclusive.
            // biddingECPMWin does the mirror image, so the loader carries only its most recent
            // outcome.
            addLoadMode(LOAD_MODE_BIDDING_LOSS);
            removeLoadMode(LOAD_MODE_BIDDING_WIN);
            this.winEcpmAdLoader = winEcpmAdLoader;
            // winEcpmAdLoader must be non-null here, because its ecpm is read directly.
            winAdLoaderEcpmFen = calculateWinEcpmFenWhenLoss(winEcpmAdLoader.getEcpmByProperty());
            LogUtils.logd(AD_LOG_TAG , StringDecoder.decode("") + winEcpmAdLoader.getEcpmByProperty() + StringDecoder.decode("") + winAdLoaderEcpmFen + StringDecoder.decode(""));
            LogUtils.logd(AD_LOG_TAG , StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + winAdLoaderEcpmFen + StringDecoder.decode(""));
            // Notification comes after the winner and its fen price are stored, so the subclass
            // reads them from the fields.
            biddingLossNotifyServer();
            LogUtils.logd(AD_LOG_TAG , StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winAdLoaderEcpmFen);
            // The loss is also recorded through loadFailStat, after the server has been notified.
            loadFailStat(StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
    }

    public abstract void biddingWinNotifyServer();

    @Override
    public void biddingECPMWin(AdLoader lossADLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMWin(lossADLoader);
        if (isBiddingMode()) {
            isBiddingSuccess = true;
            addLoadMode(LOAD_MODE_BIDDING_WIN);
            removeLoadMode(LOAD_MODE_BIDDING_LOSS);
            this.lossAdLoader =  lossADLoader;
            // calculateWinEcpmFenWhenWin reads lossAdLoader, so the assignment above must come
            // first.
            lossAdLoaderEcpmFen = calculateWinEcpmFenWhenWin();
            LogUtils.logd(AD_LOG_TAG , StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") +  lossAdLoaderEcpmFen + StringDecoder.decode(""));
            biddingWinNotifyServer();
            LogUtils.logd(AD_LOG_TAG , StringDecoder.decode("")  +  getSource().getSourceType()  + StringDecoder.decode("") + positionId + StringDecoder.decode("") +   lossAdLoaderEcpmFen);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Called from biddingECPMLoss once winEcpmAdLoader and winAdLoaderEcpmFen are set.
     */
    public abstract void biddingLossNotifyServer();

    /**
     * 竞价失败时，按配置的加价计算获胜方报价（分）
     */
    public int calculateWinEcpmFenWhenLoss(double ecpm){
        long currentTime = System.currentTimeMillis() ;
        BigDecimal bigDecimal = AdConfigCenter.getInstance().getLossPrice();
        BigDecimal  small = BigDecimal.ZERO;
        BigDecimal s = small.add(BigDecimal.valueOf(ecpm));
        BigDecimal add = s.add(bigDecimal);
        // Truncation happens before the multiply by 100, so the result is always a whole multiple
        // of 100 fen. For example, ecpm 12.34 plus a loss price of 0.5 gives 12.84, which
        // truncates to 12 and becomes 1200.
        add = add.setScale(0, RoundingMode.DOWN);
        BigDecimal multiply = add.multiply(BigDecimal.valueOf(100));
        int value = multiply.intValue();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    public int calculateWinEcpmFenWhenWin(){
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal bigDecimal = AdConfigCenter.getInstance().getWinPrice();
        // Math.random() is in [0,1), so this yields a whole number from 1 to 5.
        double loseCount = Math.floor(Math.random() * 5 + 1);
        // Without a defeated loader, the baseline is this loader's own ecpm.
        double emp = lossAdLoader != null ? lossAdLoader.getEcpmByProperty() : getEcpmByProperty();
        // Takes the lower of two prices: this loader's ecpm minus 1 to 5 hundredths, or the
        // baseline plus the configured win price. That value is multiplied by 100 and truncated by
        // intValue. For example, own ecpm 10, loser 8, win price 0.5 and loseCount 3 give
        // min(9.97, 8.5) = 8.5, which becomes 850.
        int value = BigDecimal.valueOf(Math.min(getEcpmByProperty() - 0.01 * loseCount, emp + bigDecimal.doubleValue())).multiply(BigDecimal.valueOf(100)).intValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    //是否要发送S2S逻辑
    @Override
    public boolean isBiddingModeS2s(){
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * S2S 获取价格成功后加载广告
     */
    public void loadADWhenS2SSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.logd(AD_LOG_TAG , StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        // Timing restarts just before the subclass load, so load duration counts from here and not
        // from the earlier price request.
        startCountTime();
        loadAfterInitNormalOrS2S();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 只使用服务端的ecpm
     */
    public void loadAfterInitS2S(String token, Double ecpm, String winNotifyUrl, String lossNotifyUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        this.s2sToken = token;
        this.s2sEcpm = ecpm;
        this.winNotifyUrl = winNotifyUrl;
        this.lossNotifyUrl = lossNotifyUrl;
        // The server ecpm becomes the current source price, then the load timeout is reset and the
        // price-success step runs. This method does not load the ad itself; loadADWhenS2SSuccess
        // does.
        setCurADSourceEcpmPrice(ecpm);
        resetLoadAdTimeOutHandler();
        biddingS2SGetPriceSuccess();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044472999L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Subclass load step shared by normal and S2S flows; in this class it is invoked from
     * loadADWhenS2SSuccess.
     */
    public abstract void loadAfterInitNormalOrS2S();
}
