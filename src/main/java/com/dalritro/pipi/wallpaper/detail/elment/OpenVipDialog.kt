/*
 * A bottom popup that lists VIP products, lets the user pick one and starts a purchase, and limits
 * how often it appears each day. onCreate wires the views, loads the product list into the
 * adapter, and binds the pay and close buttons. A pay tap may go through a login popup before
 * PayManager.startPurchase runs. closeState records how the popup ended, and onDismiss turns it
 * into a call on the caller's PayCallback. shouldShowVipPop and onShow share one JSON quota record
 * in a preferences file: the first creates or checks it, the second lowers it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmeno.core.adcore.core.launch.LaunchUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import unnamed.AccountUtils
import unnamed.ActionCallback
import unnamed.AnalyticsTracker
import unnamed.EventSender
import unnamed.ExecInfoBean
import unnamed.GenderDialogContract
import unnamed.PayCallback
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.VipPopInfo

/**
 * The optional bean is read only in onShow, for analytics fields. The callback receives the
 * outcome once the popup is dismissed.
 */
class OpenVipDialog(
    context: Context,
    var commonTypeCallBack: PayCallback<Int, Int>? = null,
    var bean: ExecInfoBean? = null
) : BaseBottomPopupView(context) {
    var mContext: Context = context
    /**
     * Read only in onDismiss, where only state 2 reports success. Any dismissal that never sets
     * this field keeps 0.
     */
    var closeState = 0 // 0:点击后按钮点击后隐藏,1:点击关闭按钮关闭隐藏,2:支付成功后隐藏 3:支付失败后隐藏

    /**
     * Created on first use and shared by initViews, loadVipProducts, pay and onPayClick, so they
     * all see the same data and selection.
     */
    val adapter by lazy { DialogVipProductAdapter() }

    companion object {
        private val vipPopInfoKey = StringDecoder.decode("")
        // The key is a hidden string: the record has a file of its own, so no other value is read as it.
        private const val POP_PREFS = "open_vip_pop"

        /**
         * With no user info this returns true and leaves the record untouched. If the stored
         * record matches today's date and the user's firstDay flag, the remaining count decides.
         * Otherwise a fresh record is written. Example: a first-day user with no config gets 3,
         * and onShow lowers it to 2, 1, 0, so a fourth check that day returns false.
         */
        fun shouldShowVipPop(): Boolean {
            var result = true
            val value = UserManager.getUserInfo()
            if (value != null) {
                val infoJson = SPUtils.getInstance(POP_PREFS).getString(vipPopInfoKey)
                if (!TextUtils.isEmpty(infoJson)) {
                    val oldPopInfo = GsonUtils.fromJson(infoJson, VipPopInfo::class.java)
                    val date = getCurrentDate()
                    // 校验是否需要更新
                    if (oldPopInfo.day == value.firstDay && oldPopInfo.date == date) {
                        Tag.logWithTag(StringDecoder.decode("") + oldPopInfo.count)
                        result = oldPopInfo.count > 0
                    } else {
                        Tag.logWithTag(StringDecoder.decode(""))
                        result = savePopRecord(value.firstDay)
                    }
                } else {
                    Tag.logWithTag(StringDecoder.decode(""))
                    result = savePopRecord(value.firstDay)
                }
            }
            return result
        }

        /**
         * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
         * threads. The check in shouldShowVipPop relies on this always producing the same pattern.
         */
        private fun getCurrentDate(): String =
            SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())

        private fun savePopRecord(firstDay: Boolean): Boolean {
            val configBean = AdConfigManager.adConfig
            // When the config or its field is null, first-day users get 3 and others get 1. A
            // configured 0 makes the popup report that it should not show.
            val popCount = if (firstDay) configBean?.newUserVipPopCount ?: 3 else configBean?.oldUserVipPopCount ?: 1
            val popInfo = VipPopInfo(popCount, getCurrentDate(), firstDay)
            // This overwrites any earlier record, so the count restarts from the configured value.
            SPUtils.getInstance(POP_PREFS).put(vipPopInfoKey, GsonUtils.toJson(popInfo))
            return popCount > 0
        }
    }

    private fun startTimer(dialog: OpenVipDialog) {
        // The callback may arrive off the main thread, so view updates are posted to it. Both
        // strings must be non-empty to show the timer; if either is empty, it is hidden.
        // Exceptions are swallowed, so a failed view lookup does nothing.
        PayManager.setCallback(object : PayManager.TimeCallback {
            override fun call(hour: String, second: String) {
                runOnMainThread {
                    try {
                        if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(second)) {
                            bottomPopupContainer.findViewById<LinearLayout>(R.id.llTimer).visibility = View.VISIBLE
                            bottomPopupContainer.findViewById<TextView>(R.id.tvHour).text = hour
                            bottomPopupContainer.findViewById<TextView>(R.id.tvSecond).text = second
                        } else {
                            bottomPopupContainer.findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        })
    }

    private fun initViews() {
        // The products scroll horizontally, one card per VipProductBean.
        bottomPopupContainer.findViewById<RecyclerView>(R.id.listVip).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bottomPopupContainer.findViewById<RecyclerView>(R.id.listVip).adapter = adapter
        adapter.setOnItemClickListener { adapter1, view, i ->
            onItemClick(adapter1, view, i)
        }
        // Registration is deferred through the view's message queue, so the timer views are laid
        // out before the first callback touches them.
        bottomPopupContainer.findViewById<LinearLayout>(R.id.llTimer).post {
            startTimer(this@OpenVipDialog)
        }
        bottomPopupContainer.findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener { view -> onAgreementClick(this@OpenVipDialog, view) }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A full refresh is needed so that both the old and the new selected card rebind their
        // backgrounds. pay later reads the same selectedPosition.
        val adapterPro = adapter as DialogVipProductAdapter
        adapterPro.selectedPosition = position
        adapterPro.notifyDataSetChanged()
    }

    private fun onCloseClick(dialog: OpenVipDialog, view: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Set before dismiss so that onDismiss reports this as a user close.
        dialog.closeState = 1
        dialog.dismiss()
    }

    private fun onAgreementClick(dialog: OpenVipDialog, view: View) {
        val title = StringDecoder.decode("")
        val url = StringDecoder.decode("")
        // LaunchUtils receives one concatenated string, with the url and title placed between
        // fixed pieces.
        LaunchUtils.launch(dialog.mContext, StringDecoder.decode("") + url + StringDecoder.decode("") + title + StringDecoder.decode(""))
    }

    private fun loadVipProducts() {
        // Request type 3. On success a list field of the JSON is parsed, and the first product is
        // marked type 1 so that it gets the highlighted card style. A failure leaves the adapter
        // without data, so a pay tap only shows a toast.
        EventSender().sendTypedEvent(object : GenderDialogContract.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val vipProductList = if (json == null) null else GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(VipProductBean::class.java)) as ArrayList<VipProductBean>
                if (vipProductList != null && vipProductList.isNotEmpty()) {
                    vipProductList[0].type = 1
                }
                adapter.setNewData(vipProductList)
            }

            override fun onFailure(json: JSONObject?) {

            }
        }, 3)
    }

    private fun showLoginThenPay() {
        // The login popup cannot be dismissed by touching outside it. Only a successful login
        // continues to pay. Cancel or failure leaves this dialog open with closeState unchanged.
        PopupBuilder
            .Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(
                LoginDialog(
                    context,
                    object : ActionCallback {
                        override fun onSuccess(obj: Any?) {
                            pay()
                        }

                        override fun onCancel() {

                        }

                        override fun onFailure() {}
                    }
                )
            )
            .show()
    }

    private fun pay() {
        val list = adapter.data
        // selectedPosition starts at 0, so the first product is preselected. The bounds check
        // skips the purchase while the list is shorter than the selection.
        if (adapter.selectedPosition < list.size) {
            val bean = list[adapter.selectedPosition]
            PayManager.startPurchase(mContext, bean, object : PayCallback<Int, Int> {
                override fun onSuccess(code: Int) {
                    // closeState is set before dismiss so that onDismiss can map the purchase
                    // result onto the caller's callback.
                    closeState = 2
                    dismiss()
                }

                override fun onFailure(code: Int) {
                    closeState = 3
                    dismiss()
                }
            }, relevanceId = 1)
        }
    }

    private fun onPayClick(dialog: OpenVipDialog, view: View) {
        val list = dialog.adapter.data
        // Analytics are sent only for a valid selection, carrying the product's display name, or
        // an empty string if it is null.
        if (dialog.adapter.selectedPosition < list.size) {
            val bean = list[dialog.adapter.selectedPosition]
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    bean.showGoodsName ?: ""
                )
            )
        }
        if (dialog.adapter.data.size > 0) {
            // If one account check reports a login but UserManager does not, the user logs in
            // first and pay runs after that. Otherwise purchase starts directly.
            if (AccountUtils.isLoggedIn() && !UserManager.isLoggedIn()) {
                dialog.showLoginThenPay()
            } else {
                dialog.pay()
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun onShow() {
        super.onShow()
        // The content value depends on execVipFeatures: one string for 0, another for 1, and an
        // empty string for anything else or a null bean.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode(""),
                content = if (bean?.execVipFeatures == 0) StringDecoder.decode("") else if (bean?.execVipFeatures == 1) StringDecoder.decode("") else "",
                contentId = bean?.execId ?: ""
            )
        )

        // Each showing uses one from the quota, clamped at zero: 1 becomes 0, and 0 stays 0. If no
        // record exists, nothing is written here.
        val oldInfo = SPUtils.getInstance(POP_PREFS).getString(vipPopInfoKey)
        if (!TextUtils.isEmpty(oldInfo)) {
            val popInfo = GsonUtils.fromJson(oldInfo, VipPopInfo::class.java)
            if (popInfo.count - 1 >= 0) {
                popInfo.count = popInfo.count - 1
            } else {
                popInfo.count = 0
            }

            Tag.logWithTag(StringDecoder.decode("") + popInfo.count + StringDecoder.decode("") + popInfo.day)
            SPUtils.getInstance(POP_PREFS).put(vipPopInfoKey, GsonUtils.toJson(popInfo))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Values outside 0 to 3 call nothing. States 0, 1 and 3 all report onFailure(0).
        when (closeState) {
            0 -> {
                commonTypeCallBack?.onFailure(0)
            }

            1 -> {
                commonTypeCallBack?.onFailure(0)
            }

            2 -> {
                commonTypeCallBack?.onSuccess(0)
            }

            3 -> {
                commonTypeCallBack?.onFailure(0)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        loadVipProducts()
        bottomPopupContainer.findViewById<TextView>(R.id.tvGrantVip).setOnClickListener { view -> onPayClick(this@OpenVipDialog, view) }
        // The close button is found on the popup itself, not on bottomPopupContainer.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { view -> onCloseClick(this@OpenVipDialog, view) }
    }

    override fun getImplLayoutId(): Int =
        R.layout.layout_dialog_open_vip

    /**
     * Both item types use the same layout. The type only changes which selected background and
     * extras a card shows.
     */
    class DialogVipProductAdapter : BaseMultiItemQuickAdapter<VipProductBean, BaseViewHolder>() {
        var selectedPosition = 0

        init {
            addItemType(0, R.layout.item_dialog_vip_product_list_type1)
            addItemType(1, R.layout.item_dialog_vip_product_list_type1)
        }

        private fun bindProductItem(holder: BaseViewHolder, bean: VipProductBean) {
            val viewType = bean.type
            // 时间
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime).text = bean.showGoodsName.toString()
            // 价格
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).text = bean.showAmount.toString()
            // This assignment replaces all other paint flags on the original price with
            // strike-through.
            holder.itemView.findViewById<TextView>(R.id.tvRealPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            try {
                // The original price is the shown amount plus the discount, for example 18 + 12 =
                // 30.0. If parsing fails, the view keeps its previous text.
                val amount = (bean.showAmount?.toFloat() ?: 0.0f) + (bean.discountAmount?.amount?.toFloat()
                    ?: 0.0f)
                holder.itemView.findViewById<TextView>(R.id.tvRealPrice).text = StringDecoder.decode("") + amount.toString()
            } catch (_: Exception) {
            }

            // Reset on every bind so that a recycled holder does not keep extras from a selected
            // card.
            holder.itemView.findViewById<TextView>(R.id.tvVipProductHint).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.GONE

            // 背景
            val selected = selectedPosition
            // layoutPosition is compared with selectedPosition, which the dialog sets from the
            // clicked index.
            val position = holder.layoutPosition
            var resId = R.mipmap.bg_vip_dialog_product_no_selected
            // A selected type-1 card gets the type1 background, the hint, and showDoc when it is
            // non-empty. A selected type-0 card gets the plain selected background. Unselected
            // cards get the unselected background.
            if (selected == position) {
                if (viewType == 1) {
                    resId = R.mipmap.bg_vip_dialog_product_selected_type1

                    if (!TextUtils.isEmpty(bean.showDoc)) {
                        holder.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvDoc).text = bean.showDoc
                    }

                    holder.itemView.findViewById<TextView>(R.id.tvVipProductHint).visibility = View.VISIBLE
                } else {
                    resId = R.mipmap.bg_vip_dialog_product_selected
                }
            }
            holder.itemView.findViewById<View>(R.id.vRoot).setBackgroundResource(resId)
        }

        override fun convert(holder: BaseViewHolder, item: VipProductBean) {
            // Items with a type other than 0 or 1 are left unbound.
            when (item.type) {
                0, 1 -> {
                    bindProductItem(holder, item)
                }
            }
        }
    }
}
