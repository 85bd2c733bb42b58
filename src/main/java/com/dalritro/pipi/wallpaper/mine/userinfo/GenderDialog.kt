/*
 * Shows a bottom popup where the user picks one of two gender images, sends that choice to the
 * account service and reports the outcome through the optional GenderListener. onShow highlights
 * the image matching the constructor's gender and wires the click handlers. A click stores
 * selectedGender and calls requestSetGender, which registers this dialog as the reply callback.
 * onSuccess or onError then notifies the listener and closes the popup, and onDismiss picks a
 * toast from selectedGender: 0 means no tap, 1 or 2 come from a tap, and 3 marks a failed request.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.EventSender
import unnamed.GenderDialogContract
import unnamed.GenderListener
import unnamed.StringDecoder
import unnamed.WallPaperPresenter

/**
 * GenderDialog 是一个底部弹窗，用于让用户选择性别（男或女），
 * 并将选择结果通过 GenderListener 回调给外部。
 */
internal class GenderDialog(context: Context, gender: Int = 0, val listener: GenderListener? = null)
    : BaseBottomPopupView(context), GenderDialogContract.JsonCallback {

    // 上下文引用
    var mContext = context
    // 保存外部传入的当前性别状态
    var gender = gender
    // 内部保存用户在弹窗中选择的性别，初始为0（未选择）
    private var selectedGender = 0

    /**
     * 返回弹窗布局的资源ID，R.layout.dialog_gender表示自定义的弹窗布局文件。
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gender
    }

    /**
     * onShow() 在弹窗显示时被调用，用于初始化视图和设置交互逻辑。
     * 它会根据当前 gender 值来更新 UI 显示，
     * 并为各个按钮设置点击监听器。
     */
    override fun onShow() {
        // Base popup handling runs before this dialog's own tracking and view setup.
        super.onShow()
        // 通过 SPUtils 存储一个标记
        SPUtils.getInstance().put(StringDecoder.decode(""), false)
        // 数据埋点，记录用户弹出性别选择弹窗事件
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(eventName = StringDecoder.decode(""), pageName = StringDecoder.decode(""), target = StringDecoder.decode(""))
        )
        // 根据当前的 gender 状态更新 UI 上的图片显示
        when(gender) {
            // Only 1 and 2 highlight an image; any other value, such as the default 0, leaves both
            // images as the layout draws them.
            1 -> {
                findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
            }
            2 -> {
                findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
            }
        }
        // 为男孩图标添加点击监听器
        findViewById<ImageView>(R.id.boysImge).setOnClickListener {
            // 用户点击男孩时埋点记录
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            )
            // 更新 UI 图片：女孩取消选中，男孩选中
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_unselected)
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
            // 设置选中值为1（男）
            selectedGender = 1
            // 发送性别修改的请求
            requestSetGender()
        }
        // 为女孩图标添加点击监听器
        findViewById<ImageView>(R.id.girlImge).setOnClickListener {
            // 用户点击女孩时埋点记录
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            )
            // 更新 UI 图片：男孩取消选中，女孩选中
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_unselected)
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
            // 设置选中值为2（女）
            selectedGender = 2
            // 发送性别修改的请求
            requestSetGender()
        }
        // 为关闭按钮添加点击监听器，点击后提示、回调空结果并关闭弹窗
        findViewById<ImageView>(R.id.close).setOnClickListener {
            // Closing passes null to the listener and leaves selectedGender alone, so onDismiss's
            // toast reflects an earlier tap, or the else branch when there was none.
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            listener?.onGenderSelected(null)
            closePopup()
        }
    }

    /**
     * 发送设置性别的请求。
     * 它构造一个包含当前选中性别的 JSONObject，
     * 并通过 EventSender 发送，结果回调到当前弹窗。
     */
    fun requestSetGender() {
        // The payload carries only the current selectedGender under a single key. Each tap sends a
        // fresh request, and the reply arrives at this dialog's onSuccess or onError.
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), selectedGender)
        EventSender().sendAccountData(jsonObject, this)
    }

    /**
     * 设置性别信息返回错误时的回调处理。
     * 通过 listener 回调空结果，并关闭弹窗。
     *
     * @param jsonObject 返回的错误信息
     */
    override fun onError(jsonObject: JSONObject?) {
        // Setting 3 makes onDismiss show its failure toast instead of a choice toast.
        selectedGender = 3
        listener?.onGenderSelected(null)
        closePopup()
    }

    /**
     * 设置性别信息成功时的回调处理。
     * 根据用户选择通过 listener 回调结果，并关闭弹窗。
     *
     * @param jsonObject 返回的成功数据
     */
    override fun onSuccess(jsonObject: JSONObject?) {
        // Device info is fetched again before the listener runs. A selectedGender of 1 maps to one
        // label, and any other value, in practice 2 from the girl tap, maps to the other.
        WallPaperPresenter.fetchDeviceInfo()
        if (selectedGender == 1) {
            listener?.onGenderSelected(StringDecoder.decode(""))
        }
        else {
            listener?.onGenderSelected(StringDecoder.decode(""))
        }

        closePopup()
    }

    /**
     * onDismiss() 在弹窗关闭时被调用，
     * 记录埋点，并根据用户在弹窗中的选择显示提示 Toast。
     */
    override fun onDismiss() {
        super.onDismiss()
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )
        // Example: tapping the girl image with a successful reply gives 2 and the second toast, a
        // failed reply gives 3, and closing without a tap leaves 0 and the else toast.
        when (selectedGender) {
            1 -> {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

            2 -> {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

            3 ->  {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
