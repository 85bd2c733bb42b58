/*
 * Screen that sets its title text and places a WallpaperWebView inside a frame, sending back
 * presses to the web history first; its views are found through a per-id cache.
 */
package com.dalritro.pipi.wallpaper.web

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.StringDecoder

class WebViewActivity : BaseActivity() {
    private lateinit var webView: WallpaperWebView
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun initView() {
        super.initView()
        findTypedView<TextView>(R.id.tvTitle)!!.text = StringDecoder.decode("")

        // Created in code with only a context, so its page starts loading here, before it is
        // attached.
        webView = WallpaperWebView(this)
        findTypedView<FrameLayout>(R.id.webViewFrameLayout)!!.addView(webView)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through web history while there is any; otherwise it falls through to the
        // base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.goBackIfPossible()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun <VIEW : View> findTypedView(@IdRes viewId: Int): VIEW? {
        var targetView: VIEW? = null
        viewCache[viewId]?.let {
            targetView = it as VIEW
        } ?: run {
            targetView = findViewById(viewId)
            targetView?.let {
                viewCache[viewId] = it
            }
        }
        return targetView
    }
}
