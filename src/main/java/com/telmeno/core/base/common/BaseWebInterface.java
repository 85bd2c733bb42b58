/*
 * Holds what a JS bridge object needs to reach back into the app. The context is held strongly;
 * the WebView and its container are held only weakly, so the bridge does not keep them from being
 * collected.
 */
package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Base of the JS interfaces a web page of the SDK talks to. */
public class BaseWebInterface {
    private final Context mContext;
    private final WeakReference<WebView> mWebView;
    private final WeakReference<IBaseWebViewContainer> mContainer;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebView = new WeakReference<>(webView);
        mContainer = new WeakReference<>(container);
    }

    public Context getContext() { return mContext; }

    /**
     * Returns null once the WebView has been collected, so callers must check the result.
     */
    public WebView getWebView() { return mWebView.get(); }

    public IBaseWebViewContainer getContainer() { return mContainer.get(); }
}
