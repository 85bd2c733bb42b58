/*
 * Shows a paged two-column grid of wallpapers loaded through HomePresenter, with pull-to-refresh
 * and load-more. Each request starts in onViewsReady and the presenter answers through
 * onLoadSuccess or onLoadError. Page 1 replaces the adapter's data and later pages are appended to
 * it. Every page first passes through insertAds, which marks some items with type 1 or 2 and may
 * add extra type 3 items, using counters that carry over between pages and are reset on page 1.
 * EventBus events update like and collect counts in place, so the register call in initData must
 * stay paired with the unregister in onDestroy.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import unnamed.LoadingDialogManager
import unnamed.CategoryPageListener
import unnamed.DetailPresenter
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListView4
import unnamed.WallpaperCacheManager

/**
 * 充电壁纸列表
 */
class Wallpaper4ChargeActivity : BaseActivity(), WallPaperListView4 {


    /**
     * Created and attached in initData, so it must not be used before that runs; onViewsReady
     * sends every page request through it.
     */
    lateinit var presenter: HomePresenter


    // 已处理的壁纸数量
    var itemIndex = 0

    // 适配器
    lateinit var adapter: WallPaperListAdapter


    //传递进来的tag
    var tag = ""

    /**
     * Cleared after the first page-1 request, so the loading dialog appears once per activity and
     * not on later pull-to-refresh.
     */
    var shouldShowAd = true

    /**
     * Passed to the adapter in initData as its initial data.
     */
    var wallPaperList: ArrayList<WallPaperBean> = ArrayList()

    // 当前页
    var page = 1

    // 页大小
    var pageSize = 10


    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper4_charge
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }

    private fun getEmptyText():String{
        return StringDecoder.decode("")
    }

    private fun getCategoryKey():String{
        return StringDecoder.decode("")
    }


    /**
     * Finds the first wallpaper whose id matches the event and changes its count by one. The flags
     * are checked in order (collect, like, cancel collect, cancel like) and only the first true
     * one is applied. Then that single row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: WallPaperActionEvent) {
        val list = adapter.data as ArrayList<WallPaperBean>
        var position = -1
        for (index in list.indices) {
            val wallpaper = list[index]
            if (wallpaper.id != message.wallpaperId) {
                continue
            }
            if (message.isCollect) {
                wallpaper.collectNum++
                wallpaper.collectStatus = true
            } else if (message.isLike) {
                wallpaper.likeNum++
                wallpaper.likeStatus = true
            } else if (message.isCancelCollect) {
                wallpaper.collectNum--
                wallpaper.collectStatus = false
            } else if (message.isCancelLike) {
                wallpaper.likeNum--
                wallpaper.likeStatus = false
            }
            Tag.logWithTag(StringDecoder.decode("") + wallpaper)
            position = index
            break
        }
        adapter.notifyItemChanged(position)
    }

    override fun initData() {
        super.initData()
        // Falls back to an empty tag when the intent lacks the extra.
        tag = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        adapter = WallPaperListAdapter(
            this,
            wallPaperList,
            noAlpha = true,
            2
        )
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(this, getCategoryKey())
        // Because this equals pageSize, load-more fires once the user is within one page (10
        // items) of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        presenter.attachView(this)
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listWallPaperListAct).apply {
            // Two columns, matching the span value passed to the adapter.
            layoutManager = GridLayoutManager(this@Wallpaper4ChargeActivity, 2)
            // The qualified this is needed because inside apply the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@Wallpaper4ChargeActivity.adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 含插入条目在内的条目计数
    var adCounter = 0


    /**
     * 插入广告数据
     * @param list ArrayList<WallPaperBean> 数据源
     * @return ArrayList<WallPaperBean> 插入广告后的数据源
     */
    private fun insertAds(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        // 广告选项
        val adConfig = AdConfigManager.adConfig
        // 后续广告的间隔，默认7
        val adShowSlideTimes = adConfig?.slideInterval ?: 7
        // 首个广告的位置，默认3
        val adShowFixedTimes = adConfig?.showInterval ?: 3
        // 加了广告之后的新的列表
        val newList = ArrayList<WallPaperBean>()

        // itemIndex and adCounter are fields, so positions keep counting across pages instead of
        // restarting for each page.
        for (newWallPaper in list) {
            // 功能开启时每17条插入一个类型为3的条目
            if (UserManager.isFeatureEnabled(280)) {
                // adCounter counts every item already emitted, inserted ones included. Example:
                // when it reaches 16, a type 3 item is added at overall position 16 and the
                // counter becomes 17. The next one is added at 33, so these items fill every 17th
                // slot.
                if (adCounter > 0 && (adCounter + 1) % 17 == 0) {
                    newList.add(WallPaperBean(3))
                    adCounter++
                }
            }
            // With the defaults (first 3, interval 7), itemIndex 3 becomes type 1 and itemIndex
            // 10, 17, 24… become type 2. itemIndex counts only source wallpapers, not inserted
            // items.
            if (itemIndex == adShowFixedTimes) {
                // 首个广告位
                newWallPaper.type = 1
            } else if (itemIndex - adShowFixedTimes > 0 && (itemIndex - adShowFixedTimes) % adShowSlideTimes == 0) {
                // 之后按间隔设置广告位
                newWallPaper.type = 2
            }
            newList.add(newWallPaper)
            itemIndex++
            adCounter++
        }
        return newList

    }


    override fun bindBackListener() {
        super.bindBackListener()

        // Pull-to-refresh restarts from page 1, so the next onLoadSuccess replaces the list.
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { refreshData() }

        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val list = baseAdapter.data as ArrayList<WallPaperBean>
            // Hands over the adapter's whole data list, inserted items included, so the position
            // lines up with what was tapped.
            DetailPresenter.start(this, PreviewArgs(list, position))
            // 壁纸点击上报
            WallpaperCacheManager.submitReaction(4, list[position].id)
        }

        // Load-more reuses onViewsReady, which requests the current page value that onLoadSuccess
        // already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener { onViewsReady() }

        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    // Acts only once scrolling stops with the last item fully visible and more
                    // pages remain. In that case it puts the load-more footer into its loading
                    // state.
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        adapter.loadMoreModule.loadMoreToLoading()
                        val loadMoreStatus = LoadMoreStatus.End
                    }
                }
            }
        })
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Only page is reset here; onLoadSuccess resets the placement counters when the page-1
        // response arrives.
        page = 1
        onViewsReady()
    }


    override fun onViewsReady() {
        super.onViewsReady()
        // 首次加载时展示加载提示
        if (page == 1 && shouldShowAd) {
            LoadingDialogManager.show(activity = this)
            shouldShowAd = false
        }
        // Asks for the current page; the result comes back asynchronously through onLoadSuccess or
        // onLoadError.
        presenter.loadWallPaperList(page, pageSize, 0)
    }

    /**
     * 加载壁纸列表数据
     *
     * @param list ArrayList<WallPaperBean> 壁纸数据
     */
    override fun onLoadSuccess(list: ArrayList<WallPaperBean>) {
        // The counters are reset before insertAds runs, so the marks and inserted items on a fresh
        // list start again from position 0.
        if (page == 1) {
            adCounter = 0
            itemIndex = 0
            LoadingDialogManager.hide(this)
            finishRefreshing()
            adapter.setList(insertAds(list))
            // Checks the raw server list, so an empty response shows the empty view even if
            // insertAds had produced items.
            if (list.size == 0) {
                val rootView =
                    LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                rootView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    getEmptyText()
                adapter.setEmptyView(rootView)
            }
        } else {
            adapter.addData(insertAds(list))
        }


        // A full page suggests more data, so the page number advances. A shorter page, including
        // an empty one, ends load-more for good.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * page is not advanced on failure, so retrying load-more requests the same page again.
     * Failures from the refresh and load-more calls are ignored.
     */
    override fun onLoadError(errorCode: Int) {
        LoadingDialogManager.hide(this)
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreFail()
        } catch (e: Exception) {
        }
        // Only a failed first page shows the empty view; a failed later page keeps the rows
        // already shown.
        if (page == 1) {
            val rootView =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            rootView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                getEmptyText()
            adapter.setEmptyView(rootView)
        }
    }

    /**
     * Used by both success and error paths; any exception from the refresh layout is ignored here.
     */
    private fun finishRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

}
