package com.telmeno.core.ad.data.result;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.IAdListener;

/** A Baidu native ad of the video style (37): drawn with its video view. */
public class BaiduVideoNativeAd extends BaiduNativeAd {
    public BaiduVideoNativeAd(Context context, NativeResponse ad, IAdListener listener) {
        super(context, ad, listener);
    }
}
