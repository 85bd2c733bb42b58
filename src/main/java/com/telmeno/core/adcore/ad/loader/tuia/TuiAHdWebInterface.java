/*
 * Exposes two JavaScript-callable methods to a WebView page. close() shuts the hosting container
 * when one is attached. reward() marks the reward as finished in the shared static
 * HdAdLoader.sRewardFinish and logs the page's result string. NAME_INTERFACE serves as the log tag
 * for both calls.
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.telmeno.core.adcore.ad.loader.hd.HdAdLoader;
import com.telmeno.core.base.common.BaseWebInterface;
import com.telmeno.core.base.common.IBaseWebViewContainer;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {
    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }
    public static final String NAME_INTERFACE = StringDecoder.decode("");

    @JavascriptInterface
    public void close() {
        long startTime = System.currentTimeMillis();

        // When getContainer() returns null, nothing is closed and the call only logs.
        IBaseWebViewContainer iBaseWebViewContainer = getContainer();
        if (iBaseWebViewContainer != null) {
            iBaseWebViewContainer.close();
        }

        LogUtils.logi(NAME_INTERFACE, StringDecoder.decode(""));

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473029L) {
            System.out.println(useTime + "");
        }
    }


    @JavascriptInterface
    public void reward(final String jsonResult) {
        long startTime = System.currentTimeMillis();

        // The JSON payload is not parsed, so any call sets the flag to true whatever its content,
        // and nothing here sets it back.
        HdAdLoader.sRewardFinish = true;
        LogUtils.logi(NAME_INTERFACE, StringDecoder.decode("") + jsonResult);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473029L) {
            System.out.println(useTime + "");
        }
    }
}
