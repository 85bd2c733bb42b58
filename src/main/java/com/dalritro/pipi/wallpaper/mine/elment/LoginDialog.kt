/*
 * Shows a centered login popup that asks the user to accept an agreement, then starts WeChat login
 * authorization through the ad SDK. onCreate wires up the checkbox row, the login button, the
 * close button and a hint text with two clickable links. The login button reaches startWxLogin
 * either directly or after a confirmation dialog. The authorization result arrives later in the
 * IWxCallback, which stores the login, posts a LoginEvent and notifies both optional callbacks, so
 * those callbacks must be set before the result comes back.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.base.beans.wx.IWxCallback
import com.telmeno.core.base.beans.wx.WxLoginResult
import com.telmeno.core.base.beans.wx.WxUserLoginResult
import com.telmeno.core.base.utils.log.LogUtils
import com.telmeno.core.support.functions.FunctionEntrance
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag

import org.greenrobot.eventbus.EventBus

import unnamed.ActionCallback
import unnamed.CommonDialog
import unnamed.LoginEvent
import unnamed.AnalyticsTracker as StatEvents
import unnamed.StringDecryptor
import unnamed.UserManager
import unnamed.WxRespHandler

/**
 * commonCallBack may be left null; when the authorization result is non-null, it gets either
 * onSuccess(null) or onFailure().
 */
class LoginDialog(
    context: Context,
    var commonCallBack: ActionCallback? = null
) :
    BaseCenterPopupView(context) {
    var mContext: Context = context
    /**
     * Set through withLoginSuccessCallBack, and called only when the result code is 0, just before
     * the analytics event and commonCallBack.
     */
    var loginSuccessCallBack: LoginSuccessCallBack? = null
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_login
    }

    /**
     * Screen width minus 44dp: for example, a 1080px screen at density 3 gives 1080 - 132 = 948px.
     * getMaxWidth returns the same value, so the popup keeps this width.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44f)
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44f)
    }

    override fun onCreate() {
        super.onCreate()
        // Records an analytics event each time the popup is created.
        StatEvents.trackEvent(
            StringDecryptor.decrypt(""),
            StatEvents.buildEventJson(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                state = StringDecryptor.decrypt("")
            )
        )

        findViewById<RelativeLayout>(R.id.rlSwitch).setOnClickListener {
            StatEvents.trackEvent(
                StringDecryptor.decrypt(""),
                StatEvents.buildEventJson(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            )
            // Tapping anywhere on the row flips the agreement checkbox, so the row and the box act
            // as one control.
            findViewById<CheckBox>(R.id.cbAgree).isChecked =
                !findViewById<CheckBox>(R.id.cbAgree).isChecked
        }
        findViewById<LinearLayout>(R.id.llLogin).setOnClickListener {
            StatEvents.trackEvent(
                StringDecryptor.decrypt(""),
                StatEvents.buildEventJson(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            )
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                startWxLogin()
                // The popup closes right after the request is sent. The result callback uses
                // mContext and not this popup's views.
                dismiss()
            } else {
                StatEvents.trackEvent(
                    StringDecryptor.decrypt(""),
                    StatEvents.buildEventJson(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        state = StringDecryptor.decrypt("")
                    )
                )
                // Agreement not yet accepted: ask for confirmation before logging in
                CommonDialog.Builder(mContext).setCancelable(true)
                    .setConfirmCallback(object : CommonDialog.ClickCallback {
                        // Confirming takes the same path as the checked case: start the login,
                        // then close this popup.
                        override fun onClick() {
                            startWxLogin()
                            dismiss()
                        }
                    })
                    .build().show()
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // Builds the hint with two tappable links. content must contain both the agreement text
        // and the policy text, because their spans are placed by indexOf, and only the first
        // occurrence of each is linked.
        findViewById<TextView>(R.id.tvLoginHint).apply {
            val agreement = StringDecryptor.decrypt("")
            val policy = StringDecryptor.decrypt("")
            val content = StringDecryptor.decrypt("")
            val spannableString = SpannableString(content)

            val indexAgreement = content.indexOf(agreement)
            // The end index is exclusive: text that starts at index 7 with length 4 gets a span
            // from 7 up to, but not including, 11.
            val indexAgreementEnd = indexAgreement + agreement.length

            val indexPolicy = content.indexOf(policy)
            val indexPolicyEnd = indexPolicy + policy.length

            val agreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    FunctionEntrance.launchAgreementPage(mContext)
                }
            }

            val policySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    FunctionEntrance.launchPolicyPage(mContext)
                }
            }

            spannableString.setSpan(
                agreementSpan,
                indexAgreement,
                indexAgreementEnd,
                android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                policySpan,
                indexPolicy,
                indexPolicyEnd,
                android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, taps on the ClickableSpans would not reach their
            // onClick.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }
    }

    /**
     * Requests WeChat login authorization; of the three callbacks, only onWxLoginAuthorizeResult
     * changes app state.
     */
    private fun startWxLogin() {
        SceneAdSdk.callWxLoginAuthorization(mContext, object : IWxCallback {
            override fun loginCallback(onResp: WxUserLoginResult?) {
                LogUtils.logi(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + onResp?.toString())
            }

            override fun onResp(baseResp: BaseResp?) {
                // Raw WeChat responses are handed to WxRespHandler together with this callback.
                WxRespHandler.handleResp(this, baseResp)
            }

            override fun onWxLoginAuthorizeResult(result: WxLoginResult?) {
                // A null result is ignored entirely: no toast is shown and neither callback is
                // called.
                result?.let {
                    // Code 0 counts as success, and the steps run in this order: save the login,
                    // show a toast, post LoginEvent with true, notify loginSuccessCallBack, record
                    // analytics, then call commonCallBack.
                    if (it.getResultCode() == 0) {
                        Tag.log(StringDecryptor.decrypt("") + it)
                        UserManager.saveLoginInfo(it)
                        Toast.makeText(mContext, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT)
                            .show()
                        EventBus.getDefault().post(LoginEvent(it, true))
                        loginSuccessCallBack?.onLoginSuccess()
                        StatEvents.trackEvent(
                            StringDecryptor.decrypt(""),
                            StatEvents.buildEventJson(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                            )
                        )

                        commonCallBack?.onSuccess(null)
                    } else {
                        // Any other code shows the message carried in the result and reports
                        // failure.
                        ToastUtils.showShort(it.getResultMsg())
                        commonCallBack?.onFailure()
                    }
                }
            }
        })
    }

    /**
     * Returns this so the call can be chained after the constructor, e.g.
     * LoginDialog(ctx).withLoginSuccessCallBack(cb).
     */
    fun withLoginSuccessCallBack(callBack: LoginSuccessCallBack): LoginDialog {
        this.loginSuccessCallBack = callBack
        return this
    }

    interface LoginSuccessCallBack {
        fun onLoginSuccess()
    }
}
