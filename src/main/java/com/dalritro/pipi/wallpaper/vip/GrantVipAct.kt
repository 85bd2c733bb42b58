/*
 * Shows a VIP purchase screen as a ViewPager2 of plan fragments under a tab bar, and reports its
 * opening, tab changes and back presses to AnalyticsTracker. initData reads the source tag from
 * the intent and builds the fragment list before initView gives it to the pager, so initData must
 * run first. When UserManager.isFeatureEnabled(326) is false, only the diamond page exists, the
 * tab bar is hidden and a server-loaded banner of users is shown instead. The fragments call back
 * through VipCallback, whose onDismissAndFinish closes the screen, and sourceTag decides which
 * EventBus event is posted on finish or destroy.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.indicator.CircleIndicator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.elment.RetainVipDialog
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import kotlinx.android.synthetic.main.activity_grant_vip.imgClose
import kotlinx.android.synthetic.main.activity_grant_vip.tabVip
import kotlinx.android.synthetic.main.activity_grant_vip.vpVip
import kotlinx.android.synthetic.main.layout_vip_tab_item.view.imgTabItem
import kotlinx.android.synthetic.main.layout_vip_tab_item.view.tvTabItem
import kotlinx.android.synthetic.main.view_open_vip_banner.openVipBanner

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AnalyticsTracker
import unnamed.EventSender
import unnamed.GenderDialogContract
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.StringDecoder
import unnamed.TransparencyEvent
import unnamed.UserManager
import unnamed.VipCallback
import unnamed.VipRefreshEvent
import unnamed.WallpaperCacheManager

class GrantVipAct : BaseActivity(), VipCallback {

    /**
     * Pages in pager order: index 0 is the diamond fragment and index 1 is the gold fragment, when
     * it is added.
     */
    var fragments = mutableListOf<Fragment>()
    /**
     * Position of the last selected tab, set by the first tab listener and read to pick the
     * analytics position id.
     */
    var tabIndex = 0
    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    /**
     * Tab labels by position; the mediator builds a custom tab view only for positions below this
     * list's size.
     */
    var tabTitles = listOf(StringDecoder.decode(""),
        StringDecoder.decode(""))

    lateinit var tabMediator: TabLayoutMediator
    var sourceTag = "" // 交互来源

    /**
     * Created on first use with an empty list, which loadVipBanner fills before the banner is
     * attached.
     */
    val vipBannerAdapter: VipBannerAdapter by lazy { VipBannerAdapter(this, arrayListOf()) }

    private fun loadVipBanner() {
        // The response holds a string field that Gson parses into a group; if the data, the group
        // or its lamps are null, nothing is added and the banner stays as laid out, and failures
        // are ignored.
        EventSender().sendDefaultEvent(object :
            GenderDialogContract.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                val group = data?.let {
                    GsonUtils.fromJson(
                        it.optString(StringDecoder.decode("")),
                        OpenVipBannerItemBeanGroup::class.java
                    )
                }
                group?.lamps?.let {
                    vipBannerAdapter.addData(it)
                    // addData does not notify the banner, so the adapter is attached only after
                    // the items are already in it.
                    setupBanner()
                }
            }

            override fun onFailure(data: JSONObject?) {
            }
        })
    }

    private fun setupBanner() {
        openVipBanner.visibility = View.VISIBLE

        openVipBanner.addBannerLifecycleObserver(this)
            .setAdapter(vipBannerAdapter)
            .setOrientation(1)
            .setIndicator(CircleIndicator(this), false)
        openVipBanner.start()
    }


    override fun initData() {
        super.initData()
        sourceTag = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        fragments.add(VipDiamondFragment().setCallback(this))
        // With the flag on, the gold page is added and the banner hidden; with it off, the pager
        // holds a single page, the tab bar turns invisible but keeps its space, and the banner is
        // fetched.
        if (UserManager.isFeatureEnabled(326)) {
            openVipBanner.visibility = View.GONE
            fragments.add(VipGoldFragment().setCallback(this))
        } else {
            tabVip.visibility = View.INVISIBLE
            loadVipBanner()
        }

        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initView() {
        super.initView()

        vpVip.adapter = pagerAdapter
        // Keeps the neighbouring page alive, so switching between the two plans does not rebuild
        // its fragment.
        vpVip.offscreenPageLimit = 2

        tabMediator = TabLayoutMediator(
            tabVip,
            vpVip
        ) { tab: TabLayout.Tab, position: Int ->
            if (position < tabTitles.size) {
                val tabView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_vip_tab_item, null)
                // Only the first tab starts styled as selected, matching the initial page 0, and
                // its icon is hidden anyway when flag 326 is off.
                if (position == 0) {
                    tabView.tvTabItem.setTextColor(getColor(R.color.vip_tab_selected))
                    tabView.imgTabItem.visibility = View.VISIBLE
                } else {
                    tabView.imgTabItem.visibility = View.GONE
                }
                if (!UserManager.isFeatureEnabled(326)) {
                    tabView.imgTabItem.visibility = View.GONE
                }


                val currentTitle = tabTitles[position]
                tabView.tvTabItem.text = currentTitle
                tabView.tag = position
                tab.customView = tabView
            }
        }
        tabMediator.attach()
        // Posted so the jump to page 0 runs after the pager has taken its adapter, and it runs
        // without animation.
        vpVip?.post {
            vpVip.setCurrentItem(0, false)
        }
    }

    override fun onBackPressed() {
        // Logged on every back press, including the one that opens the retain dialog.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                input_method_id = StringDecoder.decode(""),
                button_id = StringDecoder.decode(""),
                button_type = StringDecoder.decode(""),
                popup_type = StringDecoder.decode(""),
                position_id = when (tabIndex) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                })
        )

        // The retain dialog is offered only to users who are not logged in and not VIP, and only
        // while flag 326 is on, so page 1 exists when onConfirm selects it; returning here
        // consumes the back press and leaves the screen open.
        if (!isRetainDialogShown && !UserManager.isLoggedIn() && !UserManager.isVip() && UserManager.isFeatureEnabled(
                326
            )
        ) {
            // Lives in the companion object, so it outlives this activity; this class never clears
            // it, so the dialog appears at most once per process.
            isRetainDialogShown = true
            PopupBuilder.Builder(this)
                .asCustom(RetainVipDialog(this, object : RetainVipDialog.Callback2 {
                    override fun onConfirm() {
                        vpVip.setCurrentItem(1, false)
                    }

                })).show()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Screens opened from the red-package discount page post VipRefreshEvent when destroyed,
        // however they were closed.
        if (sourceTag == PageTag.VIP_DISCOUNT_RED_PACKAGE.name) {
            EventBus.getDefault().post(VipRefreshEvent())
        }
    }

    override fun getLayoutId() = R.layout.activity_grant_vip

    override fun bindBackListener() {
        super.bindBackListener()
        imgClose.setOnClickListener {
            onBackPressed()
        }
        tabVip.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view, which are positions the mediator skipped, are
                // ignored and leave tabIndex unchanged.
                if (tab.customView == null) return
                tabIndex = tab.position
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsTracker.buildEventJson(
                        input_method_id = StringDecoder.decode(""),
                        button_id = StringDecoder.decode(""),
                        popup_type = StringDecoder.decode(""),
                        position_id = when (tabIndex) {
                            0 -> StringDecoder.decode("")
                            1 -> StringDecoder.decode("")
                            else -> ""
                        }
                    )
                )
                tab.customView?.let {
                    it.imgTabItem.visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        getColor(R.color.vip_tab_selected)
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.imgTabItem.visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        getColor(R.color.vip_tab_normal)
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        tabVip.addOnTabSelectedListener(TabSelectionListener())

    }

    override fun onDismissAndFinish(orderId: Int) {
        // Dismisses the popup held by WallpaperCacheManager's reference, if it is still alive,
        // before the optional event and finish.
        WallpaperCacheManager.popupRef?.get()?.dismiss()
        if (sourceTag == PageTag.SET_TRANSPARENCY_WALLPAPER.name) {
            EventBus.getDefault().post(TransparencyEvent())
        }
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible again, so this event repeats with whatever
        // tabIndex is current.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                input_method_id = StringDecoder.decode(""),
                button_id = StringDecoder.decode(""),
                popup_type = StringDecoder.decode(""),
                position_id = when (tabIndex) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
    }

    companion object {

        var isRetainDialogShown = false
    }
}
