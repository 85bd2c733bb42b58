/*
 * Shows membership products in a horizontal list, lets the user pick one, and buys the picked
 * product through PayManager. The fragment attaches itself to VipPresenter as its VipView;
 * loadData asks the presenter for products, and the presenter answers through onProductsLoaded,
 * which fills the adapter and shows the first product's price. Tapping an item changes the
 * adapter's selectedPosition and redraws the price block through bindProduct. The grant button
 * runs debounce, network and login checks before startPay buys the selected product and, on
 * success, tells the VipCallback given to setCallback. A PayManager timer callback shows or hides
 * the countdown views.
 */
package com.dalritro.pipi.wallpaper.vip

import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.telmeno.core.adcore.core.launch.LaunchUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.VipBean
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_vip_tab_1.*

import unnamed.AccountUtils
import unnamed.AnalyticsTracker
import unnamed.PayCallback
import com.lxj.xpopup.XPopup as PopupFactory
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.VipCallback
import unnamed.VipPresenter
import unnamed.VipView

/**
 * 会员中心以及相关页面
 */
class VipDiamondFragment: BaseFragment(), VipView {

    /**
     * Set through setCallback and used only when a purchase succeeds, to call
     * onDismissAndFinish(0); while it is null, a success notifies nothing.
     */
    private var callback: VipCallback? = null
    val presenter by lazy {
        VipPresenter()
    }

    val adapter by lazy {
        VipProductAdapter()
    }

    override fun onPageSelected(position: Int) {

    }

    override fun loadData() {
        super.loadData()
        // The feature check decides which product set is requested, 2 or 1; the list comes back
        // through onProductsLoaded.
        if (UserManager.isFeatureEnabled(333)) {
            presenter.loadProducts(2)
        } else {
            presenter.loadProducts(1)
        }
    }

    override fun initData() {
        super.initData()
        // Registers this fragment as the VipView, so the presenter can deliver onProductsLoaded to
        // it.
        presenter.attachView(this)
    }

    override fun initView() {
        super.initView()

        // A VIP user sees the open-state group and a 228dp header, while others get a 346dp header
        // with that group hidden.
        if (UserManager.isVip()) {
            gpVipOpen.visibility = View.VISIBLE
            val info = UserManager.getUserInfo()

            // Null user info or a null list falls back to an empty list, so the loop does nothing.
            // If several entries have vipType 1, the last one sets the date text.
            for (vip in (info?.wallpaperVipDto?.wallpaperVipList?: mutableListOf<VipBean>())) {
                if (vip.vipType == 1) {
                    tvLimitTime?.text = "${vip.vipDate?:""}"
                }
            }

            vHeader.layoutParams = vHeader.layoutParams.apply {
                height = ConvertUtils.dp2px(228f)
            }
        } else {
            gpVipOpen.visibility = View.GONE
            vHeader.layoutParams = vHeader.layoutParams.apply {
                height = ConvertUtils.dp2px(346f)
            }
        }

        listVip.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        listVip.adapter = adapter

        PayManager.setCallback(object : PayManager.TimeCallback {
            override fun call(hour: String, second: String) {
                // The timer text is set only when both strings are non-empty, otherwise the timer
                // row is hidden. Updates are posted to the main thread because the callback runs
                // outside the view code.
                runOnMainThread {
                    try {
                        if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(second)) {
                            llTimer.visibility = View.VISIBLE
                            tvHour.text = hour
                            tvSecond.text = second
                        } else {
                            llTimer.visibility = View.GONE
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_tab_1
    }

    override fun initListener() {
        super.initListener()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The title fades in with scrolling: alpha is scrollY / 500, kept within 0 to 1. For
            // example, scrollY 250 gives 0.5 and 800 gives 1. This is only wired on API 23 and
            // above.
            slView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                vTitleView.alpha = (scrollY / 500f).coerceAtMost(1.0f).coerceAtLeast(0f)
            }
        }
        // selectedPosition is stored even when it is out of range, but bindProduct only runs for a
        // valid index. notifyDataSetChanged rebinds every item against the new selection.
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter as VipProductAdapter).apply {
                selectedPosition = position
                if (position < data.size) {
                    bindProduct(data[position])
                }
                notifyDataSetChanged()
            }
        }

        tvVipGrant.setOnClickListener {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            ))
            //检查是否可用
            if(!DebouncingUtils.isValid(tvVipGrant, 1000)){
                return@setOnClickListener
            }
            // 判断网络 是否登陆
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            // Logged in by AccountUtils but not by UserManager: a login dialog that ignores
            // outside touches opens, and payment starts only after its success callback. In every
            // other case payment starts at once.
            if (AccountUtils.isLoggedIn() && !UserManager.isLoggedIn()) {
                PopupFactory.Builder(requireContext()).dismissOnTouchOutside(false).asCustom(
                    LoginDialog(requireContext()).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallBack {
                        override fun onLoginSuccess() {
                            startPay()
                        }
                    })
                ).show()
            } else {
                startPay()
            }
        }

        tvVipAgreement.setOnClickListener {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            ))
            //会员协议
            val secondValue = StringDecoder.decode("")
            val firstValue = StringDecoder.decode("")
            // Opens the agreement by passing a string joined from decoded pieces and the two
            // values to LaunchUtils.
            LaunchUtils.launch(requireContext(), "${StringDecoder.decode("")}$firstValue${StringDecoder.decode("")}$secondValue${StringDecoder.decode("")}")
        }
    }

    private fun startPay() {
        val list = adapter.data
        // If the list is empty or the selection is past its end, nothing is bought. A null context
        // also ends startPay without paying.
        if (adapter.selectedPosition < list.size) {
            list[adapter.selectedPosition].let {
                PayManager.startPurchase(context?: return, it, object : PayCallback<Int, Int> {
                    override fun onSuccess(code: Int) {
                        callback?.onDismissAndFinish(0)
                    }

                    override fun onFailure(code: Int) {

                    }

                })
            }
        }
    }

    /**
     * Returns this, so the callback can be set while the fragment is created.
     */
    fun setCallback(callback: VipCallback): VipDiamondFragment {
        this.callback = callback
        return this
    }

    override fun onProductsLoaded(itemList: ArrayList<VipProductBean>) {
        // An empty result leaves the adapter and price views as they were.
        if(itemList.size == 0 ){
            return
        }
        // The first product is marked type 1 and its price is shown before the list goes to the
        // adapter.
        itemList[0].apply {
            type = 1
        }.let {
            bindProduct(it)
        }
        adapter.setList(itemList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindProduct(product: VipProductBean) {

        // The price text is a decoded prefix followed by showAmount.
        tvPrice?.text = "${StringDecoder.decode("")}${product.showAmount}"

        // The discount block and vLine are shown together only when discountAmount is non-null,
        // and hidden together otherwise.
        if (product.discountAmount != null) {
            clDiscountRoot.visibility = View.VISIBLE
            vLine.visibility = View.VISIBLE
            product.discountAmount!!.let { discount ->
                tvDiscountDes?.text = discount.name
                tvDiscountNum?.text = "${StringDecoder.decode("")}${discount.amount}"
            }

        } else {
            vLine.visibility = View.GONE
            clDiscountRoot.visibility = View.GONE
        }
    }
}
