package com.telmeno.core.adcore.ad.adsources.hudong_ad.listener;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HdAdData;

/** The interactive ad's load, click and close. */
public interface IHdAdListener {
    void onLoad(HdAdData data);

    void onFail(String msg);

    void onAdClick();

    void onClose();
}
