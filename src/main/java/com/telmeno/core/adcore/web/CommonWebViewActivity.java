/*
 * Web page activity. onCreate inflates the layout and shows or hides the title bar through the
 * overridable showTitleBar. It wires clients that hand link navigation to WebViewUtils and drive
 * the progress bar. It also takes a close listener and a JS interface from ActivityEventHandler,
 * then loads the intent's url. Back steps through page history before leaving, and onDestroy
 * notifies the listener and then destroys the WebView.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.utils.activity_event.ActivityEventHandler;
import com.telmeno.core.adcore.utils.activity_event.IActivityEventListener;
import com.telmeno.core.base.common.BaseWebInterface;
import com.telmeno.core.base.common.IBaseWebViewContainer;
import com.telmeno.core.base.utils.log.LogUtils;

/**
 * The SDK's web page screen: a title bar (unless hidden), a progress bar and the page of the launch's url. A JS
 * interface and a close listener handed over through ActivityEventHandler are attached.
 */
public class CommonWebViewActivity extends Activity implements IBaseWebViewContainer {

    protected WebView mWebView;
    private IActivityEventListener mEventListener;

    /**
     * Defaults to true when the intent carries no flag; subclasses override it to force one style.
     */
    protected boolean showTitleBar() {
        return getIntent().getBooleanExtra(IWebConsts.ParamsKey.SHOW_TITLE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_web_activity);
        mWebView = findViewById(R.id.sceneadsdk_web_view);
        TextView title = findViewById(R.id.sceneadsdk_web_title);
        ProgressBar progress = findViewById(R.id.sceneadsdk_web_progress);
        findViewById(R.id.sceneadsdk_web_title_bar).setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        // The back arrow goes through onBackPressed, so it also walks page history before closing.
        findViewById(R.id.sceneadsdk_web_back).setOnClickListener(v -> onBackPressed());
        // A title from the intent stays fixed. Without one, each page's own title fills the bar as
        // it arrives.
        String fixedTitle = getIntent().getStringExtra(IWebConsts.ParamsKey.TITLE);
        title.setText(fixedTitle);
        WebViewUtils.setFullFunctionForWebView(this, mWebView, LogUtils.isLogEnable());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result means WebViewUtils handled the url itself, and the WebView does
                // not load it.
                return WebViewUtils.handleUrlIntent(CommonWebViewActivity.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(fixedTitle)) title.setText(pageTitle);
            }
        });
        // This listener is the one told in onDestroy that the screen closed.
        mEventListener = ActivityEventHandler.getDefault().pollListener();
        Pair<String, Class<? extends BaseWebInterface>> jsInterface = ActivityEventHandler.getDefault().getWebAppInterfacePair();
        if (jsInterface != null) {
            try {
                // The interface class needs a public constructor taking (Context, WebView,
                // IBaseWebViewContainer); this activity is passed as both the context and the
                // container. Any reflection failure is logged, and the page then loads without the
                // interface.
                mWebView.addJavascriptInterface(jsInterface.second.getConstructor(android.content.Context.class, WebView.class,
                        IBaseWebViewContainer.class).newInstance(this, mWebView, this), jsInterface.first);
            } catch (Exception e) {
                LogUtils.loge(null, e);
            }
        }
        String url = getIntent().getStringExtra(IWebConsts.ParamsKey.URL);
        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is told before the WebView is torn down.
        if (mEventListener != null) mEventListener.onActivityDestroy();
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
}
