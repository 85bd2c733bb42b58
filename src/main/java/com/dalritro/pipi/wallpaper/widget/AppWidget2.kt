/*
 * Renders a home-screen widget with the clock, date and weekday, battery and storage bars, on/off
 * labels for Wi-Fi, mobile data and Bluetooth, and the device maker and model. updateWidget reads
 * every value from MyAppWidgetHelper and blankj utilities, builds a new RemoteViews and sends it
 * to all placed instances through AppWidgetManager. onEnabled and onDisabled add and remove widget
 * type 2 in the helper, and pushViews attaches that type's tap intent.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.welveren.xigua.wallpaper.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

/**
 * Implementation of App Widget functionality.
 */
class AppWidget2 : AppWidgetProvider() {

    /**
     * The loop ignores the id; each pass refreshes every instance of this provider at once through
     * updateWidget.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context)
        }
    }

    /**
     * Runs when the first instance appears and registers type 2; the matching removal in
     * onDisabled must use the same number.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        MyAppWidgetHelper.addWidgetId(2)
    }

    /**
     * Runs once the last instance is gone and reverses the onEnabled registration.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        MyAppWidgetHelper.removeWidgetId(2)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    /**
     * Delegating to super keeps the standard dispatch of widget broadcasts into onUpdate,
     * onEnabled, onDisabled and onDeleted.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * The helper receives type 2 and request code 10002, so this widget's tap intent stays
         * separate from the other widget classes.
         */
        private fun pushViews(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setClickIntent(context, 2, StringDecoder.decode(""), 10002, views, R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget2)
            // A single timestamp drives the time, the date and the weekday, so they cannot
            // disagree across a minute boundary.
            val now = Date()
            val time = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val date = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
            val week = TimeUtils.getChineseWeek(now)
            views?.let {
                it.setTextViewText(R.id.tvTime, time)
                it.setTextViewText(R.id.tvDate, "$date $week")
                val batteryPercent = MyAppWidgetHelper.getBatteryPercent()
                // The label is a decoded prefix, then the percent and a % sign; with a reading of
                // 58 it ends in "58%".
                it.setTextViewText(R.id.tvChargeNum, "${StringDecoder.decode("")}$batteryPercent%")
                it.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryPercent, false)
                val availableStorage = MyAppWidgetHelper.getAvailableStorage()
                // The free-storage value is appended to a decoded prefix by string concatenation,
                // while the bar below shows the used share out of 100.
                it.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvStorageNum, StringDecoder.decode("") + availableStorage)
                it.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.getStorageUsedPercent(), false)
                // Each switch label picks one of two decoded strings from the state read at
                // refresh time; tv41 carries the Bluetooth label.
                it.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvWifiSwitch, if (MyAppWidgetHelper.isWifiEnabled()) StringDecoder.decode("") else StringDecoder.decode(""))
                it.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvDataSwitch, if (MyAppWidgetHelper.isMobileDataAvailable()) StringDecoder.decode("") else StringDecoder.decode(""))
                it.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tv41, if (MyAppWidgetHelper.isBluetoothEnabled()) StringDecoder.decode("") else StringDecoder.decode(""))
                // The manufacturer from DeviceUtils and the helper's model are joined by one
                // space.
                it.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvModel, "${DeviceUtils.getManufacturer()} ${MyAppWidgetHelper.getDeviceModel()}")
                pushViews(context, it)
            }
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            // Using the provider's ComponentName replaces the views of every instance, not only
            // the ids passed to onUpdate.
            appWidgetManager.updateAppWidget(ComponentName(context, AppWidget2::class.java), views)
        }
    }
}
