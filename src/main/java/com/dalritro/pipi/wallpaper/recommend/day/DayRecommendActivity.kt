/*
 * Shows a paged list of daily recommendation groups with pull-to-refresh and load-more. initView
 * sets up the title, the list layout and the refresh header. initData attaches the activity to the
 * presenter, wires load-more and installs the adapter. Every load goes through onViewsReady, which
 * shows the loading dialog and asks the presenter for the current page. Results come back through
 * showDayRecommend or onLoadFailed, which hide the dialog and update the adapter. The page counter
 * is shared state: refresh resets it to 1, and only a non-empty result advances it.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import unnamed.LoadingDialogManager
import unnamed.AnalyticsTracker
import unnamed.CategoryPageListener
import unnamed.DayRecommendView
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshCallback
import unnamed.StringDecoder
import unnamed.UserManager

class DayRecommendActivity : BaseActivity(), DayRecommendView {
    private val timeAdapter = RecommendTimeAdapter()
    private var presenter = HomePresenter()
    /**
     * Next page to request, starting at 1. After page 1 returns items it becomes 2, so the next
     * load-more asks for page 2. An empty page leaves it unchanged.
     */
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_day_recommend
    }

    private fun getSourceTag() = StringDecoder.decodeBase64("")

    private fun getEmptyText() = StringDecoder.decodeBase64("")

    /**
     * Resetting page before reloading makes applyRecommendList replace the list instead of
     * appending to it.
     */
    private fun onRefreshStarted(self: DayRecommendActivity, refreshLayout: RefreshCallback) {
        self.page = 1
        self.onViewsReady()
    }

    /**
     * Requests the current page, which already points one past the last non-empty page received.
     */
    private fun loadNextPage(self: DayRecommendActivity) {
        self.onViewsReady()
    }

    /**
     * On a null list only the loading dialog is hidden, and the refresh and load-more states are
     * left as they are.
     */
    private fun applyRecommendList(self: DayRecommendActivity, data: DayRecommendListBean) {
        LoadingDialogManager.hide(self)

        if (data.list == null) {
            return
        }

        // Page 1 replaces the contents and ends the pull-to-refresh animation; later pages are
        // appended.
        if (self.page == 1) {
            self.finishRefresh()
            self.timeAdapter.setList(data.list)
        } else {
            self.timeAdapter.addData(data.list!!)
        }

        // An empty page means there is nothing more to load
        if (data.list!!.size == 0) {
            self.timeAdapter.loadMoreModule.loadMoreEnd()
        } else {
            self.page++
            self.timeAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initData() {
        super.initData()

        val event = AnalyticsTracker.buildEventJson(
            name = StringDecoder.decodeBase64(""),
            eventCategory = StringDecoder.decodeBase64(""),
            eventLabel = StringDecoder.decodeBase64(""),
        )
        AnalyticsTracker.trackEvent(StringDecoder.decodeBase64(""), event)

        // The presenter must have this view attached before any load so that results can be
        // delivered back to it.
        presenter.attachView(this)
        // 加载更多监听
        timeAdapter.loadMoreModule.loadMoreView = CategoryPageListener(this, getSourceTag())
        // Triggers load-more once the list is bound within one item of its end.
        timeAdapter.loadMoreModule.preLoadNumber = 1

        timeAdapter.loadMoreModule.setOnLoadMoreListener { loadNextPage(this) }

        (findCachedView(R.id.timeRecyclerView) as RecyclerView).adapter = timeAdapter

    }

    override fun initView() {
        super.initView()

        findCachedView(R.id.titleLine)!!.visibility = View.GONE
        (findCachedView(R.id.tvTitle) as TextView).text = StringDecoder.decodeBase64("")

        (findCachedView(R.id.timeRecyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        (findCachedView(R.id.refreshDayRecommend) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(this))

        (findCachedView(R.id.refreshDayRecommend) as SmartRefreshLayout).setOnRefreshListener { refreshLayout ->
            onRefreshStarted(this, refreshLayout)
        }

    }

    override fun showDayRecommend(mBean: DayRecommendListBean) {
        // Adapter and view changes must run on the main thread, so the update is posted there in
        // case the presenter calls back from another thread.
        runOnUiThread {
            applyRecommendList(this, mBean)
        }
    }

    private fun finishRefresh() {
        try {
            (findCachedView(R.id.refreshDayRecommend) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) {

        }
    }

    /**
     * A failed first page replaces the list area with an empty view. A failed later page marks the
     * load-more footer as failed and leaves page unchanged.
     */
    override fun onLoadFailed(code: Int) {
        if (page == 1) {
            LoadingDialogManager.hide(this)
            finishRefresh()
            val emptyView =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            val str = getEmptyText()
            tvEmptyForWallpaperList.text = str
            timeAdapter.setEmptyView(emptyView)
        } else {
            LoadingDialogManager.hide(this)
            finishRefresh()
            timeAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun onViewsReady() {
        LoadingDialogManager.show(activity = this)
        presenter.loadDayRecommend(page)
    }

    /**
     * Views looked up by resource id, filled lazily by findCachedView.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            // If the view is not found, the function returns null at once, so nothing is stored
            // and the next call searches again.
            findViewById<View?>(resId) ?: return null
        }
    }

}
