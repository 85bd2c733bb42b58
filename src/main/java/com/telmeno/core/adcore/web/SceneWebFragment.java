/*
 * Fragment whose view is a bare WebView set up by WebViewUtils. A url given before the view exists
 * is kept and loaded in onCreateView; one given afterward loads at once.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmeno.core.base.BaseFragment;
import com.telmeno.core.base.utils.log.LogUtils;

/** A web page inside the app's own screen (e.g. the integral wall). */
public class SceneWebFragment extends BaseFragment {

    private String mUrl;
    private WebView mWebView;

    public static SceneWebFragment newInstance() {
        return new SceneWebFragment();
    }

    public void setUrl(String url) {
        mUrl = url;
        if (mWebView != null && !TextUtils.isEmpty(url)) mWebView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        WebViewUtils.setFullFunctionForWebView(inflater.getContext(), mWebView, LogUtils.isLogEnable());
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(mUrl)) mWebView.loadUrl(mUrl);
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) mWebView.destroy();
        // Cleared so that a later setUrl only stores the url, and the next onCreateView loads it.
        mWebView = null;
        super.onDestroyView();
    }
}
