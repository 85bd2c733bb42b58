/*
 * Shows a paged two-column grid of wallpapers for one category and tab. It asks HomePresenter for
 * pages and gets them back through the HomeView callbacks. Each page passes through insertAdItems,
 * which retypes some items and may add full-row entries, before it reaches the adapter; pageNo,
 * insertedCount and wallpaperIndex carry across pages and reset when page 1 arrives. When the
 * category is shown by default and tabType is 0, a new-user VIP panel shows set-count progress and
 * a countdown that a main-looper Handler re-posts each second. EventBus events, subscribed between
 * onCreate and onDestroy, keep like/collect counts and the VIP panel current.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.act.adapter.NewPeopleVipSetAdapter
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.SearchGuideDialog
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.act.Wallpaper4ChargeActivity
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import kotlinx.android.synthetic.main.layout_fragment_home_tab.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import unnamed.AnalyticsTracker
import unnamed.DetailPresenter
import unnamed.HomeView
import unnamed.CategoryPageListener
import unnamed.NewPeopleVipManager
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.UserInfoEvent
import unnamed.UserManager
import unnamed.VipStatusEvent
import unnamed.WallPaperActionEvent
import unnamed.WallpaperCacheManager

class WallpaperListFragment : BaseFragment(), HomeView {

    /**
     * Backing list handed to the adapter when it is built; after that the adapter's setNewData and
     * addData change the list contents.
     */
    private val wallpapers = arrayListOf<WallPaperBean>()
    lateinit var adapter: WallPaperListAdapter
    lateinit var vipSetAdapter: NewPeopleVipSetAdapter
    lateinit var presenter: HomePresenter

    /**
     * Source of the id used for every page request; while it or its id is null, loadWallpapers
     * sends nothing.
     */
    var category: CategoryBean? = null
    /**
     * Read in initData when the adapter is built, so withTabType must be called before the
     * fragment's lifecycle reaches initData; 0 also gates the VIP panel and picks one branch of
     * each analytics label.
     */
    var tabType = 0
    /**
     * Next page to request; onDataLoaded raises it only after a full page, reloadWallpapers sets
     * it back to 1, and a value of 1 makes the next result replace the list instead of appending.
     */
    var pageNo = 1
    /**
     * Serves as the request size, as the load-more preload distance and as the threshold below
     * which a result ends paging.
     */
    var pageSize = 26    // 每页记录数
    var itemOffset = 0
    /**
     * Net vertical scroll since the last back-to-top tap, because upward dy is negative; it
     * decides whether the back-to-top button shows.
     */
    var scrollOffset = 0    // 滚动偏移
    /**
     * Set only after layout by the post in initData, so it is 0 before that and any downward
     * scroll then shows the button.
     */
    var listHeight = 0    // 根布局高度
    /**
     * Grows with every dy and is cleared only when the search guide dialog is shown, so each
     * further showing needs another full popSearchDialogDis of scrolling.
     */
    var totalScroll = 0    // 总滚动距离
    /**
     * Count of entries insertAdItems has emitted across pages, inserted type-3 entries included,
     * so it tracks the adapter position of the next entry.
     */
    var insertedCount = 0    // 已插入数据
    /**
     * Counts only source wallpapers across pages, unlike insertedCount, so type 1 and 2 marking
     * ignores inserted entries.
     */
    var wallpaperIndex = 0
    /**
     * True while a countdown message chain is active; updateVipView checks it so a second chain is
     * not started.
     */
    var timerRunning = false //计时器定时器

    /**
     *   timerMode
     * 0 是新人领壁纸VIP视图
     * 1 是长计时视图
     */
    var timerMode: Int = 0

    /**
     * Gate for the VIP panel, the shortcut bar and the extra VIP requests: the category must be
     * marked defaultShow and the tab must be 0.
     */
    private fun shouldShowNewPeopleVip(): Boolean = category?.defaultShow == true && tabType == 0

    override fun getLayoutId(): Int = R.layout.layout_fragment_home_tab

    /**
     * Builds both adapters and the presenter. preLoadNumber set to pageSize starts the next load
     * while a page's worth of items are still unseen. The root height is read inside post because
     * before layout the view reports 0.
     */
    override fun initData() {
        super.initData()
        vipSetAdapter = NewPeopleVipSetAdapter()
        adapter = WallPaperListAdapter(requireActivity(), wallpapers, tabType = tabType)
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(requireContext())
        adapter.loadMoreModule.preLoadNumber = pageSize

        presenter = HomePresenter(this)

        val r = rootView
        r?.post {
            measureRootHeight()
        }
    }

    /**
     * For the gated tab it shows the shortcut bar and draws the VIP bean NewPeopleVipManager
     * already holds, before lazyLoad fetches a fresh one.
     */
    override fun initView() {
        super.initView()

        if (shouldShowNewPeopleVip()) {
            initFastEntrance()
            val bean = NewPeopleVipManager.currentBean()
            updateVipView(bean)
        }

        srlHomeTab.setRefreshHeader(ClassicsHeader(context))

        val layoutManager = GridLayoutManager(context, 2)
        // With feature 280 on, positions 16, 33, 50 and so on span both columns. These are the
        // slots where insertAdItems puts type-3 entries, since insertedCount equals the adapter
        // position while no header precedes the items.
        if (UserManager.isFeatureEnabled(280)) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 每隔 17 个位置插入的条目占满一行
                    return if ((position + 1) % 17 == 0) 2 else 1
                }
            }
        }
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = adapter
        rcvNewPeopleVipSetNum.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rcvNewPeopleVipSetNum.adapter = vipSetAdapter
    }

    /**
     * Returns the same fragment so setup can be chained with withCategory before the fragment is
     * attached.
     */
    fun withTabType(tabType: Int): WallpaperListFragment {
        this.tabType = tabType
        return this
    }

    fun withCategory(category: CategoryBean?): WallpaperListFragment {
        this.category = category
        return this
    }

    override fun initListeners() {
        super.initListeners()
        srlHomeTab.setOnRefreshListener { onRefresh(it) }

        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks run only when a fling or drag has settled, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(
                            StringDecoder.decode(""),
                            if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                            label = StringDecoder.decode(""), content = category?.name ?: ""
                        )
                    )
                    // The synthetic view reference becomes null once the fragment's view is
                    // destroyed, and a late idle callback must stop here.
                    if (listHomeTab == null) return
                    val layoutManager: GridLayoutManager = listHomeTab.layoutManager as GridLayoutManager
                    val lastVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Fires only when the last item is fully visible and paging has been ended by
                    // loadMoreEnd, that is, after a short page.
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus === LoadMoreStatus.End) {
                        Tag.logWithTag(StringDecoder.decode(""))
                        AnalyticsTracker.trackEvent(
                            StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                                StringDecoder.decode(""),
                                if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""), category?.name ?: ""
                            )
                        )
                    }

                    if (UserManager.isFeatureEnabled(315)) {
                        // Shows the guide only while a context exists, UserManager reports it not
                        // yet shown, and scrolling has reached the threshold. searchGuideDialog is
                        // null-safe here and is skipped while it is already showing.
                        if (this@WallpaperListFragment.context != null && !UserManager.isPopupShown() && totalScroll >= popSearchDialogDis) {
                            searchGuideDialog?.run {
                                if (!isShow) {
                                    PopupBuilder.Builder(this@WallpaperListFragment.context).asCustom(this).show()
                                    totalScroll = 0
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both counters take signed dy, so scrolling up lowers them.
                scrollOffset += dy
                totalScroll += dy
                // Example: with a 2000 px root the button appears once the net scroll passes 4000
                // px and hides again below that.
                if (scrollOffset > listHeight * 2) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })

        imgHomeListTop.setOnClickListener { onTopClick(it) }
        imgClose.setOnClickListener { onCloseVipClick(it) }
        clTimer.setOnClickListener { onTimerClick(it) }
    }

    /**
     * Runs when the tab is first shown: requests the current page and, for the gated tab,
     * refreshes VIP status and fetches the VIP bean.
     */
    override fun lazyLoad() {
        super.lazyLoad()

        loadWallpapers()
        if (shouldShowNewPeopleVip()) {
            presenter.refreshVipStatus()
            requestVipInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 底部快捷方式的监听
     */
    private fun initFastEntrance() {
        clFastEntrance?.visibility = View.VISIBLE
        imgHomeTransparent.setOnClickListener { onTransparentClick(it) }
        imgHomeCharge.setOnClickListener { onChargeClick(it) }
        imgHomeSubject.setOnClickListener { onSubjectClick(it) }
        imgHomeBell.setOnClickListener { onHelpClick(it) }
    }

    /**
     * This handler and the three after it each send one analytics event and then open their own
     * activity.
     */
    private fun onTransparentClick(view: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        startActivity(Intent(requireContext(), TransparentActivity::class.java))
    }

    private fun onChargeClick(view: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        val intent = Intent(requireContext(), Wallpaper4ChargeActivity::class.java)
        // Adds one string extra for the started activity to read.
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        startActivity(intent)
    }

    private fun onSubjectClick(view: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        startActivity(Intent(requireContext(), HotSubjectWallpaperListAct::class.java))
    }

    private fun onHelpClick(view: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        startActivity(Intent(requireContext(), WebViewActivity::class.java))
    }

    /**
     * The success result is cast straight to NewPeopleVipBean; on failure nothing changes, so
     * whatever the panel showed before stays.
     */
    private fun requestVipInfo() {
        NewPeopleVipManager.fetch(object : NewPeopleVipManager.NewPeopleVipCallback {
            override fun onSuccess(bean: Any) {
                updateVipView(bean as NewPeopleVipBean)
            }

            override fun onFailure() {
            }
        })
    }

    /*
     * Vip 设置
     */
    @SuppressLint("SetTextI18n")
    private fun updateVipView(bean: NewPeopleVipBean?) {
        // Callbacks can arrive after the view is gone, and every view touched below is part of the
        // fragment layout.
        if (bean == null || view == null) return
        // Status 1 shows the panel; any other status hides both the full panel and the compact
        // timer.
        if (bean.freeVipStatus == 1) {
            // Returns with visibility unchanged when the status is 1 but no info is attached.
            val vipInfo = bean.userFreeVipInfo ?: return
            // Mode 0 shows the full panel with its timer and mode 1 only the compact timer; any
            // other value leaves visibility as it was.
            when (timerMode) {
                0 -> {
                    clNewPeopleVipRoot?.visibility = View.VISIBLE
                    ttvTimer?.visibility = View.VISIBLE
                    clTimer?.visibility = View.GONE
                    ttvTimer2?.visibility = View.GONE
                }
                1 -> {
                    clTimer?.visibility = View.VISIBLE
                    ttvTimer2?.visibility = View.VISIBLE
                    clNewPeopleVipRoot?.visibility = View.GONE
                    ttvTimer?.visibility = View.GONE
                }
            }
            // Set before new data arrives so the adapter draws progress against the current count
            // when it binds.
            vipSetAdapter.currentStep = vipInfo.alreadySetCount
            val total = vipInfo.needSetCount
            val currentStep = vipInfo.alreadySetCount

            val numberList = ArrayList<Any>()
            // Builds the numbers 1 to needSetCount, for example 1..8 for 8; a count of 0 or less
            // gives an empty list.
            for (i in 1..total) {
                numberList.add(i)
            }
            vipSetAdapter.setNewData(numberList)

            val numbers = vipSetAdapter.data
            // Up to step 4 it targets the step's own index (step 3 gives 2); past 4 it targets
            // three beyond it (step 6 gives 9) so upcoming steps show. The result is clamped to
            // the last index (9 becomes 7 for 8 items), and step 0 gives -1, which skips
            // scrolling.
            val targetStep = if (currentStep <= 4) currentStep - 1 else currentStep + 3

            val stepPosition = if (targetStep >= numbers.size) numbers.size - 1 else targetStep
            if (stepPosition >= 0) {
                rcvNewPeopleVipSetNum.scrollToPosition(stepPosition)
            }
            // Produces already/needed followed by a closing parenthesis, for example 3/8) for 3 of
            // 8.
            tvCount.text = StringBuilder().run {
                append(vipInfo.alreadySetCount).append("/").append(vipInfo.needSetCount).append(")")

            }.toString()

            tvVipHint.text = vipInfo.title
            // countdownTime is treated as seconds: 90 becomes 90000 ms as the first message's
            // payload.
            if (!timerRunning) {
                val timeLong = vipInfo.countdownTime
                val millis = (timeLong * 1000).toLong()
                timerHandler.sendMessage(timerHandler.obtainMessage(LOOP_ACTION, millis))
            }
        } else {
            clNewPeopleVipRoot?.visibility = View.GONE
            clTimer?.visibility = View.GONE
        }
    }

    /**
     * Storing mode 1 makes later updateVipView calls keep the compact timer instead of reopening
     * the full panel.
     */
    private fun onCloseVipClick(view: View) {
        timerMode = 1
        clNewPeopleVipRoot?.visibility = View.GONE
        clTimer?.visibility = View.VISIBLE
    }

    /**
     * Returns to mode 0 so later updates keep the full panel.
     */
    private fun onTimerClick(view: View) {
        timerMode = 0
        clTimer?.visibility = View.GONE

        clNewPeopleVipRoot?.visibility = View.VISIBLE

    }

    /**
     * Starts again from page 1. For the gated tab the list load runs inside a VIP state callback
     * registered with UserManager, so the first page follows a VIP state report rather than being
     * requested at once.
     */
    private fun reloadWallpapers() {
        pageNo = 1
        if (shouldShowNewPeopleVip()) {
            UserManager.addVipStateCallback(object : UserManager.VipStateCallback {
                override fun call(state: Int) {
                    loadWallpapers()
                }
            })
            presenter.refreshVipStatus()
            requestVipInfo()
        } else {
            loadWallpapers()
        }
    }

    /**
     * Exceptions are swallowed because the refresh layout may be in a state where finishing
     * throws.
     */
    private fun finishRefreshing() {
        try {
            srlHomeTab?.finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        reloadWallpapers()
    }

    /**
     * Falls back to 0 when there is no root view.
     */
    private fun measureRootHeight() {
        val root = rootView
        listHeight = root?.height ?: 0
    }

    private val vipSetNumbers = ArrayList<Int>()

    @SuppressLint("HandlerLeak")
    private var timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                // 开始运行
                timerRunning = true
                val time = msg.obj as Long
                ttvTimer?.visibility = View.VISIBLE
                ttvTimer?.setTime(time)
                ttvTimer2?.visibility = View.VISIBLE
                ttvTimer2?.setTime(time)

                val timer = time - 1000
                if (timer > 0) {
                    // Clears pending messages before posting so that only one countdown message is
                    // ever queued, even if a second chain was started.
                    removeCallbacksAndMessages(null)
                    sendMessageDelayed(obtainMessage(LOOP_ACTION, timer), 1000)
                } else {
                    removeCallbacksAndMessages(null)
                    // 运行结束
                    timerRunning = false
                }
            } catch (throwable: Exception) {
                timerRunning = false
            }
        }
    }

    /**
     * 根据配置，动态在列表中间插入广告类型的item
     *
     * @param data 源数据
     * @return 包含广告数据的列表
     */
    private fun insertAdItems(data: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val adConfig = AdConfigManager.adConfig
        // Defaults apply when no ad config is loaded: the first mark at index 3, then every 7
        // after it.
        val slideInterval = adConfig?.slideInterval ?: 7
        val showInterval = adConfig?.showInterval ?: 3
        adConfig?.homeInsertSubjectRule

        val newData = ArrayList<WallPaperBean>()
        for (i in data.indices) {
            // 每隔 17 个位置插入一个类型为 3 的条目
            if (UserManager.isFeatureEnabled(280) && insertedCount > 0 && ((insertedCount + 1) % 17 == 0)) {
                // Appends the inserted entry before the current item and counts it, so the next
                // check sees a new insertedCount and does not insert twice.
                newData.add(WallPaperBean(3))
                insertedCount++
            }

            /*
             * 第 showInterval 个壁纸标记为类型 1，
             * 之后每隔 slideInterval 个标记为类型 2
             */
            val item = data[i]

            // Example with 3 and 7: wallpaperIndex 3 becomes type 1 and 10, 17, 24 become type 2.
            // Only items still typed 0 change, and indices continue across pages until page 1
            // resets them.
            if (showInterval == wallpaperIndex && item.type == 0) {
                item.type = 1
            } else {
                if ((wallpaperIndex - showInterval > 0) && ((wallpaperIndex - showInterval) % slideInterval == 0) && item.type == 0) {
                    item.type = 2
                }
            }

            newData.add(item)
            wallpaperIndex++
            insertedCount++
        }
        return newData
    }

    /**
     * Ignores taps on the same view within 1000 ms, then acts on the tapped entry's type; types
     * not listed here do nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 过度点击
        if (!DebouncingUtils.isValid(view, 1000)) return

        @Suppress("UNCHECKED_CAST") val data = adapter.data as ArrayList<WallPaperBean>

        when (data[position].type) {
            0, 1, 2 -> {
                // 普通壁纸
                val previewData = buildPreviewData(data, position)
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""), if (tabType == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), category?.name ?: ""
                    )
                )

                // The preview gets only wallpaper entries and the tapped one's index among them,
                // not its adapter position.
                DetailPresenter.start(requireContext(), previewData, category = category, from = tabType)
                WallpaperCacheManager.submitReaction(4, data[position].id)
            }

            5 -> {
                // 每日推荐
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                    )
                )
                startActivity(Intent(requireContext(), DayRecommendActivity::class.java))
            }

            6 -> {
                // 标签，展示为壁纸列表
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), data[position].tagName.toString()
                    )
                )

                val intent = Intent(requireContext(), WallPaperListByTagActivity::class.java)
                // Passes the tapped entry's id and tag name as two extras.
                intent.putExtra(StringDecoder.decode(""), data[position].id)
                intent.putExtra(StringDecoder.decode(""), data[position].tagName)
                startActivity(intent)
            }
        }
    }

    /**
     * Keeps types 0, 1 and 2 in order and finds the tapped item by id. Example: [w0, w1, inserted,
     * w2] with position 3 gives index 2. With duplicate ids the last match wins, and with none the
     * index stays 0.
     */
    private fun buildPreviewData(data: ArrayList<WallPaperBean>, position: Int): PreviewArgs {
        val current = data[position]

        val pureData = ArrayList<WallPaperBean>()
        for (i in data.indices) {
            val d = data[i]
            if ((d.type == 0 || d.type == 1 || d.type == 2)) {
                pureData.add(d)
            }
        }
        var currentID = 0
        for (i in pureData.indices) {
            if (pureData[i].id == current.id) {
                currentID = i
            }
        }
        return PreviewArgs(pureData, currentID)
    }

    /**
     * Wiring happens here because the adapter exists only after initData has built it.
     */
    override fun initAdapter() {
        super.initAdapter()
        //添加item点击事件
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int -> onItemClick(adapter, view, i) }

        //添加加载更多事件
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    /**
     * Clears the offset so the button stays hidden until the user scrolls far again, and expands
     * the app bar that scrolled away with the list.
     */
    private fun onTopClick(view: View?) {
        scrollOffset = 0
        listHomeTab.scrollToPosition(0)
        imgHomeListTop?.visibility = View.GONE
        ablHomeTab.setExpanded(true)
    }

    private fun onLoadMore() {
        loadWallpapers()
    }

    /**
     * 拉取首页壁纸列表
     */
    private fun loadWallpapers() {
        // The category name goes along with the id, page, size and tab.
        category?.id?.let {
            presenter.loadHomeWallPapers(it, pageNo, pageSize, tabType, category?.name)
        }
    }

    /**
     * Page 1 replaces the list and ends pull-to-refresh; later pages append. A full page keeps
     * paging and advances pageNo; a short one ends it. Example with 26: 26 items move pageNo to 2,
     * while 10 items call loadMoreEnd and leave pageNo unchanged.
     */
    override fun onDataLoaded(data: ArrayList<WallPaperBean>) {
        // 首页
        if (pageNo == 1) {
            finishRefreshing()

            // Counters reset before insertAdItems runs so insertion and marking restart from the
            // first entry.
            itemOffset = 0
            insertedCount = 0
            wallpaperIndex = 0
            adapter.setNewData(insertAdItems(data))

            // The empty view is installed only when the first page has no items; errors during
            // inflation are ignored.
            if (data.size == 0) {
                try {
                    val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(inflate)
                } catch (ignored: Exception) {
                }
            }
        } else {
            adapter.addData(insertAdItems(data))
        }
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNo++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Ends pull-to-refresh and marks the load-more footer as failed; the vipStatus argument is not
     * used.
     */
    override fun onLoadMoreComplete(vipStatus: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreFail()
        } catch (ignored: Exception) {
        }
    }

    override fun onDayRecommend(info: HomeDayRecommendInfo) {
    }

    /*
     * 壁纸收藏/点赞状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // 在Adapter中找到对应的Item
        var position = -1
        // Only the first item with the event's id is changed. The flags are tested in the order
        // collect, like, cancel collect, cancel like, so only the first true flag applies; with no
        // match, position stays -1.
        for (i in adapter.data.indices) {
            if (adapter.data[i].id == event.wallpaperId) {
                val item = adapter.data[i]
                if (event.isCollect) {
                    item.collectNum++
                    item.collectStatus = true
                } else if (event.isLike) {
                    item.likeNum++
                    item.likeStatus = true
                } else if (event.isCancelCollect) {
                    item.collectNum--
                    item.collectStatus = false
                } else if (event.isCancelLike) {
                    item.likeNum--
                    item.likeStatus = false
                }
                position = i
                Tag.logWithTag(StringDecoder.decode("") + adapter.data[i])
                break
            }
        }

        // 更新adapter
        adapter.notifyItemChanged(position)
    }

    /**
     * Vip 状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VipStatusEvent) {
        // If neither VIP view is showing, it runs the full updateVipView. Otherwise it only
        // refreshes the count text, the adapter's current step and the scroll target, without
        // rebuilding the number list or restarting the countdown.
        if (shouldShowNewPeopleVip()) {
            val bean = NewPeopleVipManager.currentBean()
            val isVipViewShow = clNewPeopleVipRoot?.visibility == View.VISIBLE || clTimer?.visibility == View.VISIBLE
            if (!isVipViewShow) {
                updateVipView(bean)
                return
            }
            if (bean != null && bean.freeVipStatus == 1) {
                val vipInfo = bean.userFreeVipInfo
                vipInfo?.let {
                    tvCount.text = StringBuilder().run {
                        append(vipInfo.alreadySetCount).append("/").append(vipInfo.needSetCount).append(")")
                    }.toString()
                    val currentStep = it.alreadySetCount
                    vipSetAdapter.currentStep = currentStep
                    vipSetAdapter.notifyDataSetChanged()

                    val numbers = vipSetAdapter.data
                    val targetStep = if (currentStep <= 4) currentStep - 1 else currentStep + 3
                    val stepPosition = if (targetStep >= numbers.size) numbers.size - 1 else targetStep
                    if (stepPosition >= 0) {
                        rcvNewPeopleVipSetNum.scrollToPosition(stepPosition)
                    }
                }
            } else {
                clTimer?.visibility = View.GONE
                clNewPeopleVipRoot?.visibility = View.GONE
            }
        }
    }

    /**
     * UserInfo 更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent) {
        // A vip value of 1 drops any queued countdown message and hides both VIP views.
        val vip = event.userInfo?.vip
        // 如果开通就直接取消计时事件
        if (vip == 1) {
            timerHandler.removeCallbacksAndMessages(null)
            clTimer?.visibility = View.GONE
            clNewPeopleVipRoot?.visibility = View.GONE
        }
    }

    companion object {
        //  Handler的运行指令
        const val LOOP_ACTION = 4096
    }

    /**
     * Threshold in pixels is 308 dp times guideNum, which defaults to 20. Example: at density 3,
     * 924 px times 20 gives 18480 px. It is computed once on first use.
     */
    val popSearchDialogDis by lazy { ConvertUtils.dp2px(308f) * (AdConfigManager.adConfig?.guideNum ?: 20) }

    /**
     * Created on first access; if the fragment has no context then, the lazy value stays null and
     * the guide never shows.
     */
    val searchGuideDialog by lazy {
        context?.let {
            SearchGuideDialog(it)
        }
    }
}
