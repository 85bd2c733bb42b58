/*
 * Shows a two-column grid of wallpapers for the given source type, fetched page by page through a
 * presenter that calls back into onDataLoaded or onRequestFailed. initData must run before
 * initView and setListeners, because it creates the adapter that both of them use. Paging state
 * lives in page and pageSize: pull-to-refresh resets page to 1, and onDataLoaded either replaces
 * or appends the rows and moves page forward only after a full page. Like and collect events from
 * EventBus change the counts of a shown wallpaper in place and redraw that row.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryPageListener
import unnamed.DetailPresenter
import unnamed.StringDecryptor

class HasSetWallpaperFragment : com.dalritro.pipi.wallpaper.base.BaseFragment(), unnamed.WallPaperListView2 {

    /**
     * Built on first use with this fragment as its view, so results come back through onDataLoaded
     * and onRequestFailed.
     */
    private val presenter: unnamed.WallPaperPresenter by lazy { unnamed.WallPaperPresenter(this) }
    /**
     * Set in initData, so initView, setListeners and onMessageEvent throw if they run before it.
     */
    lateinit var adapter: WallPaperListAdapter
    var dataList: ArrayList<WallPaperBean> = arrayListOf()
    /**
     * Set through withSourceType before initData, because both the adapter constructor and every
     * load request read it.
     */
    var sourceType: Int = 0
    /**
     * Resetting page to 1 makes onDataLoaded replace the list instead of appending to it.
     */
    private fun reloadData() {
        page = 1
        loadData()
    }

    override fun initData() {
        super.initData()
        adapter = WallPaperListAdapter(requireActivity(), dataList, false, sourceType)
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(requireContext(), getCacheKey())
        // Ties the load-more preload distance to the page size of 10.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // Registered here and unregistered in onDestroy, so events are only delivered between
        // those two calls.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.dalritro.pipi.wallpaper.R.id.srlWallPaperList).setRefreshHeader(
            com.scwang.smartrefresh.layout.header.ClassicsHeader(requireContext())
        )
        requireView().findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.rcvWallpaperListFrag).layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Applies a like/collect change to the matching wallpaper and refreshes its item
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: unnamed.WallPaperActionEvent) {
        // This local hides the field of the same name and uses the adapter's current list, which
        // setNewData may have replaced.
        val dataList = (adapter.data as ArrayList<WallPaperBean>)
        var pos = -1
        // The scan stops at the first matching id and applies only the first true flag, in the
        // order collect, like, cancel collect, cancel like; for example, collectNum 5 with
        // isCollect becomes 6 and collectStatus becomes true.
        for (i in 0 until dataList.size) {
            val wallPaperBean = dataList[i]
            if (wallPaperBean.id == event.wallpaperId) {
                pos = i
                if (event.isCollect) {
                    wallPaperBean.collectNum = wallPaperBean.collectNum + 1
                    wallPaperBean.collectStatus = true
                } else if (event.isLike) {
                    wallPaperBean.likeNum = wallPaperBean.likeNum + 1
                    wallPaperBean.likeStatus = true
                } else if (event.isCancelCollect) {
                    wallPaperBean.collectNum = wallPaperBean.collectNum - 1
                    wallPaperBean.collectStatus = false
                } else if (event.isCancelLike) {
                    wallPaperBean.likeNum = wallPaperBean.likeNum - 1
                    wallPaperBean.likeStatus = false
                }
                Tag.logTertiary(StringDecryptor.decrypt("") + wallPaperBean)
                break
            }
        }
        adapter.notifyItemChanged(pos)
    }

    override fun loadData() {
        super.loadData()
        // Requests the current page; only onDataLoaded advances it.
        presenter.loadWallPapers(page, pageSize, sourceType)
    }

    override fun getLayoutId(): Int {
        return com.dalritro.pipi.wallpaper.R.layout.fragment_has_set_wallpaper
    }

    override fun onRequestFailed(code: Int) {
        // Exceptions from the view lookup or the load-more module are ignored, so the empty-view
        // step still runs.
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreFail()
        } catch (e: Exception) {
        }
        if (page == 1) {
            // A detached fragment has no context to inflate with, so it returns early.
            if (context == null) {
                return
            }
            val emptyView = LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvEmptyForWallpaperList).text = getEmptyText()
            adapter.setEmptyView(emptyView)
        }
    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.dalritro.pipi.wallpaper.R.id.srlWallPaperList).setOnRefreshListener {
            reloadData()
        }
        // Passes the whole current list and the tapped index to the detail screen, then reports a
        // reaction for the tapped item's id.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val list = quickAdapter.data as ArrayList<WallPaperBean>
            val previewArgs = unnamed.PreviewArgs(list, position)
            DetailPresenter.start(requireContext(), previewArgs, from = sourceType)
            unnamed.WallpaperCacheManager.submitReaction(4, list[position].id)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    fun finishRefreshing() {
        // requireView throws once the view is gone, and the catch turns that into a no-op.
        try {
            requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.dalritro.pipi.wallpaper.R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * The next page to request, starting at 1; onDataLoaded uses 1 to tell a first load from an
     * append.
     */
    var page: Int = 1
    private var pageSize: Int = 10

    /**
     * Returns this so it can be chained right after construction.
     */
    fun withSourceType(sourceType: Int): HasSetWallpaperFragment {
        this.sourceType = sourceType
        return this
    }

    private fun getEmptyText(): String {
        return StringDecryptor.decrypt("")
    }

    override fun onDataLoaded(dataList: ArrayList<WallPaperBean>) {
        // A first page replaces all rows and gets an empty view if it has no items; later pages
        // are appended.
        if (page == 1) {
            finishRefreshing()
            adapter.setNewData(dataList)
            if (dataList.size == 0 && context != null) {
                val emptyView = LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvEmptyForWallpaperList).text = getEmptyText()
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(dataList)
        }
        // A full page means more may follow: with pageSize 10, 10 items move page to 2, while 7
        // items end load-more and leave page unchanged.
        if (dataList.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun getCacheKey(): String {
        return StringDecryptor.decrypt("")
    }
}
