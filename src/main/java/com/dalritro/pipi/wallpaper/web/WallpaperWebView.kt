/*
 * Hosts a DWebView inflated from a layout, configures it and loads a fixed page as soon as it is
 * constructed, since every constructor inflates and sets up. Its web client only sets a failure
 * flag on errors; the no-network overlay appears when the page finishes, and tapping the overlay
 * hides it and reloads. Child views are looked up through a per-id cache that callers can clear.
 */
package com.dalritro.pipi.wallpaper.web

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder
import wendu.dsbridge.DWebView

class WallpaperWebView : FrameLayout {

    /**
     * Page address obtained through StringDecoder, used for the first load and for each retry from
     * the no-network view.
     */
    private val url: String = StringDecoder.decode("")

    // Set on a load error; the no-network view is shown once the page finishes loading
    private var loadFailed = false

    constructor(context: Context) : super(context) {
        inflateContent()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateContent()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateContent()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflateContent()
    }

    /**
     * Declared after the constructors, but as a property initializer it runs before any
     * constructor body, so it exists when inflateContent first uses it.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun inflateContent() {
        // Inflated without a parent, so the root's layout attributes are dropped and addView gives
        // it this FrameLayout's default params.
        val root = LayoutInflater.from(context).inflate(
            R.layout.layout_wallpaper_web_view, null
        )
        addView(root)

        // Must follow addView, because setup finds the web view and overlay through findViewById
        // on this container.
        setupWebView()
    }

    private fun finishHostActivity() {
        (context as Activity).finish()
    }

    private fun setupWebView() {

        getSeahorseWebview().apply {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.blockNetworkImage = false
            settings.useWideViewPort = true

            webViewClient = object : WebViewClient() {
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?,
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Only a main-frame HTTP error marks the page failed; broken subresources
                    // leave the page shown.
                    if (request?.isForMainFrame == true) {
                        loadFailed = true
                    }
                }

                override fun onPageFinished(view: WebView?, url: String) {
                    super.onPageFinished(view, url)
                    // The flag is reset before showing the overlay so the next load starts clean.
                    if (loadFailed) {
                        loadFailed = false
                        findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.setVisibility(VISIBLE)
                    }
                }


                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    if (request.isForMainFrame) {
                        loadFailed = true
                    }
                }

                // This older callback carries no request, so any error it reports marks the load
                // failed.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    loadFailed = true
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?,
                ) {
                    // Asks the user how to handle a certificate error: the positive button
                    // continues the load, while the negative button or the back key cancels it.
                    val builder = AlertDialog.Builder(getContext())
                    builder.setMessage(StringDecoder.decode(""))
                    builder.setPositiveButton(StringDecoder.decode("")) { di, whichButton ->
                        handler.proceed()
                    }
                    builder.setNegativeButton(StringDecoder.decode("")) { di, whichButton ->
                        handler.cancel()
                    }
                    builder.setOnKeyListener { di, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            di.dismiss()
                            return@setOnKeyListener true
                        }
                        false
                    }
                    builder.create().show()
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                }
            }

            // Retry hides the overlay and reloads the same address; the failure flag was already
            // cleared in onPageFinished.
            findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.setOnClickListener {
                findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.setVisibility(GONE)
                getSeahorseWebview().loadUrl(url)
            }
            loadUrl(this@WallpaperWebView.url)
        }
    }

    /**
     * Returns true when web history was used, false to let the host handle back; the overlay is
     * hidden so it doesn't cover the previous page.
     */
    fun goBackIfPossible(): Boolean {
        if (getSeahorseWebview().canGoBack()) {
            findViewCached<ConstraintLayout>(R.id.clNoNetRoot)!!.setVisibility(GONE)
            getSeahorseWebview().goBack()
            return true
        }
        return false
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for the id, else looks it up and caches it; misses aren't cached, so
     * a later call retries. The cast is unchecked, so a wrong type fails where the result is used.
     */
    fun <T : View> findViewCached(resId: Int): T? {
        var targetView: T? = null
        viewCache[resId]?.let {
            targetView = it as T
        } ?: run {
            targetView = findViewById(resId)
            targetView?.let {
                viewCache[resId] = it
            }
        }
        return targetView
    }

    /**
     * Throws if the layout has no view with this id.
     */
    private fun getSeahorseWebview() = findViewCached<DWebView>(R.id.seahorseWebview)!!
}
