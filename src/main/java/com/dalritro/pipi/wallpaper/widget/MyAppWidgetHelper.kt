/*
 * Gathers the data the home-screen widgets show and routes refresh requests to them. A weak
 * reference to the application context is set by init or setContext. The battery, free-storage,
 * service and timer methods share that reference and fall back to defaults or do nothing while it
 * is empty. Because of that, init has to run before startDataService or updateAppWidgetByTimer can
 * act. The list of widget ids is kept as JSON in a dedicated preferences file and is rewritten
 * whole on each add or remove.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.launcher.LauncherActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone
import unnamed.LunarCalendar
import unnamed.StringDecoder
import unnamed.WidgetConfig

/**
 * @Description: 桌面数据帮助类
 */
object MyAppWidgetHelper {

    /**
     * Weak, so holding it keeps no context alive; init stores the application, which lives as long
     * as the process.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * 默认要展示的桌面 id 列表
     */
    private val widgetConfigKey = StringDecoder.decode("")

    /** The widgets' own file: the key is a hidden string, and under it the app's default file holds other types. */
    private const val PREFS = "widget"

    fun getContext(): WeakReference<Context>? {
        return contextRef
    }

    /**
     * Replaces the reference read by the battery, free-storage, service and timer methods.
     */
    fun setContext(contextRef: WeakReference<Context>?) {
        MyAppWidgetHelper.contextRef = contextRef
    }

    /**
     * 加载 widget 配置
     */
    private fun loadConfig(): WidgetConfig {
        var config = WidgetConfig()

        val json = SPUtils.getInstance(PREFS).getString(widgetConfigKey)
        // Missing or empty JSON leaves the default WidgetConfig in place, so a first run starts
        // from an empty configuration.
        if (!TextUtils.isEmpty(json)) {
            config = GsonUtils.fromJson(json, WidgetConfig::class.java)
        }

        return config
    }

    /**
     * 更新桌面
     */
    fun updateWidget(context: Context, id: Int) {
        // Ids 1 to 4 go through updateWidget and 5 to 8 through refresh on their widget classes;
        // any other id is ignored.
        when (id) {
            1 -> AppWidget1.updateWidget(context)
            2 -> AppWidget2.updateWidget(context)
            3 -> AppWidget3.updateWidget(context)
            4 -> AppWidget4.updateWidget(context)
            5 -> AppWidget5.refresh(context)
            6 -> AppWidget6.refresh(context)
            7 -> AppWidget7.refresh(context)
            8 -> AppWidget8.refresh(context)
        }
    }

    /**
     * 获取农历日期
     */
    fun getLunarDate():String{
        val calendar  = Calendar.getInstance()
        // Setting the zone makes the following get calls recompute the fields for that zone, so
        // the date is the day there rather than in the device's zone.
        calendar.timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
        // Calendar.MONTH is zero-based, hence the + 1; the result array is read by index 0, 1 and
        // 2 as year, month and day.
        val date = LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        val lunarMonth = date[1]
        val lunarDay = date[2]

        val sb = StringBuilder()
        // Prefix, month name and day name are joined with no separators.
        sb.append(StringDecoder.decode("")).append(LunarCalendar.getLunarMonthName(lunarMonth,false)).append(LunarCalendar.getLunarDayName(lunarDay))
        return sb.toString()
    }

    /**
     * 获取剩余天数
     */
    fun getRemainingDaysOfYear():Int{
        val calendar  = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
        val date = LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        val lunarYear = date[0]
        val lunarMonth = date[1]
        val lunarDay = date[2]

        // Days left in the current lunar month, plus the length of every later month up to 12. For
        // example, day 20 of a 30-day month 11 gives 10, plus month 12's length. In month 12 the
        // loop range is empty.
        var leftDay = LunarCalendar.getDaysInMonth(lunarYear, lunarMonth) - lunarDay
        for (month in lunarMonth + 1..12) {
            leftDay += LunarCalendar.getDaysInMonth(lunarYear, month)
        }

        return leftDay
    }

    /**
     * 获取电量百分比
     */
    fun getBatteryPercent(): Int {
        //获取电池信息
        val intent = contextRef?.get()
            ?.registerReceiver(null, IntentFilter(StringDecoder.decode("")))
        // registerReceiver with a null receiver only returns the current sticky broadcast; with no
        // context the intent is null, so level 0 and total 100 give 0.
        val level = intent?.getIntExtra(StringDecoder.decode(""), 0) ?: 0 //获取当前电量
        val total = intent?.getIntExtra(StringDecoder.decode(""),100) ?:100 //获取总电量
        // Integer division truncates: level 37 of 100 gives 37, level 3 of 4 gives 75.
        return level * 100 / total
    }

    /**
     * 获取手机型号
     */
    fun getDeviceModel(): String {
        return DeviceUtils.getModel()
    }

    /**
     * 获取剩余存储：64G
     */
    fun getAvailableStorage(): String? {
        var size: String? = ""
        try {
            val path: File = Environment.getExternalStorageDirectory()
            val statFs = StatFs(path.path)
            val blockSize = statFs.blockSizeLong
            val totalBlocks: Long = statFs.availableBlocksLong
            // Free space is free blocks times block size, formatted for the context's locale; any
            // exception leaves the initial empty string.
            size =
                Formatter.formatFileSize(contextRef?.get()!!, blockSize * totalBlocks)//调用formatFileSize()方法转换
        } catch (e: java.lang.Exception) {
        }
        return size
    }

    /**
     * 获取内存存储占用率
     */
    fun getStorageUsedPercent(): Int {
        var percent = 0
        try {
            val path: File = Environment.getExternalStorageDirectory()
            val statFs = StatFs(path.path)
            val blockSize = statFs.blockSizeLong
            val totalBlocks: Long = statFs.blockCountLong
            val availableBlocks: Long = statFs.availableBlocksLong
            // Used share is truncated to an int: 1000 blocks with 250 free gives 75. Any exception
            // leaves 0.
            percent = ((totalBlocks.toDouble() - availableBlocks) / totalBlocks.toDouble() * 100).toInt()
        } catch (e: java.lang.Exception) {
        }
        return percent
    }

    /**
     * 判断 wifi 是否打开
     */
    fun isWifiEnabled(): Boolean {
        return NetworkUtils.getWifiEnabled()
    }

    /**
     * 判断蓝牙是否打开
     */
    fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter returns null on devices without Bluetooth, which the == true check
        // turns into false.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    /**
     * 判断流量是否显示
     */
    fun isMobileDataAvailable(): Boolean {
        // Both a ready SIM and mobile data switched on are required.
        return PhoneUtils.isSimCardReady() && NetworkUtils.getMobileDataEnabled()
    }

    /**
     * 移除默认显示的桌面 id
     */
    fun removeWidgetId(widgetId: Int) {
        // Read-modify-write of the whole config; the updated JSON replaces the stored string.
        val config = loadConfig()
        config.widgetIds.remove(widgetId)

        SPUtils.getInstance(PREFS).put(widgetConfigKey, GsonUtils.toJson(config))
    }

    /**
     * 添加要显示的桌面 id
     */
    fun addWidgetId(widgetId: Int) {
        // Same load, change and save cycle as removeWidgetId.
        val config = loadConfig()
        config.widgetIds.add(widgetId)

        SPUtils.getInstance(PREFS).put(widgetConfigKey, GsonUtils.toJson(config))
    }

    /**
     * 设置桌面点击事件
     * @param context 上下文
     * @param cls 桌面 class
     * @param id 桌面 id
     * @param requestCode 点击事件的请求code
     * @param intentId 点击的 id
     */
    fun setClickIntent(context: Context, cls: Int, id: String, requestCode: Int, remoteViews: RemoteViews, intentId: Int) {
        val mainIntent = Intent(context, LauncherActivity::class.java)
        mainIntent.putExtra(StringDecoder.decode(""), 1)
        //上下文，用来标识是哪个数据走到那个控件上
        mainIntent.putExtra(StringDecoder.decode(""), cls)
        mainIntent.putExtra(StringDecoder.decode(""), id.toString())

        // Extras do not count toward PendingIntent identity, so views sharing a requestCode would
        // share one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its extras with the
        // latest ones. Each clickable view therefore needs its own requestCode.
        val minoPendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        remoteViews.setOnClickPendingIntent(intentId, minoPendingIntent)
    }

    /**
     * 启动数据信息获取服务
     */
    fun startDataService() {
        // Without a context there is nothing to start the service from.
        if (contextRef?.get() == null) {
            return
        }
        // Starting a service that is already running does not create it again, so repeat calls
        // only deliver another start command.
        contextRef?.get()?.startService(Intent(contextRef?.get(), WidgetDataService::class.java))
    }

    /**
     * 定时更新
     */
    fun updateAppWidgetByTimer() {
        runOnMainThread {
            // A cleared reference skips the whole refresh.
            getContext()?.get()?.let { context ->

                Tag.logWithTag(StringDecoder.decode(""))
                // 1 until 9 covers ids 1 to 8, exactly the ids updateWidget handles.
                for (widgetId in 1 until 9) {
                    MyAppWidgetHelper.updateWidget(context, widgetId)
                }
            }
        }

    }

    fun init(application: Application) {
        // Must precede startDataService, which returns early while contextRef is empty.
        contextRef = WeakReference(application)
        startDataService()
    }
}
