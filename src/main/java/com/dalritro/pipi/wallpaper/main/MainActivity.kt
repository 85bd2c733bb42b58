/*
 * The main screen puts a bottom tab bar over a ViewPager2 of fragments and holds its banner ad
 * back until several startup flows have finished. The tab list is built lazily, either from the
 * server tab configuration or from the default codes 1 to 4. initData fills the fragment list from
 * it, and initView gives that list to the pager and wires tab selection to styling and analytics.
 * The banner in flMainAd shows only once four flags are all true: an ad-loaded event, the ad
 * switch, the end of the new-member VIP flow and the end of the guide flow. Each flow sets its own
 * flag and then calls checkShowAd, so the banner appears after whichever flow finishes last.
 * EventBus delivers the ad, VIP and popularity events, with registration in initData and
 * unregistration in onDestroy.
 */
package com.dalritro.pipi.wallpaper.main

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.act.dialog.GainNewBoyVipDialog
import com.dalritro.pipi.wallpaper.act.dialog.NewPeopleVipDialog
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideWallpaperSubjectDialog
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.detail.elment.RedPackageDialog
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperFragment
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.mine.userinfo.GenderDialog
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import unnamed.AdLoader2
import unnamed.AdManager
import unnamed.AnalyticsTracker
import unnamed.DailyRecord
import unnamed.DeviceUtils2
import com.lxj.xpopup.DialogConfig
import unnamed.FragmentPageState
import unnamed.MainPresenter
import unnamed.MainScreenEvent
import unnamed.MineRefreshEvent
import unnamed.NewPeopleVipManager
import unnamed.PendingEvent
import unnamed.PopularDisabledEvent
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.RedPackageListener
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.VipRefreshEvent
import unnamed.VipStatusEvent
import unnamed.AdLoadedEvent

/**
 * 首页
 */
class MainActivity : BaseActivity(), RedPackageListener {

    // 新人会员弹窗
    var newPeopleVipDialog: NewPeopleVipDialog? = null
    /**
     * Overwritten with the label text of the newly selected tab each time the selection listener
     * runs.
     */
    private var currentTabName: String? = null

    // 标记广告开关是否打开
    var isAdEnabled = true

    // 新人会员弹窗关闭后待处理的事件
    var pendingMessage: PendingEvent? = null

    // 标记广告事件已就绪
    var isShowAd = false

    // 标记新人会员流程已结束
    var isVipEvent = false

    // 标记引导壁纸流程已结束
    var guideMode = false

    /**
     * Null until initData creates it and attaches this activity as its view.
     */
    private var presenter: MainPresenter? = null

    // 标记页面已启动
    private var hasStarted = false

    /**
     * The one use in this class is clearing its queued callbacks when popular recommendations are
     * disabled.
     */
    private var handler: Handler? = Handler()

    /**
     * The returned layout must contain the viewPager, tabLayout, flMainAd and flHotLoadHomeAd
     * views, because this class looks each of them up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Members here belong to the class, not to one instance, so currentTabIndex keeps its value
     * across activity instances.
     */
    companion object {
        // 当前选中的底部标签下标
        var currentTabIndex = 0

        // The key is a hidden string: the day's record has a file of its own, so the flags under it read no JSON.
        private const val DAILY_PREFS = "daily_record"

        /**
         * TabLayoutMediator calls this once per pager position. Position i lines up with
         * tabBeanList because each list entry has a fragment: codes 1 to 4 always set one, and the
         * server branch drops tabs without one.
         */
        private fun configureTab(activity: MainActivity, tab: TabLayout.Tab, i: Int) {
            val tabItem = activity.tabBeanList[i]
            val view = LayoutInflater.from(activity).inflate(R.layout.main_tab_item, null)
            val iv = view.findViewById<ImageView>(R.id.main_iv_item_icon)
            val tv = view.findViewById<TextView>(com.welveren.xigua.wallpaper.R.id.main_tv_item_name)
            // The total field holds the unselected icon, so every tab starts with its normal icon;
            // the selection listener swaps in the selected one.
            iv.setImageResource(tabItem.total)
            tv.text = tabItem.title
            // The tag carries the FragmentPageState back to the selection listeners, which read
            // the fragment and both icons from it.
            view.tag = tabItem
            tab.customView = view
            // Tab 0 gets bold text and the selected colour up front, to match the first tab that
            // initView selects.
            tv.setTypeface(
                if (i == 0) Typeface.defaultFromStyle(Typeface.BOLD)
                else Typeface.defaultFromStyle(Typeface.NORMAL)
            )
            tv.setTextColor(
                if (i == 0) activity.getColor(R.color.tab_selected) else activity.getColor(R.color.tab_normal)
            )
        }

        /**
         * The container is made visible before the ad is shown into it. If AdManager.currentAd is
         * null, the container becomes visible but nothing is shown.
         */
        private fun showMainBanner(activity: MainActivity) {
            activity.findViewById<FrameLayout>(R.id.flMainAd).setVisibility(View.VISIBLE)
            val param = AdWorkerParams().apply {
                bannerContainer = activity.findViewById<FrameLayout>(R.id.flMainAd)
            }
            AdManager.currentAd?.show(activity, param)
        }
    }

    /**
     * Starts the new-member VIP check. On success the bean goes to showNewPeopleVipDialog to
     * choose a dialog; on failure the VIP flow simply counts as finished, so the banner is not
     * held back by it.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        // 请求新人会员数据, 回调中处理弹窗逻辑
        NewPeopleVipManager.fetch(object : NewPeopleVipManager.NewPeopleVipCallback {
            override fun onSuccess(obj: Any) {
                showNewPeopleVipDialog(obj as NewPeopleVipBean)
            }

            override fun onFailure() {
                isVipEvent = true
                checkShowAd()
            }
        })
    }

    /**
     * The fragment list must be filled here before initView hands it to the pager adapter, or the
     * pager would have no pages.
     */
    override fun initData() {
        val mainPresenter = MainPresenter()
        presenter = mainPresenter
        mainPresenter.attachView(this)
        Log.d(
            StringDecoder.decode(""),
            StringDecoder.decode("") + DeviceUtils2.getImei(this)
        )
        for (tabItem in tabBeanList) {
            // Tabs with no fragment are skipped, so the pager never gets a null page.
            fragments.add(tabItem.fragment ?: continue)
        }
        // Registering lets the subscriber methods below run. A sticky AdLoadedEvent posted earlier
        // is also delivered at this point.
        EventBus.getDefault().register(this)
        // When no value is stored, popular recommendations default to enabled.
        PopularRecommendActivity.setPopularEnabled(
            SPUtils.getInstance().getBoolean(StringDecoder.decode(""), true)
        )
    }

    /**
     * The guide dialog is shown only when UserManager.guideMode is 2 and the feature check passes.
     * Every other path marks the guide flow finished at once. Closing the dialog also marks it
     * finished, so each path ends by setting guideMode.
     */
    private fun showGuide() {
        val guide = UserManager.guideMode

        if (guide != 2) {
            this.guideMode = true
            checkShowAd()
            return
        }

        val showGuide = UserManager.isFeatureEnabled(316)

        if (!showGuide) {
            this.guideMode = true
            checkShowAd()
            return
        }

        PopupBuilder.Builder(this)
            .setConfig(DialogConfig())
            .setBackgroundColor(this.getColor(R.color.popup_shade))
            .asCustom(
                GuideWallpaperSubjectDialog(
                    this,
                    object : GuideWallpaperSubjectDialog.SubjectCallback {
                        override fun close() {
                            this@MainActivity.guideMode = true
                            checkShowAd()
                        }
                    })
            )
            .show()
    }

    /**
     * Built on first access, which is the loop in initData, so UserManager.mainTabBean is read at
     * that moment and never again.
     */
    private val tabBeanList: ArrayList<FragmentPageState> by lazy { buildTabList() }

    /**
     * With no server tab list, the loop creates codes 1 to 4. With a server list of codes 1, 4 and
     * 7, code 7 matches no branch and gets no fragment, so it is dropped and two tabs remain.
     * Order follows the server list.
     */
    private fun buildTabList(): ArrayList<FragmentPageState> {
        val list = ArrayList<FragmentPageState>()
        val mainTabBean = UserManager.mainTabBean
        if (mainTabBean?.tabList == null) {
            for (i in 1 until 5) {
                list.add(createTab(i))
            }
        } else {
            mainTabBean.tabList?.forEach {
                val tab = createTab(it.code)
                if (tab.fragment != null) list.add(tab)
            }
        }
        return list
    }

    /**
     * In each state, position holds the selected icon and total holds the unselected icon. An
     * unknown code returns a state with a null fragment and no title.
     */
    private fun createTab(i: Int): FragmentPageState {
        val tabItem = FragmentPageState()
        when (i) {
            1 -> {
                tabItem.fragment = HomeFragment().withHeaderStyle(0)
                tabItem.title = StringDecoder.decode("")
                tabItem.position = R.mipmap.tabbar_ic_video_sel
                tabItem.total = R.mipmap.tabbar_ic_video_normal
            }

            2 -> {
                tabItem.fragment = GravityWallpaperFragment()
                tabItem.title = StringDecoder.decode("")
                tabItem.position = R.mipmap.tabbar_ic_gravity_sel
                tabItem.total = R.mipmap.tabbar_ic_gravity_normal
            }

            3 -> {
                tabItem.fragment = HomeFragment().withHeaderStyle(1)
                tabItem.title = StringDecoder.decode("")
                tabItem.position = R.mipmap.tabbar_ic_img_sel
                tabItem.total = R.mipmap.tabbar_ic_img_normal
            }

            4 -> {
                tabItem.fragment = MineFragment()
                tabItem.title = StringDecoder.decode("")
                tabItem.position = R.mipmap.tabbar_ic_me_sel
                tabItem.total = R.mipmap.tabbar_ic_me_normal
            }
        }
        return tabItem
    }

    /**
     * Holds one fragment per entry of tabBeanList, in the same order, so a pager position is also
     * a tab index.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Listed in the order of tab codes 1 to 4, the same icons createTab assigns to total.
     */
    private val unselectedIcons: Array<Int> = arrayOf(
        R.mipmap.tabbar_ic_video_normal,
        R.mipmap.tabbar_ic_gravity_normal,
        R.mipmap.tabbar_ic_img_normal,
        R.mipmap.tabbar_ic_me_normal
    )

    /**
     * Listed in the order of tab codes 1 to 4, the same icons createTab assigns to position.
     */
    private val selectedIcons: Array<Int> = arrayOf(
        R.mipmap.tabbar_ic_video_sel,
        R.mipmap.tabbar_ic_gravity_sel,
        R.mipmap.tabbar_ic_img_sel,
        R.mipmap.tabbar_ic_me_sel
    )

    /**
     * Swiping is turned off, so only tab taps change the page. A limit of 3 pages on each side
     * keeps all four pages alive once they are created.
     */
    override fun initView() {

        findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = ViewPagerFragmentAdapter(this@MainActivity).setFragments(fragments)
            isUserInputEnabled = false
            offscreenPageLimit = 3
        }
        val mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabLayout),
            findViewById(R.id.viewPager)
        ) { tab, i ->
            configureTab(this@MainActivity, tab, i)
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are ignored, because the tag and the views below all
                // live on it.
                tab.customView ?: return
                // The page changes without animation, and the tab index is stored in the shared
                // currentTabIndex that onStart reads.
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, false)
                currentTabIndex = tab.position
                // The tag was set in configureTab, so this cast holds for every tab the mediator
                // created.
                val item = tab.customView?.tag as FragmentPageState
                item.fragment?.let {
                    trackFragmentShown(it)
                }
                currentTabName =
                    tab.customView?.findViewById<TextView>(com.welveren.xigua.wallpaper.R.id.main_tv_item_name)?.text.toString()
                // item.position is the selected icon resource, not an index.
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)
                    ?.setImageResource(item.position)
                val tintColor = this@MainActivity.getColor(R.color.tab_selected)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)
                    ?.setTextColor(tintColor)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)
                    ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)
                    ?.setImageResource((tab.customView!!.tag as FragmentPageState).total)
                val tintColor = this@MainActivity.getColor(R.color.tab_normal)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)
                    ?.setTextColor(tintColor)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)
                    ?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Attaching is what creates the tabs and runs configureTab for each pager position.
        mediator.attach()
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
        // Posting runs the guide flow on a later main-thread turn, once the pager view is
        // attached, rather than in the middle of setup.
        findViewById<ViewPager2>(R.id.viewPager).post { showGuide() }
        showHelpActivity()
    }

    /**
     * All four flags must be true. If the ad event arrives while the VIP dialog is still open,
     * this returns early; the dialog's close callback calls it again, and the banner shows if the
     * guide flow has also ended. Once all four are true, every later call shows the banner again.
     */
    private fun checkShowAd() {
        if (!isShowAd || !isAdEnabled || !isVipEvent || !guideMode) return
        Tag.log(StringDecoder.decode(""))
        // Posting to the container defers the banner until the container's pending work has run.
        findViewById<FrameLayout>(R.id.flMainAd).post {
            showMainBanner(this)
        }
    }

    /**
     * Sends one analytics event for the fragment now shown, from tab selection and from onStart.
     * HomeFragment is split by headerStyle 0 or 1 and includes its current category name. Fragment
     * types with no branch send nothing.
     */
    private fun trackFragmentShown(fragment: Fragment) {
        if (fragment is HomeFragment) {
            if (fragment.headerStyle == 0) {
                AnalyticsTracker.track(
                    StringDecoder.decode(""),
                    AnalyticsTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        actionName = StringDecoder.decode(""),
                        contentName = fragment.currentCategory?.name ?: ""
                    )
                )
            } else if (fragment.headerStyle == 1) {
                AnalyticsTracker.track(
                    StringDecoder.decode(""),
                    AnalyticsTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        actionName = StringDecoder.decode(""),
                        contentName = fragment.currentCategory?.name ?: ""
                    )
                )
            }
        } else if (fragment is GravityWallpaperFragment) {
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    actionName = StringDecoder.decode("")
                )
            )
        } else if (fragment is MineFragment) {
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    actionName = StringDecoder.decode("")
                )
            )
            // The Mine page is also told to refresh each time it is shown.
            EventBus.getDefault().post(MineRefreshEvent())
        }
    }

    /**
     * The gender dialog shows only when the stored flag, which defaults to true, is set and the ad
     * config asks for it with 1. A null config never matches 1, so no dialog appears.
     */
    private fun showHelpActivity() {
        Tag.logInfo(StringDecoder.decode("") + AdConfigManager.adConfig?.showGenderDialog)
        if (SPUtils.getInstance().getBoolean(StringDecoder.decode(""), true) &&
            AdConfigManager.adConfig?.showGenderDialog == 1) {

            PopupBuilder.Builder(this)
                .asCustom(GenderDialog(this))
                .show()
        }
    }

    private fun showNewPeopleVipDialog(bean: NewPeopleVipBean) {
        // The free-VIP dialog takes priority. It needs status 1, a set count of exactly 1 and an
        // unclaimed new-member VIP.
        if (bean.freeVipStatus == 1 && bean.userFreeVipInfo?.alreadySetCount == 1 && !NewPeopleVipManager.isNewPeopleVipClaimed()
        ) {
            PopupBuilder.Builder(this)
                .asCustom(
                    NewPeopleVipDialog(
                        this,
                        bean,
                        object : NewPeopleVipDialog.CloseCallback {
                            override fun close() {
                                this@MainActivity.isVipEvent = true
                                checkShowAd()
                            }

                        })
                ).show()
            // Returning here keeps the new-boy dialog from also opening.
            return
        }

        // With neither dialog due, the VIP flow ends at once. Otherwise it ends when the shown
        // dialog closes.
        if (UserManager.isNewBoy && !NewPeopleVipManager.isNewBoyVipClaimed()) {
            PopupBuilder.Builder(this)
                .asCustom(
                    GainNewBoyVipDialog(
                        this,
                        object : GainNewBoyVipDialog.CloseCallback {
                            override fun close() {
                                this@MainActivity.isVipEvent = true
                                checkShowAd()
                            }
                        }
                    )
                ).show()
        } else {
            isVipEvent = true
            checkShowAd()
        }
    }

    /**
     * 接收广告事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(adLoadedEvent: AdLoadedEvent) {
        Tag.log(StringDecoder.decode("") + adLoadedEvent)
        // The sticky event is removed so it is not delivered again on a later registration. Only
        // the matching ad type with code 0 marks the ad as ready.
        EventBus.getDefault().removeStickyEvent(adLoadedEvent)
        if (adLoadedEvent.adType == StringDecoder.decode("") && adLoadedEvent.code == 0) {
            isShowAd = true
            //检查是否显示广告
            checkShowAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(vipRefreshEvent: VipRefreshEvent) {
        // A VIP refresh turns the ad switch back on and rechecks the other three flags.
        isAdEnabled = true
        checkShowAd()
    }

    /**
     * 新人会员弹窗待展示时先展示弹窗, 否则按概率加载广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pendingEvent: PendingEvent) {
        Tag.log(StringDecoder.decode(""))
        // When a VIP dialog was prepared by VipStatusEvent, the dialog is shown first. The event
        // is stashed and replayed by the dialog's close callback, which takes this branch because
        // the field is then null.
        if (null == newPeopleVipDialog) {
            Tag.log(StringDecoder.decode(""))
            pendingMessage = null
            val index = pendingEvent.code
            if (pendingEvent.adType == StringDecoder.decode("") && UserManager.isFeatureEnabled(300)) {
                // The ad loads on a roll below the probability. With goBackProbability 30, rolls 0
                // to 29 load, about 30 percent of the time. The default of 100 always loads, since
                // rolls run 0 to 99.
                val probability = AdConfigManager.adConfig?.goBackProbability ?: 100
                val roll = (Math.random() * 100).toInt()
                Tag.log(StringDecoder.decode("") + roll + StringDecoder.decode("") + probability)
                if (roll < probability) {
                    AdConfigManager.loadAd(
                        this,
                        StringDecoder.decode(if (index == 0) "" else ""),
                        StringDecoder.decode(""),
                        findViewById<FrameLayout>(R.id.flMainAd)
                    )
                }
            }
        } else {
            pendingMessage = pendingEvent
            Tag.log(StringDecoder.decode(""))
            PopupBuilder.Builder(this)
                .asCustom(newPeopleVipDialog!!)
                .show()
            // The reference is cleared after showing, so a second PendingEvent goes to the ad
            // branch instead of reopening the dialog.
            newPeopleVipDialog = null
        }
    }

    /**
     * 停用人气推荐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(disable: PopularDisabledEvent) {
        // The disabled state is both applied and saved, and any queued handler callbacks are
        // dropped.
        PopularRecommendActivity.setPopularEnabled(false)
        SPUtils.getInstance().put(StringDecoder.decode(""), false)
        handler?.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(screenEvent: MainScreenEvent) {
        // Ignored unless this activity is on top. With no config the probability defaults to 50,
        // so rolls 0 to 49 load the ad.
        if (BaseActivity.getTopActivity() != this) return
        val probability = AdConfigManager.adConfig?.queryIndexShowProbability ?: 50
        val roll = (Math.random() * 100).toInt()
        Tag.log(StringDecoder.decode("") + roll + StringDecoder.decode("") + probability)
        if (roll < probability) {
            loadHotHomeAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(vipEvent: VipStatusEvent) {
        // Only prepares the dialog without showing it; the next PendingEvent shows it. It needs
        // status 1, non-null info and a set count of exactly 1, and a new bean replaces any dialog
        // prepared earlier.
        val bean = vipEvent.bean
        val info = bean.userFreeVipInfo
        val status = bean.freeVipStatus
        Tag.log(StringDecoder.decode("") + bean + " ")

        if (status != 1 || info == null || info.alreadySetCount != 1) return
        newPeopleVipDialog = NewPeopleVipDialog(
            this,
            bean,
            object : NewPeopleVipDialog.CloseCallback {
                override fun close() {
                    // The field is cleared before the replay, so the replayed PendingEvent runs
                    // the ad branch instead of showing this dialog again.
                    newPeopleVipDialog = null
                    pendingMessage?.let { onMessageEvent(it) }
                    pendingMessage = null
                }
            }
        )
    }

    override fun onBackPressed() {
        // Back opens the exit dialog instead of calling super, so leaving is up to that dialog.
        PopupBuilder.Builder(this).asCustom(ExitDialog(this)).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops event delivery to this destroyed instance.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        try {
            // currentTabIndex is shared across instances, so it can exceed a shorter tab list
            // built by a new instance. The resulting index exception is caught and only the
            // tracking is skipped.
            tabBeanList[currentTabIndex].fragment?.let { trackFragmentShown(it) }
        } catch (e: Exception) {
        }
        hasStarted = true
    }

    override fun onRequestError(code: Int) {
    }

    private fun loadHotHomeAd() {
        Tag.log(StringDecoder.decode(""))
        // The container stays hidden until an ad loads. It is shown on load and hidden again on
        // show failure or close; a failed load leaves it hidden.
        findViewById<FrameLayout>(R.id.flHotLoadHomeAd).visibility = View.GONE
        val loader = AdLoader2(StringDecoder.decode("")).apply {
            name = StringDecoder.decode("")
        }
        // The worker is attached before load is called, so the listener below receives this load's
        // results.
        loader.adWorker = (AdWorker(
            this,
            SceneAdRequest(loader.sceneId),
            null,
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    Tag.log(loader.name + StringDecoder.decode(""))
                    findViewById<FrameLayout>(R.id.flHotLoadHomeAd).visibility = View.VISIBLE
                    loader.show(this@MainActivity, AdWorkerParams().apply {
                        bannerContainer = findViewById<FrameLayout>(R.id.flHotLoadHomeAd)
                    })
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    Tag.log(loader.name + StringDecoder.decode(""))
                    findViewById<FrameLayout>(R.id.flHotLoadHomeAd).visibility = View.GONE
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    findViewById<FrameLayout>(R.id.flHotLoadHomeAd).visibility = View.GONE
                }

                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    Tag.log(loader.name + StringDecoder.decode(""))
                }
            }))
        loader.load()
    }

    // 记录当天已展示
    private fun setDailyShownDate() {
        // Saves today's date, formatted with the Chinese locale, together with a shown flag as
        // JSON in the daily prefs file.
        val record = DailyRecord()
        val today = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        record.date = today
        record.shown = true
        val json = GsonUtils.toJson(record)
        SPUtils.getInstance(DAILY_PREFS).put(StringDecoder.decode(""), json)
    }

    // 当天是否已展示
    private fun isDailyShown(): Boolean {
        // Gives true only when a stored record's date string equals today's and its shown flag is
        // set. An empty value, unparsable JSON or another date gives false.
        val json = SPUtils.getInstance(DAILY_PREFS).getString(StringDecoder.decode(""))
        var shown = false
        if (!TextUtils.isEmpty(json)) {
            try {
                val record = GsonUtils.fromJson(json, DailyRecord::class.java)
                val today = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
                if (record.date == today && record.shown) {
                    shown = true
                }
            } catch (e: Exception) {
            }
        }
        Tag.log(StringDecoder.decode("") + shown)
        return shown
    }

    override fun onRedPackage(rp: RedPackage?) {
        // Without a red package, the ad switch turns on at once. Otherwise today is recorded as
        // shown and the switch waits until the dialog closes; opening or using the package changes
        // nothing here.
        if (rp == null) {
            isAdEnabled = true
            checkShowAd()
            return
        }
        setDailyShownDate()

        PopupBuilder.Builder(this).asCustom(
            RedPackageDialog(this, object : RedPackageDialog.Callback2 {
                override fun close() {
                    this@MainActivity.isAdEnabled = true
                    checkShowAd()
                }

                override fun onOpen() {
                }

                override fun onUse() {
                }

            }, rp)
        ).show()
    }
}
