/*
 * Shows a two-column, paged grid of wallpapers for a tag taken from the launching intent.
 * onViewsReady asks WallPaperPresenter for the current page, and the WallPaperListView3 callbacks
 * fill the adapter. onLoadSuccess replaces the list on page 1 and appends on later pages,
 * advancing page only after a full page. Pull-to-refresh resets page to 1, and load-more repeats
 * the same request. Between initData and onDestroy the activity listens on EventBus for
 * WallPaperActionEvent and adjusts the like and collect counters of the matching item in place.
 * Tapping an item opens the preview through DetailPresenter and submits reaction 4 for that
 * wallpaper.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_act_wall_paper_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryPageListener
import unnamed.DetailPresenter
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListView3
import unnamed.WallPaperPresenter
import unnamed.WallpaperCacheManager

class WallPaperListAct : BaseActivity(), WallPaperListView3 {

    lateinit var presenter: WallPaperPresenter

    var title = ""

    var tag = ""

    var wallPapers = arrayListOf<WallPaperBean>()

    /**
     * One-based number of the next page to request; refreshList resets it and onLoadSuccess
     * increments it only when a full page arrived.
     */
    var page = 1

    /**
     * Also used as the adapter's preload distance and as the threshold that decides when the list
     * has ended.
     */
    var pageSize = 10

    lateinit var adapter: WallPaperListAdapter

    override fun getLayoutId(): Int = R.layout.layout_act_wall_paper_list

    override fun initData() {
        super.initData()
        // A missing extra falls back to an empty tag.
        tag = intent.getStringExtra(StringDecoder.decode(""))
            ?: ""
        // One particular tag loads 50 items per request; every other tag loads 10.
        pageSize = if (tag == StringDecoder.decode("")) 50 else 10
        title = titleForTag(tag)
        adapter = WallPaperListAdapter(this, wallPapers, false)
        adapter.loadMoreModule.loadMoreView =
            CategoryPageListener(
                this,
                mapTagToType(tag)
            )
        // Load-more starts once the user scrolls within pageSize items of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = WallPaperPresenter(this)
        // Registration here must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun initView() {
        super.initView()
        tvTitle.text = title
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this))
        listWallPaperListAct.layoutManager = GridLayoutManager(this, 2)
        listWallPaperListAct.adapter = adapter
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Scans the adapter's current data by id and updates only the first match.
        val list = adapter.data as ArrayList<WallPaperBean>
        val size = list.size
        // 未找到对应壁纸时为 -1
        var position = -1

        for (i in 0 until size) {
            val wallPaperBean = list[i]
            if (wallPaperBean.id == event.wallpaperId) {
                // The flags are tested in order collect, like, cancel collect, cancel like, and
                // only the first true one applies. Example: a collect event on an item with
                // collectNum 3 makes it 4 and sets collectStatus true.
                if (event.isCollect) {
                    wallPaperBean.collectNum++
                    wallPaperBean.collectStatus = true
                } else if (event.isLike) {
                    wallPaperBean.likeNum++
                    wallPaperBean.likeStatus = true
                } else if (event.isCancelCollect) {
                    wallPaperBean.collectNum--
                    wallPaperBean.collectStatus = false
                } else if (event.isCancelLike) {
                    wallPaperBean.likeNum--
                    wallPaperBean.likeStatus = false
                }

                Tag.logTertiary(StringDecoder.decode("") + wallPaperBean)
                position = i
                break
            }
        }
        this.adapter.notifyItemChanged(position)

    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Each call requests the page currently held in page with the tag's page size; the first
        // argument is fixed at 0.
        presenter.loadWallPapersByType(0, tag, pageSize, page)
    }

    private fun refreshList() {
        // Resetting page makes onLoadSuccess replace the adapter data instead of appending to it.
        page = 1
        onViewsReady()
    }

    override fun initEvent() {
        super.initEvent()
        srlWallPaperList.setOnRefreshListener {
            refreshList()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.start(
                this,
                PreviewArgs(datas, position)
            )
            WallpaperCacheManager.submitReaction(4, datas[position].id)
            //点击
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Reuses the same request; page was already advanced by the previous successful load.
            onViewsReady()
        }
    }

    private fun mapTagToType(tag: String): String {
        return if (tag == StringDecoder.decode("")) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

    }

    override fun onLoadFailed(code: Int) {
        // Exceptions from stopping the refresh or flagging load-more failure are swallowed so the
        // empty-view step still runs.
        try {
            finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        } catch (e: Exception) {
        }

        // The empty view is set only when the first page fails; a failed later page keeps the
        // items already shown.
        if (page == 1) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                emptyMessageFor(tag)
            adapter.setEmptyView(view)
        }
    }


    fun finishRefresh() {
        // Any exception from the refresh layout is swallowed.
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {

        }
    }


    override fun onLoadSuccess(wallpapers: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefresh()
            adapter.setNewInstance(wallpapers)
            if (wallpapers.size == 0) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val emptyLayout = view.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                emptyLayout.text = emptyMessageFor(tag)
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(wallpapers)
        }

        // Example with pageSize 10: a reply of 7 items ends load-more and page stays put; 10 items
        // mark it complete and page goes from 1 to 2. One specific tag always ends after a single
        // load.
        if (wallpapers.size < pageSize || tag == StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        }
    }

    /*
    列表为空时的提示文案
     */
    private fun emptyMessageFor(tag: String): String {
        // The tag is compared against decoded constants in order; any unmatched tag yields a
        // single space.
        return when (tag) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> " "
        }
    }

    /*
    根据标签取页面标题
     */
    private fun titleForTag(tag: String): String {
        // Tags are matched the same way as in emptyMessageFor; an unmatched tag gets its own
        // decoded default title.
        return when (tag) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

}
