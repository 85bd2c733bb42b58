/*
 * Shows paged wallpaper search results for one search type in a two-column grid. searchKeyword
 * stores the keyword, resets page to 1 and asks a WallPaperLoader for pageSize items; the loader
 * reports back through onDataLoaded or onLoadError, since this fragment is its listener. A first
 * page replaces the list and posts a BelongState saying whether anything was found, while later
 * pages are appended. An EventBus subscription, registered in initData and unregistered in
 * onDestroy, keeps like and collect counts in step with actions taken elsewhere. withSearchType
 * must be called before initData runs, because the adapter takes searchType when it is built.
 */
package com.dalritro.pipi.wallpaper.search

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_wall_paper_list_search_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.BelongState
import unnamed.CategoryPageListener
import unnamed.DetailPresenter
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListener
import unnamed.WallPaperLoader
import unnamed.WallpaperCacheManager

class WallpaperList4SearchFragment : BaseFragment(), WallPaperListener {

    /**
     * Passed to the adapter, the loader, DetailPresenter and every BelongState, so one fragment
     * instance serves one search type.
     */
    var searchType = 0

    var adapter: WallPaperListAdapter? = null
    var mPresenter: WallPaperLoader? = null
    var keyword = ""
    var datas = arrayListOf<WallPaperBean>()
    /**
     * One-based index of the next page to request; it moves forward only after a full page
     * arrives.
     */
    var page = 1
    /**
     * Used as the request size, as the preload distance and as the full-page threshold in
     * onDataLoaded.
     */
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_search_result
    }

    override fun initData() {
        super.initData()
        mPresenter = WallPaperLoader()
        mPresenter?.attachWallPaperListener(this)

        adapter = WallPaperListAdapter(requireActivity(), datas, false, searchType)
        adapter?.loadMoreModule?.loadMoreView = CategoryPageListener(requireContext(), StringDecoder.decode(""))
        // Load-more is triggered when the list scrolls within pageSize items of its end.
        adapter?.loadMoreModule?.preLoadNumber = pageSize

        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        super.initListener()
        adapter?.setOnItemClickListener { adapter, view, position ->
            val currentList = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.start(requireContext(), PreviewArgs(currentList, position), from = searchType)
            WallpaperCacheManager.submitReaction(4, currentList[position].id)
        }
        // Requests the current page, which onDataLoaded has already advanced past the last full
        // page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun initView() {
        super.initView()

        rcvWallpaperListFrag.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Updates the like/collect state of the first matching item and refreshes it
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        val itemData = adapter?.data as ArrayList<WallPaperBean>
        var targetPosition = -1
        // Stops at the first item whose id matches, so only one row is updated and refreshed.
        for (index in 0 until itemData.size) {
            val item = itemData[index]
            if (item.id == event.wallpaperId) {
                // Only one branch applies per event; if both isCollect and isLike are set, only
                // collectNum rises.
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
                Tag.logTertiary(StringDecoder.decode("") + item)
                targetPosition = index
                break
            }
        }
        adapter?.notifyItemChanged(targetPosition)
    }

    override fun loadData() {
        super.loadData()
        // With an empty keyword no request is sent, so a load-more before the first search does
        // nothing.
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter?.loadWallPapers(keyword, page, pageSize, searchType)
        }
    }

    override fun onDataLoaded(datas: ArrayList<WallPaperBean>, category: String) {
        // A result can arrive after the view is destroyed, and the synthetic view references need
        // a live view.
        if (view == null) return
        // Page 1 means a fresh search, so its results replace the old list instead of being
        // appended.
        if (page == 1) {
            rcvWallpaperListFrag.scrollToPosition(0)
            adapter?.setList(datas)

            // An empty first page shows the empty layout and reports that this search type found
            // nothing.
            if (datas.size == 0) {
                var emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_search_wallpaper_list, null)

                adapter?.setEmptyView(emptyView)
                EventBus.getDefault().post(BelongState(searchType, false))
            } else {
                EventBus.getDefault().post(BelongState(searchType, true))
            }

            AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                    AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(if (datas.size == 0) "" else ""), StringDecoder.decode(if (searchType == 0) "" else "")))
        } else {
            adapter?.addData(datas)
        }

        // With pageSize 10, a page of 10 items completes the load and moves page to 2, while 7
        // items end paging and leave page unchanged.
        if (datas.size >= pageSize) {
            adapter?.loadMoreModule?.loadMoreComplete()
            page ++
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    override fun onLoadError(errorCode: Int) {
        try {
            // The page counter is not advanced, so a retry asks for the same page again.
            adapter?.loadMoreModule?.loadMoreFail()
            // A failed first page is shown the same way as an empty result.
            if (page == 1) {
                var emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(emptyView)
                EventBus.getDefault().post(BelongState(searchType, false))

            }
        } catch (e: Exception) {
        }
    }

    fun searchKeyword(keyword: String) {
        this.keyword = keyword
        // Resetting to 1 makes the next result replace the list and scroll back to the top.
        page = 1
        loadData()
    }

    /**
     * Returns the fragment so the type can be set in the same expression that creates it.
     */
    fun withSearchType(searchType: Int): WallpaperList4SearchFragment {
        this.searchType = searchType
        return this
    }
}
