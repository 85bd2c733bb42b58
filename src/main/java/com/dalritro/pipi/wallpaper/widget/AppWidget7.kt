/*
 * Shows the time, the date, the weekday and the lunar date in four separate text views of
 * app_widget7. Control runs from onUpdate to the companion's refresh, which formats one Date,
 * fills the views, binds the tap through bindViews and sends the result to every instance through
 * the provider's ComponentName. onEnabled and onDisabled register and drop widget type 7 with
 * MyAppWidgetHelper.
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
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implementation of App Widget functionality.
 */
class AppWidget7 : AppWidgetProvider() {
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        // refresh ignores appWidgetId; every pass rebuilds identical views and pushes them to all
        // instances.
        for (appWidgetId in appWidgetIds) {
            refresh(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    }

    override fun onEnabled(context: Context) {
        // The framework calls this only for the first placed instance.
        MyAppWidgetHelper.addWidgetId(7)
    }

    override fun onDisabled(context: Context) {
        // Called when the final instance is removed, pairing with the add in onEnabled.
        MyAppWidgetHelper.removeWidgetId(7)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * Same helper wiring as the other providers, here with type 7 and request code 10007 on
         * rootView.
         */
        private fun bindViews(context: Context, remoteViews: RemoteViews) {
            // 设置点击事件
            MyAppWidgetHelper.setClickIntent(context,
                7,
                StringDecoder.decode(""),
                10007,
                remoteViews,
                R.id.rootView,
            )
        }

        fun refresh(context: Context) {
            // Construct the RemoteViews object
            val remoteViews = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget7)

            // A single Date keeps the time, date and weekday views consistent with one another.
            val date = Date()
            val timeStr = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(date)
            val dateStr = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(date)
            // 当前星期
            val weekStr = TimeUtils.getChineseWeek(date)

            // These ids come from the fully qualified R, while rootView in bindViews resolves
            // through the imported R class.
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightTime, timeStr)
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightDate, dateStr)
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightWeek, weekStr)
            // getLunarDate takes no argument, so it does not use the Date captured above.
            remoteViews.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvAppWeightCalendar, MyAppWidgetHelper.getLunarDate()
            )

            bindViews(context, remoteViews)

            // This is a full replacement, so any view not set in this refresh shows its layout
            // default.
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, AppWidget7::class.java), remoteViews
            )
        }
    }
}
