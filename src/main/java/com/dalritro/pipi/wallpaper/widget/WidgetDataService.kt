/*
 * Runs in the background for as long as its UpdateTimer should run: onCreate starts the timer and
 * onDestroy stops it. onCreate runs once per service instance, so repeated startService calls do
 * not start a second timer. Each bind returns a fresh LocalBinder, kept in binder, which adds no
 * methods of its own.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import unnamed.UpdateTimer

/**
 * 在后台定时刷新桌面[AppWidgetProvider]数据的服务。
 *
 */
class WidgetDataService : Service() {
    var binder: LocalBinder? = null
    private val updateTimer = UpdateTimer()

    override fun onBind(intent: Intent?): IBinder? {
        binder = LocalBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Tag.logWithTag(StringDecoder.decode(""))
        updateTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        updateTimer.stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * 自定义Binder对象 作为客户端和服务通信的中间件
     */
    inner class LocalBinder : Binder()

}
