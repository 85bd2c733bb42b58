/*
 * Shows a bottom popup that points the user to search and logs its show, search and close taps
 * through AnalyticsTracker. onCreate binds the close icon and the go-search text. Each handler
 * reports its own event before dismissing, and the search handler also opens SearchActivity from
 * the stored context. Unlike the two guide dialogs, it has no callback and no onDismiss override,
 * so dismissing it any other way sends no event from this class.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.search.SearchActivity
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

/**
 * 搜索引导dialog
 */
class SearchGuideDialog(
    mContext: Context
) : BaseBottomPopupView(mContext) {
    override fun getImplLayoutId(): Int = R.layout.dialog_search_guide

    /**
     * Kept so the search click handler can start SearchActivity after the popup is built.
     */
    var mContext: Context = mContext

    /**
     * 搜索
     */
    private fun onSearchClicked(view: View) {
        val block = StringDecoder.decode("")
        val screen = StringDecoder.decode("")
        val element = StringDecoder.decode("")
        val action = StringDecoder.decode("")

        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(block, screen, action, element)

        )

        mContext.startActivity(Intent(mContext, SearchActivity::class.java))
        dismiss()
    }

    /**
     * 关闭弹框
     */
    private fun onCloseClicked(view: View) {
        val block = StringDecoder.decode("")
        val screen = StringDecoder.decode("")
        val element = StringDecoder.decode("")
        val action = StringDecoder.decode("")

        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(block, screen, action, element)

        )
        dismiss()
    }

    /**
     * Reported each time the popup is shown, with no action value, unlike the two tap events.
     */
    override fun onShow() {
        super.onShow()
        val block = StringDecoder.decode("")
        val screen = StringDecoder.decode("")
        val element = StringDecoder.decode("")

        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(block, screen, elementName = element)

        )
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(::onCloseClicked)
        findViewById<TextView>(R.id.tvGoSearch).setOnClickListener(::onSearchClicked)
    }
}
