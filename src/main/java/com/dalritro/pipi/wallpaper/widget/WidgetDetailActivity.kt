/*
 * Shows a detail screen for one home-screen widget style and lets the user add that widget. The
 * style number and title come from intent extras in initData, or from onNewIntent when the
 * activity is reused. initView then logs an analytics event and fills in the title, preview image
 * and span-styled hint texts. Tapping the set button either asks the launcher to pin the matching
 * AppWidget provider or opens the tutorial screen, depending on OS version and ROM. A receiver
 * registered in initData and unregistered in onDestroy gets the launcher's pin-success callback
 * and shows a toast.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class WidgetDetailActivity : BaseActivity() {
    /**
     * Widget style number, 1 to 9. It stays 0 when the extra is missing, which leaves the preview
     * image unchanged and makes requestPinWidget fall back to AppWidget1.
     */
    var type = 0
    /**
     * Shown in the header, sent as the analytics classify value, and carried in the pin-success
     * broadcast.
     */
    var title = ""
    override fun initData() {
        super.initData()
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        val intentTitle = intent.getStringExtra(EXTRA_TITLE)
        title = intentTitle ?: StringDecoder.decode("")
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_WIDGET_UPDATE)
        // The receiver must be registered before a pin request is made, or the success broadcast
        // would arrive with nothing listening.
        registerReceiver(receiver, intentFilter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_detail
    }

    override fun initView() {
        super.initView()
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                action = StringDecoder.decode(""),
                pageName = StringDecoder.decode(""),
                pageElement = StringDecoder.decode(""),
                classify = title
            )
        )
        // Runs again from onNewIntent, so the header, image and analytics event all refresh for
        // the new widget.
        findViewById<TextView>(R.id.tvTitle).text = title
        setWidgetImage()
        setWidgetText()
    }

    override fun onBackPressed() {
        // Goes to MainActivity explicitly instead of only popping this screen, the same as the
        // header back button.
        returnToMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra or a null intent resets the type to 0, not to the previous value.
        this.type = intent?.getIntExtra(EXTRA_TYPE, 0) ?: 0
        this.title = intent?.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        // Only initView is rerun, so the receiver is not registered a second time.
        initView()
    }

    override fun bindBackListener() {
        super.bindBackListener()
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener {
            returnToMain()
        }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener {
            chooseSetWidgetAction()
        }
    }


    private fun setWidgetImage() {
        // Types outside 1..9 leave whatever image the layout already shows.
        when (type) {
            1 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_sim)
            }
            2 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_simple)
            }
            3 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_tech)
            }
            4 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_tech)
            }
            5 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_two_2)
            }
            6 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_two_1)
            }
            7 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_clock_1)
            }
            8 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_calander)
            }
            9 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_scan)
            }
            else -> {

            }
        }
    }

    private fun setWidgetText() {
        // With SpanUtils, setForegroundColor styles the segment appended just before it, so only
        // the second segment of tv2 gets the highlight colour.
        SpanUtils.with(findViewById<TextView>(R.id.tv2))
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .setForegroundColor(getColor(R.color.widget_highlight))
            .append(StringDecoder.decode("")).create()
        // Here the highlighted segment is the app name.
        SpanUtils.with(findViewById<TextView>(R.id.tv4))
            .append(StringDecoder.decode("")).append(resources.getString(R.string.app_name))
            .setForegroundColor(getColor(R.color.widget_highlight)).create()
    }

    private fun requestPinWidget() {
        // requestPinAppWidget exists only from API 26, and chooseSetWidgetAction calls this method
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager = getSystemService<AppWidgetManager>(
                AppWidgetManager::class.java
            )
            // Must stay in step with setWidgetImage. For example, type 4 shows x4_tech and pins
            // AppWidget4, and any unknown type pins AppWidget1.
            val myProvider: ComponentName = when (type) {
                1 -> ComponentName(this, AppWidget1::class.java)
                2 -> ComponentName(this, AppWidget2::class.java)
                3 -> ComponentName(this, AppWidget3::class.java)
                4 -> ComponentName(this, AppWidget4::class.java)
                5 -> ComponentName(this, AppWidget5::class.java)
                6 -> ComponentName(this, AppWidget6::class.java)
                7 -> ComponentName(this, AppWidget7::class.java)
                8 -> ComponentName(this, AppWidget8::class.java)
                9 -> ComponentName(this, AppWidget9::class.java)
                else -> ComponentName(this, AppWidget1::class.java)
            }
            // If the launcher cannot pin widgets, the method returns without any message to the
            // user.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val intent = Intent()
                intent.action = ACTION_WIDGET_UPDATE
                intent.putExtra(StringDecoder.decode(""), title)
                // Request code 20001 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // requests and replaces its extras, so the callback carries the title from the
                // latest request.
                val successCallback = PendingIntent.getBroadcast(
                    this,
                    20001,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                // The launcher sends successCallback only after the user accepts and the widget is
                // placed, and the registered receiver handles it.
                appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
            }
        }
    }

    private fun returnToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * 添加小组件
     */
    private fun chooseSetWidgetAction() {
        // Pins directly only on API 26+ and on Huawei, Oppo or one other ROM matched by name. All
        // other devices get the manual tutorial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode("") == RomUtils.getRomInfo().name) {
                requestPinWidget()
            } else {
                openCourseActivity()
            }
        } else {
            openCourseActivity()
        }
    }

    private fun doNothing() {

    }

    private fun openCourseActivity() {
        val intent = Intent(this, WidgetCourseAct::class.java)
        startActivity(intent)
    }

    //应用添加widget成功
    class AppWidgetBroadcastReceiver : BroadcastReceiver() {
        /**
         * A nested class rather than an inner one, so it uses the Context passed in and holds no
         * reference to the activity.
         */
        override fun onReceive(context: Context, intent: Intent) {
            ToastUtils.showShort(StringDecoder.decode(""))
            val titleWidget = intent.getStringExtra(StringDecoder.decode("")) ?: ""
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pageElement = StringDecoder.decode(""),
                    classify = titleWidget
                )
            )
        }
    }

    private val receiver: AppWidgetBroadcastReceiver = AppWidgetBroadcastReceiver()

    /**
     * Callers use EXTRA_TYPE and EXTRA_TITLE to build the launching intent. The broadcast action
     * is private because only this class sends and receives it.
     */
    companion object {
        val EXTRA_TYPE = StringDecoder.decode("")
        val EXTRA_TITLE = StringDecoder.decode("")
        private val ACTION_WIDGET_UPDATE = StringDecoder.decode("")
    }
}
