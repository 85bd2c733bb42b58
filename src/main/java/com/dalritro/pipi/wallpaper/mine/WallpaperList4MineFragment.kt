/*
 * Shows a paged two-column grid of wallpapers for one keyword and page type, fetched through
 * WallPaperPresenter, which reports back through onLoadSuccess or onLoadFailed. page holds the
 * next page to request: pull-to-refresh resets it to 1, and the load-more hook requests its
 * current value. It moves up only after a response of at least pageSize items. keyword and
 * pageType must be set through withKeyword and withPageType before initData, which builds the page
 * size, adapter and load-more view from them. An EventBus subscription patches like and collect
 * counts on matching items.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryPageListener
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListView3
import unnamed.WallPaperPresenter
import unnamed.WallpaperCacheManager
import unnamed.DetailPresenter

/**
 * Implements WallPaperListView3 so the presenter created in initData can deliver results back to
 * this fragment.
 */
class WallpaperList4MineFragment : BaseFragment(), WallPaperListView3 {

    lateinit var adapter: WallPaperListAdapter

    lateinit var presenter: WallPaperPresenter
    /**
     * Picks one of two request keys for the load-more view; every keyword except the compared one
     * gets the else value.
     */
    private fun toRequestKey(source: String): String {
        return if (source == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
    }

    var keyword = ""

    /**
     * Text for the empty-list view; a keyword that matches no branch gets a single space.
     */
    private fun emptyHint(source: String): String {
        return when (source) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> " "
        }
    }

    /**
     * Initial backing list given to the adapter; later pages arrive through setList and addData,
     * and the click and event handlers read adapter.data.
     */
    var wallpapers = ArrayList<WallPaperBean>()

    /**
     * The next page to request, counting from 1.
     */
    var page = 1

    private var pageSize = 10

    var pageType = 0

    private fun refreshFirstPage() {
        page = 1
        loadData()
    }

    override fun initData() {
        super.initData()
        // One keyword gets 50 items per page and all others get 10; the same value sets the
        // preload count and the full-page test in onLoadSuccess.
        pageSize = if (keyword == StringDecoder.decode("")) 50 else 10
        adapter = WallPaperListAdapter(requireActivity(), wallpapers, false, pageType)
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(requireContext(), toRequestKey(keyword))
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = WallPaperPresenter(this)
        // Unregistered in onDestroy, so action events reach this fragment for its whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
        super.loadData()

        // page is not advanced here; onLoadSuccess advances it only after a full page.
        presenter.loadWallPapersByType(pageType, keyword, pageSize, page)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            refreshFirstPage()
        }

        // Reads the adapter's current list, so position indexes the items on screen rather than
        // the initial field.
        adapter.setOnItemClickListener { _, _, position ->
            val wallpapers = adapter.data as ArrayList<WallPaperBean>
            // 点击壁纸详情入口
            DetailPresenter.start(requireContext(), PreviewArgs(wallpapers, position), from = pageType)
            WallpaperCacheManager.submitReaction(4, wallpapers[position].id)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onLoadSuccess(list: ArrayList<WallPaperBean>) {
        // The first page replaces the list and ends any refresh in progress; later pages are
        // appended.
        if (page == 1) {
            finishRefresh()
            adapter.setList(list)
            if (list.size == 0) {
                if (context != null) {
                    val empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyHint(keyword)
                    adapter.setEmptyView(empty)
                }
            }
        } else {
            adapter.addData(list)
        }
        // With pageSize 10, a 10-item response marks loading complete and moves page from 1 to 2;
        // a 7-item response ends loading and leaves page unchanged. For the compared keyword,
        // loading always ends after the first response.
        if (list.size >= pageSize && keyword != StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }
    fun finishRefresh() {
        // Exceptions are swallowed, because requireView throws when the fragment has no view.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {

        }
    }
    override fun onLoadFailed(code: Int) {
        try {
            finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        } catch (e: Exception) {

        }

        // Only a failed first page shows the empty view; a later page that fails keeps the loaded
        // items and only marks load-more as failed.
        if (page == 1) {
            if (context != null) {
                val empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyHint(keyword)
                adapter.setEmptyView(empty)
            }
        }
    }

    /**
     * Returns this, so the keyword and page type can be chained onto the constructor before the
     * fragment is added.
     */
    fun withKeyword(keyword: String): WallpaperList4MineFragment {
        this.keyword = keyword
        return this
    }

    fun withPageType(pageType: Int): WallpaperList4MineFragment {
        this.pageType = pageType
        return this
    }
    /**
     * 更新点赞 or 收藏的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) { // 更新对应位置的状态
        // Finds the first item with the event's id and applies a single change. The flags are
        // checked in order: collect, like, cancel collect, then cancel like. Only the first one
        // set is applied, moving the count by one and setting the matching status.
        val wallpapers = adapter.data as ArrayList<WallPaperBean>
        var foundIndex = -1
        for (i in wallpapers.indices) {
            val item = wallpapers[i]
            if (item.id == event.wallpaperId) {
                if (event.isCollect) {
                    item.collectNum = item.collectNum + 1
                    item.collectStatus = true
                } else if (event.isLike) {
                    item.likeNum = item.likeNum + 1
                    item.likeStatus = true
                } else if (event.isCancelCollect) {
                    item.collectNum = item.collectNum - 1
                    item.collectStatus = false
                } else if (event.isCancelLike) {
                    item.likeNum = item.likeNum - 1
                    item.likeStatus = false
                }
                // Records the changed item's index, so only that cell is rebound.
                foundIndex = i
                Tag.logTertiary(StringDecoder.decode("") + item)
                break
            }
        }
        adapter.notifyItemChanged(foundIndex)
    }
}
