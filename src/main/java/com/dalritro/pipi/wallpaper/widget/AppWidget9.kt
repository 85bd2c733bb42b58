/*
 * Widget whose only behavior is a tap that opens an activity. onUpdate calls the companion's
 * refresh, which inflates app_widget9, attaches a PendingIntent built by the private
 * setClickIntent and pushes it to all instances. The launch intent is built here rather than
 * through MyAppWidgetHelper; onEnabled and onDisabled still register type 9 with the helper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.welveren.xigua.wallpaper.R
import unnamed.StringDecoder

/**
 * Implementation of App Widget functionality.
 */
class AppWidget9 : AppWidgetProvider() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // Each pass repeats the same provider-wide update.
            refresh(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(9)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(9)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode("")

        /**
         * Builds an activity intent for the component named by pkg and cls, with the boolean extra
         * under key set to true, and binds it to rootView.
         */
        private fun setClickIntent(context: Context, remoteViews: RemoteViews) {
            val requestCode = 10009

            val pkg = StringDecoder.decode("")
            val cls = StringDecoder.decode("")
            val key = StringDecoder.decode("")
            val intent = Intent(StringDecoder.decode(""))
            // This assignment replaces the action passed to the constructor above.
            intent.action = StringDecoder.decode("")
            // Setting the component makes the intent explicit, so it resolves to that one
            // activity.
            intent.component = ComponentName(pkg, cls)
            intent.putExtra(key, true)
            // NEW_TASK is needed because the launch comes from outside an activity; CLEAR_TOP
            // finishes any activities above an existing copy of the target in its task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Request code 10009 keeps this PendingIntent apart from others with an equal intent,
            // and FLAG_UPDATE_CURRENT makes each refresh overwrite the extras of an existing
            // match.
            val mPendingIntent = PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, mPendingIntent)
        }

        fun refresh(context: Context) {
            // Construct the RemoteViews object
            val remoteViews = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget9)

            setClickIntent(context, remoteViews)

            // Replaces the views of every instance, so the click binding set just above is all the
            // widget keeps.
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, AppWidget9::class.java), remoteViews
            )
        }
    }
}
