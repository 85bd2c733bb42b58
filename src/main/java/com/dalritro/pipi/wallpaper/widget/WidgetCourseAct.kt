/*
 * Shows the widget tutorial page in a WebView. initView sets the title and configures the WebView,
 * including a JsBridge exposed to page script under jsName. onViewsReady then loads baseUrl
 * followed by path.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_widget_course.*
import unnamed.JsBridge
import unnamed.StringDecoder

/**
 * 小组件教程页，通过 WebView 加载教程网页
 */
class WidgetCourseAct:BaseActivity() {

    /**
     * Name under which page JavaScript reaches the JsBridge object.
     */
    var jsName = StringDecoder.decode("")
    var extra = StringDecoder.decode("")
    var baseUrl = StringDecoder.decode("")
    var path = StringDecoder.decode("")

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")

        configureWebView()
    }

    @SuppressLint("JavascriptInterface")
    private fun configureWebView() {
        mWebView.webChromeClient = WebChromeClient()
        WebView.setWebContentsDebuggingEnabled(false) // 设置是否支持调试WebView
        mWebView.settings.run {
            javaScriptEnabled = true // 设置WebView是否支持执行Javascript脚本
            javaScriptCanOpenWindowsAutomatically = true // 设置Javascript是否可以打开窗口
            setAppCacheEnabled(true) // 是否开启应用缓存
            domStorageEnabled = true // 设置DOM的存储API是否可用
            useWideViewPort = true // 设置是否支持可视区域(一般情况为true)
            loadWithOverviewMode = true // 设置页面是否缩放至屏幕大小
            setSupportZoom(true) // 设置是否支持缩放
            builtInZoomControls = true // 设置内置的缩放控件
            displayZoomControls = false // 设置是否显示缩放控件
            loadsImagesAutomatically = true // 设置WebView是否自动加载图片
            cacheMode = -1 // -1 默认缓存模式
            setSupportMultipleWindows(false) // 设置同一时间是否支持多窗口
        }
        // An interface added this way is visible only to pages loaded afterward, so this must run
        // before loadUrl.
        mWebView.addJavascriptInterface(JsBridge(), jsName)

    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Joined without a separator, so either baseUrl or path must supply the slash.
        val url = "$baseUrl$path"
        mWebView.loadUrl(url)
    }

    override fun getLayoutId() = R.layout.activity_widget_course

}
