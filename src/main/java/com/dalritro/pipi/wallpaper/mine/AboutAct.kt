/*
 * Shows the About screen: a title, the app version name after a decoded prefix, and the app name.
 * It also has rows that open a disclaimer web page, the user agreement and the privacy policy. The
 * logo hides a debug panel: when Tag.isLoggable() allows, five quick taps build a text of the
 * device id and the account id and info. That text is logged and shown in tvDevicesId.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.adcore.core.launch.LaunchUtils
import com.telmeno.core.support.functions.FunctionEntrance
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.AccountUtils
import unnamed.StringDecryptor

class AboutAct : BaseActivity() {

    var clickCount: Int = 0
    /**
     * Any message on the main looper resets the tap counter, so it acts as the timeout that ends a
     * tap streak.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            clickCount = 0
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecryptor.decode("")
        val aboutVersion = StringDecryptor.decode("") + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvAboutVersion).text = aboutVersion
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    override fun bindBackListener() {
        super.bindBackListener()
        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener {
            launchDisclaimerPage(this, it)
        }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener {
            openUserAgreementPage(this, it)
        }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener {
            openPolicyPage(this, it)
        }

        findViewById<ImageView>(R.id.imgAboutLogo).setOnClickListener {
            if (!Tag.isLoggable()) return@setOnClickListener
            // Once the panel is visible, further taps are ignored, so the text is not rebuilt.
            if (findViewById<TextView>(R.id.tvDevicesId).visibility == View.VISIBLE) return@setOnClickListener
            // Each tap cancels the pending reset and schedules a new one 500 ms later, so only
            // taps less than 500 ms apart accumulate. For example, taps at 0, 300, 600, 900 and
            // 1200 ms reach 5, while a 600 ms pause starts the count over from 1.
            handler.removeCallbacksAndMessages(null)
            clickCount += 1
            handler.sendEmptyMessageDelayed(4096, 500)
            if (clickCount == 5) {
                val strBuilder = StringBuilder().apply {
                    append(StringDecryptor.decode(""))
                    append(SceneAdSdk.getDeviceId(this@AboutAct))
                    append(StringDecryptor.decode(""))

                    append(AccountUtils.getAccountId())
                    append(StringDecryptor.decode(""))

                    append(AccountUtils.getAccountInfo())
                    append("\n")
                }

                Tag.logInternal(StringDecryptor.decode("") + strBuilder)
                findViewById<TextView>(R.id.tvDevicesId).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDevicesId).text = strBuilder.toString()
            }
        }
    }

    // 免责声明
    private fun launchDisclaimerPage(context: AboutAct, v: View) {
        val secondValue = StringDecryptor.decode("")
        val firstValue = StringDecryptor.decode("")

        // The link is three decoded pieces with the two decoded values placed between them, and
        // LaunchUtils.launch then opens it.
        val destUrl = StringDecryptor.decode("") + firstValue +
            StringDecryptor.decode("") + secondValue +
            StringDecryptor.decode("")
        LaunchUtils.launch(context, destUrl)
    }

    // 用户服务协议
    private fun openUserAgreementPage(context: AboutAct, v: View) {
        FunctionEntrance.launchAgreementPage(context)
    }

    // 隐私政策
    private fun openPolicyPage(context: AboutAct, v: View) {
        FunctionEntrance.launchPolicyPage(context)
    }
}
