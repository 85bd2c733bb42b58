/*
 * Draws a home-screen widget that shows the clock, the date with weekday and lunar date, the
 * battery level and free storage. updateWidget builds a fresh RemoteViews from MyAppWidgetHelper
 * readings, attaches the tap intent in pushViews, then pushes the result to every placed instance.
 * onEnabled and onDisabled register and unregister widget type 1 with the same helper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.welveren.xigua.wallpaper.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

/**
 * Implementation of App Widget functionality.
 */
class AppWidget1 : AppWidgetProvider() {

    /**
     * The id is not used; each pass runs updateWidget, which rebuilds one layout and applies it to
     * all instances of this provider together.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context)
        }
    }

    /**
     * The framework calls this when the first instance is placed; it registers type 1, which
     * onDisabled must remove with the same number.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        MyAppWidgetHelper.addWidgetId(1)
    }

    /**
     * The framework calls this after the last instance is removed; it undoes the registration made
     * in onEnabled.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        MyAppWidgetHelper.removeWidgetId(1)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * Binds the tap action on rootView with type 1 and request code 10001, a code that differs
         * in each of the four widget classes.
         */
        private fun pushViews(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(context, 1, StringDecoder.decode(""), 10001, views, R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget1)
            // One Date feeds the time, the date and the weekday, so all three describe the same
            // moment.
            val now = Date()
            val time = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val date = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val week = TimeUtils.getChineseWeek(now)
            views?.let {
                it.setTextViewText(R.id.tvTime, time)
                it.setTextViewText(R.id.tvDate, "$date $week ${MyAppWidgetHelper.getLunarDate()}")
                val batteryPercent = MyAppWidgetHelper.getBatteryPercent()
                it.setTextViewText(R.id.tvChargeNum, "$batteryPercent%")
                // The bar's maximum is 100, so the percent maps directly onto progress: a reading
                // of 73 fills 73 of 100 steps, matching the "73%" label.
                it.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryPercent, false)
                it.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvStorageNum, "${MyAppWidgetHelper.getAvailableStorage()}")
                it.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.getStorageUsedPercent(), false)
                // This must run before updateAppWidget so that the click intent is part of the
                // views that are sent.
                pushViews(context, it)
            }
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(ComponentName(context, AppWidget1::class.java), views)
        }
    }
}
