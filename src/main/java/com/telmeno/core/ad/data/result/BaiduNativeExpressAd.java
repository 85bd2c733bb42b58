package com.telmeno.core.ad.data.result;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.IAdListener;

/** A Baidu native ad of a picture style: no video view, drawn from its images. */
public class BaiduNativeExpressAd extends BaiduNativeAd {
    public BaiduNativeExpressAd(NativeResponse ad, IAdListener listener) {
        super(null, ad, listener);
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
