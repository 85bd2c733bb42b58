/*
 * Widget that shows the number of days left in the year and today's date. onUpdate calls the
 * companion's refresh, which builds RemoteViews from app_widget8, sets the two text views,
 * attaches the tap action through bindViews and updates every instance of the provider in one
 * call. onEnabled and onDisabled add and remove widget type 8 in MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.welveren.xigua.wallpaper.R
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implementation of App Widget functionality.
 */
class AppWidget8 : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // refresh covers all instances itself, so visiting several ids only repeats the same
            // update.
            refresh(context)
        }
    }

    override fun onEnabled(context: Context) {
        // Invoked once for the first instance; the matching removal happens in onDisabled after
        // the last one.
        MyAppWidgetHelper.addWidgetId(8)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(8)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * Type 8 and request code 10008 go to MyAppWidgetHelper to make rootView tappable.
         */
        private fun bindViews(context: Context, remoteViews: RemoteViews) {
            // 设置点击事件
            MyAppWidgetHelper.setClickIntent(context,
                8,
                StringDecoder.decode(""),
                10008,
                remoteViews,
                R.id.rootView,
            )
        }

        fun refresh(context: Context) {
            // Construct the RemoteViews object
            val remoteViews = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget8)

            val date = Date()
            // Only the date is formatted here; the day count comes from the helper.
            val dateStr = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(date)

            // The day count is converted with toString, so the view shows the bare number with no
            // unit.
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvDay, MyAppWidgetHelper.getRemainingDaysOfYear().toString())
            remoteViews.setTextViewText(R.id.tvDate, dateStr)

            bindViews(context, remoteViews)

            // Publishes the views to all instances through the provider's ComponentName.
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, AppWidget8::class.java), remoteViews
            )
        }
    }
}
