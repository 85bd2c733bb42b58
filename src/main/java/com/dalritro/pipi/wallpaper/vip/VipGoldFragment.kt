/*
 * Shows a VIP purchase tab. Products arrive from the presenter through onProductsLoaded, which
 * fills a horizontal VipProductAdapter and the price footer. Tapping a product moves the adapter's
 * selectedPosition and refreshes the footer. The grant button then checks debounce, network and
 * login state before pay() buys the product at that position through PayManager. The adapter's
 * selectedPosition is the state shared by the list, the footer and pay(); initView shapes the
 * header for VIP or non-VIP users, and release detaches the presenter.
 */
package com.dalritro.pipi.wallpaper.vip

import android.os.Build
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.telmeno.core.adcore.core.launch.LaunchUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AccountUtils
import unnamed.AnalyticsTracker
import unnamed.PayCallback
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.VipCallback
import unnamed.VipPresenter
import unnamed.VipView

class VipGoldFragment : BaseFragment(), VipView {
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Created on first access; this fragment is attached as its view in initData and detached in
     * release.
     */
    val presenter by lazy { VipPresenter() }
    /**
     * The argument 1 only sets the adapter's type field; each row's layout still follows its
     * item's own type.
     */
    val adapter by lazy { VipProductAdapter(1) }
    /**
     * Optional; pay() notifies it after a successful purchase, and nothing is notified if it was
     * never set.
     */
    private var callback: VipCallback? = null
    /**
     * Returns this fragment so the call can be chained where the fragment is created.
     */
    fun setCallback(vipCallback: VipCallback): VipGoldFragment {
        this.callback = vipCallback
        return this@VipGoldFragment
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun getLayoutId() = R.layout.fragment_vip_tab_2

    override fun loadData() {
        super.loadData()
        // Requests products with argument 3; the list comes back through onProductsLoaded.
        presenter.loadProducts(3)
    }

    override fun initData() {
        super.initData()
        presenter.attachView(this)
    }

    override fun initView() {
        super.initView()
        // 检查用户是否已经是VIP会员
        val isVip = UserManager.isVip()
        // For VIP users, every entry with vipType 3 writes its vipDate into tvLimitTime, so when
        // several entries match, the last one wins; a null date shows as empty text.
        if (isVip) {
            val userInfo = UserManager.getUserInfo()
            val vipList = userInfo?.wallpaperVipDto?.wallpaperVipList
            vipList?.forEach { vipBean ->
                when (vipBean.vipType) {
                    3 -> {
                        view?.findViewById<TextView>(R.id.tvLimitTime)?.text =
                            vipBean.vipDate ?: ""
                    }
                }
            }
        }
        requireView().findViewById<Group>(R.id.gpVipOpen).visibility =
            if (isVip) View.VISIBLE else View.GONE  // 会员头部


// 获取vHeader控件
        if (isVip) {
            // The header is 228dp tall for VIP users, who also see gpVipOpen, and 346dp tall
            // otherwise; the layoutParams are assigned back so the new height is applied.
            requireView().findViewById<View>(R.id.vHeader).let {
                val params = it.layoutParams
                params.height = ConvertUtils.dp2px(228f)
                it.layoutParams = params
            }
        } else {
            requireView().findViewById<View>(R.id.vHeader).let {
                val params = it.layoutParams
                params.height = ConvertUtils.dp2px(346f)
                it.layoutParams = params
            }
        }
        requireView().let {
            // Products scroll horizontally in a single row.
            it.findViewById<RecyclerView>(R.id.listVip)
                .layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            it.findViewById<RecyclerView>(R.id.listVip).adapter = adapter
        }
    }

    override fun release() {
        super.release()
        presenter.detachView()
    }

    override fun initListener() {
        super.initListener()
        // 监听滑动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener is only registered on API 23 and above, so on older devices vTitleView
            // keeps the alpha set in its layout.
            requireView().findViewById<ScrollView>(R.id.slView)
                .setOnScrollChangeListener(object : View.OnScrollChangeListener {
                    override fun onScrollChange(
                        v: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        // The title fades in over the first 500px of scroll: scrollY 250 gives
                        // alpha 0.5, and 500 or more stays at 1, while the lower clamp keeps
                        // negative scroll values at 0.
                        var alpha = scrollY.toFloat() / 500
                        if (alpha > 1f) {
                            alpha = 1f
                        } else if (alpha < 0f) {
                            alpha = 0f
                        }
                        requireView().findViewById<View>(R.id.vTitleView).alpha = alpha
                    }
                })
        }
        adapter.setOnItemClickListener { baseAdapter, _, position: Int ->
            val productAdapter = baseAdapter as VipProductAdapter
            // Moving the selection here is what makes pay() buy this item; notifyDataSetChanged
            // redraws every row, so the previously selected row loses its highlight.
            productAdapter.selectedPosition = position
            // 这里根据选中的数据给底部提示文字进行修改
            updatePrice(productAdapter.data[position])
            productAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<TextView>(R.id.tvVipGrant).setOnClickListener {
            // The event is tracked before the debounce check, so taps rejected within the 1000ms
            // window are still recorded.
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            if (!DebouncingUtils.isValid(
                    requireView().findViewById<TextView>(
                        R.id.tvVipGrant
                    ), 1000
                )
            ) {
                return@setOnClickListener
            }
            // 定义立即开通逻辑
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            // When AccountUtils reports a login but UserManager does not, a non-cancelable login
            // dialog is shown and payment starts only after onLoginSuccess; otherwise payment
            // starts immediately.
            if (AccountUtils.isLoggedIn() && !UserManager.isLoggedIn()) {
                PopupBuilder.Builder(requireContext())
                    .setCancelable(false)
                    .setView(
                        LoginDialog(requireContext())
                            .withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallBack {
                                override fun onLoginSuccess() {
                                    pay()
                                }
                            })
                    )
                    .show()
            } else {
                pay()
            }
        }
        requireView().findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The launch target joins five decoded pieces in the order shown, with firstPart in
            // the second place and secondPart in the fourth.
            val secondPart = StringDecoder.decode("")
            val firstPart = StringDecoder.decode("")
            LaunchUtils.launch(
                requireContext(), StringDecoder.decode("") + firstPart +
                        StringDecoder.decode("") + secondPart + StringDecoder.decode("")
            )
        }
    }

    /**
     * 执行支付操作
     *
     */
    private fun pay() {
        // Buys whichever row the adapter marks as selected; while the list is still empty,
        // selectedPosition 0 is not below size 0, so nothing happens.
        val selectedPosition = adapter.selectedPosition
        if (selectedPosition >= adapter.data.size) return
        val item = adapter.data[selectedPosition]
        // Without an attached context, no purchase is started.
        context?.let { mContext ->
            PayManager.startPurchase(mContext, item, object : PayCallback<Int, Int> {
                // On success the callback, if one was set, receives onDismissAndFinish(1).
                override fun onSuccess(data: Int) {
// 商品支付成功后的回调，通知客户端支付成功
                    if (callback != null) {
                        callback!!.onDismissAndFinish(1)
                    }
                }

                // Failure codes lead to no action in this fragment.
                override fun onFailure(error: Int) {
                }
            }, true, 0)
        }
    }

    override fun onProductsLoaded(productList: ArrayList<VipProductBean>) {
        // An empty result leaves the list and the footer as they were.
        if (productList.size == 0) {
            return
        }
        val vipProductBean = productList.get(0)
        // Only the first product is switched to type 1, so it alone renders with the type-1 layout
        // while the others keep the type they arrived with; the footer shows this product, which
        // is the row selected by default.
        vipProductBean.type = 1
        updatePrice(vipProductBean)
        adapter.setList(productList)
    }

    private fun updatePrice(vipProductBean: VipProductBean) {
        // The footer price is a decoded prefix followed by showAmount.
        view?.findViewById<TextView>(R.id.tvPrice)?.text =
            StringDecoder.decode("") +
                    vipProductBean.showAmount
        val discountAmount = vipProductBean.discountAmount
        // With a discount, clDiscountRoot shows its name and a decoded prefix plus its amount;
        // without one the whole block is hidden, so picking an undiscounted product clears the
        // previous discount.
        if (discountAmount != null) {
            requireView().findViewById<ConstraintLayout>(R.id.clDiscountRoot).visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.tvDiscountDes)?.text =
                discountAmount.name
            val stringBuilder =
                StringBuilder(StringDecoder.decode("") + discountAmount.amount)
            view?.findViewById<TextView>(R.id.tvDiscountNum)?.text =
                stringBuilder.toString()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clDiscountRoot).visibility =
                View.GONE
        }
    }
}
