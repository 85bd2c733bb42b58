/*
 * Shows a two-column grid of wallpapers that are fetched page by page through a HomePresenter,
 * which reports back through onDataLoaded or onLoadError as this activity's WallPaperListView.
 * initData builds the adapter and presenter and registers with EventBus before initView attaches
 * the adapter to the RecyclerView. bindBackListener then wires pull-to-refresh, load-more, item
 * clicks and scroll tracking. The shared page counter drives the paging: onViewsReady requests the
 * current page, a full page advances it, and a refresh resets it to 1 so the next result replaces
 * the list. Collect and like events posted elsewhere update the matching items in place.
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
import unnamed.LoadingDialogManager
import unnamed.AnalyticsTracker
import unnamed.CategoryPageListener
import unnamed.DetailPresenter
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListView
import unnamed.WallpaperCacheManager

class WallPaperList44KActivity : BaseActivity(), WallPaperListView {

    /** 分类标签 */
    var tag: String = ""
    /** 是否首次加载 */
    var firstLoad: Boolean = true

    lateinit var adapter: WallPaperListAdapter
    /**
     * Handed to the adapter as its first backing list; later updates go through the adapter's
     * setList and addData.
     */
    var wallPaperList: ArrayList<WallPaperBean> = arrayListOf()
    lateinit var presenter: HomePresenter
    /**
     * Next page to request; it starts at 1, grows only after a full page arrives, and returns to 1
     * on refresh.
     */
    var page: Int = 1
    /**
     * Serves both as the request size and as the full-page test, so 10 items means more may follow
     * and 7 means the end.
     */
    var pageSize: Int = 10

    private val sourcePage: String get() = StringDecoder.decode("")
    /** 空列表提示文本 */
    private val emptyHint: String get() = StringDecoder.decode("")

    /** 重置到第一页重新拉取 */
    private fun reloadFirstPage() {
        // Resetting first makes onDataLoaded take its first-page branch and replace the list.
        // firstLoad is already false by now, so only the refresh header shows progress, not the
        // loading dialog.
        page = 1
        onViewsReady()
    }

    /** 停止下拉刷新 */
    private fun hideRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (_: Exception) {
        }
    }

    override fun initData() {
        super.initData()
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode("")),
        )
        // A missing extra leaves tag empty; tag is read only by the has-more check in
        // onDataLoaded.
        tag = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        adapter = WallPaperListAdapter(this, wallPaperList, false)
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(this, sourcePage)
        // Load-more fires once the user scrolls within pageSize items of the end, before the
        // footer is reached.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        // The view must be attached before onViewsReady asks the presenter to load, because
        // results come back through this view.
        presenter.attachView(this)
        // Paired with the unregister in onDestroy so events stop once the activity is gone.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int = R.layout.layout_act_wall_paper_list_for_4k

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listWallPaperListAct)
            .layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct)
            .adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallPaperActionEvent: WallPaperActionEvent) {
        // 遍历列表，按 wallpaperId 匹配并更新收藏/点赞状态
        var mapIndex = -1
        var index = 0
        // Scans the list the adapter currently shows, which after a refresh is the list passed to
        // setList.
        for (data in adapter.data as ArrayList<WallPaperBean>) {
            if (data.id == wallPaperActionEvent.wallpaperId) {
                mapIndex = index
                // Only the first true flag applies, so an event with both isCollect and isLike
                // raises only collectNum.
                when {
                    wallPaperActionEvent.isCollect -> data.apply {
                        collectNum = collectNum + 1
                        collectStatus = true
                    }
                    wallPaperActionEvent.isLike -> data.apply {
                        likeNum = likeNum + 1
                        likeStatus = true
                    }
                    wallPaperActionEvent.isCancelCollect -> data.apply {
                        collectNum = collectNum - 1
                        collectStatus = false
                    }
                    wallPaperActionEvent.isCancelLike -> data.apply {
                        likeNum = likeNum - 1
                        likeStatus = false
                    }
                }
                Tag.logWithTag(StringDecoder.decode("") + data)
                // Stops at the first match, so a repeated id updates only its first occurrence.
                break
            }
            index++
        }
        adapter.notifyItemChanged(mapIndex)
    }

    override fun onDataLoaded(
        list: ArrayList<WallPaperBean>,
    ) {
        if (page == 1) { // 第一页数据重置列表
            LoadingDialogManager.hide(this)
            hideRefreshing()
            adapter.setList(list)
            // The adapter shows the empty view only when it has no data, so it is inflated only
            // for an empty first page.
            if (list.size == 0) {
                val emptyView: View = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .text = emptyHint
                adapter.setEmptyView(emptyView)
            }
        } else {
            (adapter.addData(list))
        }
        // 判断是否还有下一页
        if (list.size >= pageSize && tag != StringDecoder.decode("")) {
            // Reached when at least pageSize items arrived and tag differs from the decoded
            // constant. For example, 10 items with pageSize 10 move page from 1 to 2 for the next
            // load-more.
            adapter.loadMoreModule.loadMoreComplete()
            page = page + 1
        } else {
            // Stops further load-more callbacks; page stays as it was until a refresh resets it.
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun bindBackListener() {
        super.bindBackListener()

        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            // 重置页码重新拉取
            reloadFirstPage()
        }

        adapter.setOnItemClickListener { adapterHere, _, position ->
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
            )
            // The whole displayed list and the clicked position go to the detail screen together,
            // so it opens on the tapped wallpaper.
            val list = adapterHere.data as ArrayList<WallPaperBean>
            DetailPresenter.start(
                this, PreviewArgs(list, position),
            )
            WallpaperCacheManager.submitReaction(4, list[position].id)
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the current page, which onDataLoaded already advanced after the previous
            // full page.
            onViewsReady()
        }

        findViewById<RecyclerView>(R.id.listWallPaperListAct)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reacting only when scrolling settles records one event per scroll instead of
                    // one per frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        AnalyticsTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode("")),
                        )

                        val layoutManager = findViewById<RecyclerView>(
                            R.id.listWallPaperListAct
                        ).layoutManager
                        // The cast holds because initView installs a GridLayoutManager on this
                        // RecyclerView.
                        val gm = layoutManager as GridLayoutManager
                        if (gm.findLastCompletelyVisibleItemPosition() ==
                            gm.itemCount - 1
                        ) {
                            // The extra event fires only at the bottom after loadMoreEnd has
                            // marked that no pages remain.
                            if (adapter.loadMoreModule
                                    .loadMoreStatus == LoadMoreStatus.End
                            ) {
                                AnalyticsTracker.trackEvent(
                                    StringDecoder.decode(""),
                                    AnalyticsTracker.buildEventJson(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                    ),
                                )
                            }
                        }
                    }
                }
            })
    }

    override fun isStatusBarLightMode(): Boolean = false

    override fun onLoadError(errorCode: Int) {
        LoadingDialogManager.hide(this)
        try {
            hideRefreshing()
            // Marks the load-more footer as failed. page is unchanged, so the next attempt
            // requests the same page again.
            adapter.loadMoreModule.loadMoreFail()
        } catch (_: Exception) {
        }
        // Later pages that fail keep the items already shown, and only the footer reflects the
        // failure.
        if (page == 1) { // 第一页加载失败时展示空布局
            val emptyView: View = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                .text = emptyHint
            adapter.setEmptyView(emptyView)
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The blocking dialog appears once, for the very first load; refreshes and later pages
        // skip it.
        if (page == 1 && firstLoad) {
            LoadingDialogManager.show(activity = this)
            firstLoad = false
        }
        // Results arrive asynchronously through onDataLoaded or onLoadError, which then move page
        // forward or leave it as it is.
        presenter.loadWallPapers(
            page,
            pageSize,
            0,
        )
    }
}
