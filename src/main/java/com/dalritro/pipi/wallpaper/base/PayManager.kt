/*
 * A singleton that runs a VIP purchase: it orders one unit of the chosen goods through the ad
 * SDK's in-app buy. On success it reports the order, schedules a main-thread message that runs
 * PostLoginTask one second later, and shows a success dialog. On the first failure it shows a
 * retry dialog, and on a failed retry it shows a toast. It also keeps a countdown: setCallback
 * starts an 1800-second timer only while a flag in its own preferences file is unset, and
 * startTimer sets that flag, so the countdown starts at most once for as long as that file is
 * kept.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.base.services.function.FunctionInnerBuy
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.detail.elment.PaySuccessfulDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.util.Timer
import org.json.JSONObject
import unnamed.EventSender
import unnamed.PayCallback
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.PostLoginTask
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * 支付管理类
 *
 * 功能：
 * 1. 管理支付成功后的延迟消息
 * 2. 管理支付流程和结果回调
 * 3. 处理订单上报
 * 4. 管理倒计时功能
 *
 * 使用示例：
 * ```kotlin
 * // 开始购买VIP商品
 * PayManager.startPurchase(
 *     context = activity,
 *     bean = vipProduct,
 *     payCallback = object : PayCallback<Int, Int> {
 *         override fun onSuccess(result: Int) {
 *             // 支付成功处理
 *         }
 *         override fun onFailed(errorCode: Int) {
 *             // 支付失败处理
 *         }
 *     }
 * )
 *
 * // 设置倒计时回调
 * PayManager.setCallback(object : TimeCallback {
 *     override fun call(hour: String, second: String) {
 *         // 处理时间更新
 *     }
 * })
 *
 * // 清理消息队列
 * PayManager.clearPendingMessages()
 * ```
 */
object PayManager {
    // The key is a hidden string: the flag has a file of its own, so no other value is read as it.
    private const val PROMPT_PREFS = "pay_prompt"

    /**
     * 主线程Handler
     * 收到消息时执行PostLoginTask
     */
    private val postLoginHandler: Handler by lazy {
        // Created on first use; every message, whatever its code, runs PostLoginTask on the main
        // thread.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                PostLoginTask.run()
            }
        }
    }

    /**
     * 时间回调接口
     * 用于更新UI上的倒计时显示
     */
    interface TimeCallback {
        /**
         * 时间更新回调
         * @param hour 小时字符串
         * @param second 秒字符串
         */
        fun call(hour: String, second: String)
    }

    /**
     * 标记弹窗已显示
     *
     * 首尾行为：
     * - 将弹窗显示标记保存到SharedPreferences
     * - 防止重复显示
     */
    private fun markPopupShown() {
        // Written as soon as the timer starts, so shouldShowPrompt returns false from then on.
        SPUtils.getInstance(PROMPT_PREFS).put(StringDecoder.decode(""), true)
    }

    /**
     * 获取商品ID
     *
     * 首尾行为：
     * - 优先使用折扣后的商品ID
     * - 如果没有折扣则使用原始商品ID
     */
    private fun getGoodsId(bean: VipProductBean): String {
        // For example, with a non-empty discount list, the first entry's actualGoodsId is ordered;
        // with a null or empty list, showGoodsId is ordered.
        val discountList = bean.discountList
        return if (discountList != null && discountList.size > 0) {
            discountList[0].actualGoodsId
        } else {
            bean.showGoodsId
        }
    }

    /**
     * 判断是否应该显示提示
     *
     * 首尾行为：
     * - 从SharedPreferences中读取弹窗显示标记
     */
    private fun shouldShowPrompt(): Boolean {
        // Defaults to false when the flag has never been written, so the first check returns true.
        return !SPUtils.getInstance(PROMPT_PREFS).getBoolean(StringDecoder.decode(""), false)
    }

    /**
     * 格式化分钟为两位数字
     *
     * 首尾行为：
     * - 分钟小于10时补0
     */
    internal fun formatMinutes(count: Int): String {
        var sTimeHour = ""
        // count is a total in seconds, so count / 60 is whole minutes; 125 gives 2, which gets the
        // prefix, and values above 99 just print more digits.
        if ((count / 60) < 10) {
            sTimeHour += StringDecoder.decode("")
        }
        sTimeHour += (count / 60).toString()
        return sTimeHour
    }

    /**
     * 格式化秒数为两位数字
     *
     * 首尾行为：
     * - 秒数小于10时补0
     */
    internal fun formatSeconds(count: Int): String {
        var sTimeSeconds = ""
        // count % 60 is the leftover seconds; 125 gives 5, which gets the prefix.
        if ((count % 60) < 10) {
            sTimeSeconds += StringDecoder.decode("")
        }
        sTimeSeconds += (count % 60).toString()
        return sTimeSeconds
    }

    /**
     * 格式化分钟和秒数为字符串
     * 返回格式：MM:SS
     *
     * 首尾行为：
     * - 分钟和秒数都不足两位时补0
     * - 用冒号连接
     */
    private fun formatMinutesAndSeconds(count: Int): String {
        val sTimeHour = formatMinutes(count)
        val sTimeSeconds = formatSeconds(count)
        // For example, 1800 gives minutes 30 and seconds 0, joined by a colon, with only the
        // seconds part prefixed.
        return "$sTimeHour:$sTimeSeconds"
    }

    /**
     * 上报订单信息
     *
     * @param bean 商品信息
     *
     * 首尾行为：
     * - 获取商品价格、ID和折扣ID
     * - 通过EventSender上报
     */
    private fun reportOrder(bean: VipProductBean) {
        var goodsId = ""
        var discountID = ""
        val amount = bean.showAmount
        // Unlike getGoodsId, there is no fallback to showGoodsId here, so without discounts the
        // reported goods id and discount id stay empty strings.
        bean.discountList?.takeIf { it.isNotEmpty() }?.let {
            goodsId = it[0].actualGoodsId
            discountID = it[0].discountId.toString()
        }
        val data = JSONObject()
        data.put(StringDecoder.decode(""), amount)
        data.put(StringDecoder.decode(""), goodsId)
        data.put(StringDecoder.decode(""), discountID)

        // The report's outcome is handled by OrderReportCallback, and the purchase flow does not
        // wait for it.
        EventSender().sendSettingsData(data, OrderReportCallback())
    }

    /**
     * 开始支付流程
     *
     * @param context 上下文
     * @param bean 商品信息
     * @param payCallback 支付回调
     * @param retry 是否重试（首次调用为true，重试时为false）
     * @param relevanceId 关联ID（传给支付成功弹窗）
     *
     * 首尾行为：
     * 1. 创建订单配置
     * 2. 调用支付SDK
     * 3. 支付成功：上报订单，显示成功弹窗
     * 4. 支付失败：显示失败弹窗（首次）或提示（重试）
     */
    fun startPurchase(
        context: Context,
        bean: VipProductBean,
        payCallback: PayCallback<Int, Int>? = null,
        retry: Boolean = true,
        relevanceId: Int = 0
    ) {
        val orderConfig = FunctionInnerBuy.OrderConfig()
        orderConfig.setCommodityID(getGoodsId(bean))
        // Quantity is always one unit.
        orderConfig.setCommodityNum(1)
        // The SDK takes two lambdas, the first for a successful order and the second for a
        // failure.
        SceneAdSdk.innerBuy().orderWithCommodity(orderConfig,
            { resp ->
                Tag.logWithTag(StringDecoder.decode("") + resp.orderId)
                reportOrder(bean)

                // The handler ignores the message code; clearPendingMessages cancels this message
                // if it is called within the 1000 ms delay.
                postLoginHandler.sendEmptyMessageDelayed(4096, 1000)

                // The success dialog cannot be closed by touching outside it, and
                // payCallback.onSuccess(0) fires only when the dialog calls back, whatever result
                // it passes.
                PopupBuilder.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(PaySuccessfulDialog(context, object : ResultCallback<Int> {
                        override fun call(result: Int) {
                            payCallback?.onSuccess(0)
                        }
                    }, relevanceId))
                    .show()
            }, { data ->
                if (retry) {
                    // Shown only on the first attempt; a dialog result of 0 reports failure code
                    // 4, a result of 1 retries, and any other result does nothing.
                    val xPopup = PopupBuilder.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asCustom(PayFailedDialog(context, object : ResultCallback<Int> {
                            override fun call(result: Int) {
                                when (result) {
                                    0 -> {
                                        payCallback?.onFailure(4)
                                    }
                                    1 -> {
                                        // Retries with retry set to false, so each purchase gets
                                        // at most one retry dialog.
                                        startPurchase(
                                            context, bean, payCallback, false, relevanceId
                                        )
                                    }
                                }
                            }
                        }))
                    xPopup.show()
                } else {
                    // After a failed retry, the SDK's message is shown in a toast and failure code
                    // 3 is reported.
                    ToastUtils.showShort(StringDecoder.decode("") + data.message)
                    payCallback?.onFailure(3)
                }
            })
    }

    /**
     * 时间回调实例
     */
    private var callback: TimeCallback? = null

    /**
     * 获取时间回调
     * @return 当前的TimeCallback实例
     */
    fun getCallback(): TimeCallback? = callback

    /**
     * 设置时间回调
     *
     * @param callback 时间回调接口
     *
     * 首尾行为：
     * - 保存回调实例
     * - 如果需要显示提示，初始化倒计时为1800秒并启动定时器
     */
    fun setCallback(c: TimeCallback) {
        // Always replaces the stored callback, even when no countdown is started.
        callback = c
        // Once the flag is set, later calls only store the callback and leave remainingSeconds
        // unchanged.
        if (shouldShowPrompt()) {
            // 倒计时30分钟
            remainingSeconds = 1800
            startTimer()
        }
    }

    /**
     * 定时器实例
     */
    private var timer: Timer? = null

    /**
     * 剩余的秒数
     */
    private var remainingSeconds = 0

    /**
     * 获取剩余的秒数
     * @return 剩余的秒数
     */
    fun getRemainingSeconds(): Int = remainingSeconds

    /**
     * 设置剩余的秒数
     * @param seconds 剩余的秒数
     */
    fun setRemainingSeconds(seconds: Int) {
        // Changes only the value; no timer is started or stopped.
        remainingSeconds = seconds
    }

    /**
     * 开始定时器
     *
     * 首尾行为：
     * - 标记弹窗已显示，防止重复显示
     * - 取消旧的定时器
     * - 创建新的定时器，每秒执行一次CountdownTask
     */
    private fun startTimer() {
        // The flag is written before scheduling, so later setCallback calls will not restart the
        // countdown.
        markPopupShown()
        // Cancelling the previous timer keeps a second CountdownTask from running at the same
        // time.
        timer?.cancel()
        timer = Timer()
        // The task runs on the Timer's own background thread, first at once and then every 1000
        // ms.
        timer?.schedule(CountdownTask(), 0, 1000)
    }

    /**
     * 清理所有待处理的消息
     *
     * 首尾行为：
     * - 移除postLoginHandler中的所有消息和回调
     */
    fun clearPendingMessages() {
        // Passing null removes every pending message, including a PostLoginTask trigger scheduled
        // by a recent success.
        postLoginHandler.removeCallbacksAndMessages(null)
    }
}
