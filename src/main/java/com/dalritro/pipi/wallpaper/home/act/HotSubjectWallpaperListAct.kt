/*
 * Shows a screen of popular wallpaper subjects: a header grid of tappable tags above a vertical,
 * paged list of tag groups. HomePresenter fetches the data and calls back showMoreTagGroups for
 * the header tags and showTagGroups for each page of groups. Pull-to-refresh and load-more both go
 * through onViewsReady, using the page counter that showTagGroups advances. While the screen is
 * alive it is registered on EventBus, so collect and like actions update the counts shown in the
 * list in place.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotListHeaderAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_wall_paper_list4_hot.*
import kotlinx.android.synthetic.main.header_wallpaper_list_for_hot_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.TagGroupView2
import unnamed.WallPaperActionEvent

/**
 * describe:热门主题
 */
class HotSubjectWallpaperListAct : BaseActivity(), TagGroupView2 {
    var presenter: HomePresenter? = null//获取数据用的间接交互对象
    /**
     * Holds the paged TagGroupBean list; the tag header and a blank view are attached to it as
     * header views.
     */
    var subjectAdapter: HotSubjectAdapter = HotSubjectAdapter()//实体列表的适配器
    private val headerAdapter: HotListHeaderAdapter = HotListHeaderAdapter()//热门标签的头部
    /**
     * Next page to request; 1 means the next result replaces the list rather than extending it.
     */
    var page: Int = 1//分页加载的页码
    var pageSize: Int = 4//分页加载的每页条目数

    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list4_hot
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                label = StringDecoder.decode("")
            )
        )
        EventBus.getDefault().register(this)
        presenter = HomePresenter()
        // Attaching this view makes the presenter deliver results to showTagGroups,
        // showMoreTagGroups and onError.
        presenter?.attachView(this)
    }

    override fun initView() {
        super.initView()
        srl.setRefreshHeader(ClassicsHeader(this))
        setupHeader()
        // Adds a second, empty header view after the tag header that setupHeader already attached.
        subjectAdapter.addHeaderView(View(this))
        rcvList4Tag.layoutManager = LinearLayoutManager(this@HotSubjectWallpaperListAct, LinearLayoutManager.VERTICAL, false)
        rcvList4Tag.adapter = subjectAdapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Header tags are only requested on the first page, so a refresh (which resets page to 1)
        // reloads both the tags and the groups.
        if (page == 1) presenter?.loadTagGroupsByType()
        presenter?.loadTagGroups(page, pageSize)
    }

    override fun initEvent() {
        super.initEvent()
        srl.setOnRefreshListener {
            resetAndLoad()
        }

        subjectAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the current page, which showTagGroups has already moved past the last page
            // it received.
            presenter?.loadTagGroups(page, pageSize)
        }

        // The header items are TagGroupBeans, so the tapped one supplies the name for the
        // analytics event and the id and name passed to the tag's wallpaper list.
        headerAdapter.setOnItemClickListener { adapter, _, position ->
            val tagGroupBean: TagGroupBean = adapter.data[position] as TagGroupBean

            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    tagGroupBean.name.toString()
                )
            )

            //跳转到主题壁纸列表
            startActivity(Intent(this, WallPaperListByTagActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), tagGroupBean.id)
                putExtra(StringDecoder.decode(""), tagGroupBean.name)
            })
        }

        rcvList4Tag.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires one analytics event each time scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            label = StringDecoder.decode("")
                        )
                    )
                }
            }
        })
    }

    /**
     * 同步列表中壁纸的收藏/点赞状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallPaperActionEvent: WallPaperActionEvent) {
        val list = subjectAdapter.data as ArrayList<TagGroupBean>
        for (tagGroupBean in list) {
            // Groups without a wallpaper list are skipped.
            val wallPaperList = tagGroupBean.list ?: continue
            for (index in 0 until wallPaperList.size) {
                val wallPaperBean: WallPaperBean = wallPaperList[index]
                // At most one wallpaper per group is updated, because of the break below, but
                // every group is searched, so a wallpaper shown in several groups changes in each
                // one.
                if (wallPaperBean.id == wallPaperActionEvent.wallpaperId) {
                    // The flags are checked in this order and only the first true one applies; if
                    // none is set, the match is left unchanged.
                    if (wallPaperActionEvent.isCollect) {
                        wallPaperBean.collectNum = wallPaperBean.collectNum + 1
                        wallPaperBean.collectStatus = true
                    } else if (wallPaperActionEvent.isLike) {
                        wallPaperBean.likeNum = wallPaperBean.likeNum + 1
                        wallPaperBean.likeStatus = true
                    } else if (wallPaperActionEvent.isCancelCollect) {
                        wallPaperBean.collectNum = wallPaperBean.collectNum - 1
                        wallPaperBean.collectStatus = false
                    } else if (wallPaperActionEvent.isCancelLike) {
                        wallPaperBean.likeNum = wallPaperBean.likeNum - 1
                        wallPaperBean.likeStatus = false
                    }
                    break
                }
            }
        }
        // Redraws the whole list, since the changed items may sit in any group.
        subjectAdapter.notifyDataSetChanged()
    }

    private fun setupHeader() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_wallpaper_list_for_hot_list, null)
        val layoutManager = FlexboxLayoutManager(this)
        // Row direction with wrapping lays the tags out left to right and moves them onto a new
        // line when a row is full.
        layoutManager.run {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        headerView.rcvListHot.layoutManager = layoutManager
        headerView.rcvListHot.adapter = headerAdapter
        subjectAdapter.addHeaderView(headerView)
    }

    private fun resetAndLoad(){
        page = 1
        // Sets page back to 1 before reloading, so the next showTagGroups replaces the list.
        onViewsReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showTagGroups(tagGroups: java.util.ArrayList<TagGroupBean>) {
        // Appends a WallPaperBean(4) to the end of each group's list; groups whose list is null
        // get nothing.
        tagGroups.forEach {
            it.list?.add(WallPaperBean(4))
        }
        if (page == 1) {
            srl?.finishRefresh()
            subjectAdapter.setNewData(tagGroups)
        } else {
            subjectAdapter.addData(tagGroups)
        }

        // A full page suggests more may exist. With pageSize 4, getting 4 groups on page 1 sets
        // page to 2, while getting 3 ends load-more and leaves page unchanged.
        if (tagGroups.size >= pageSize) {
            subjectAdapter.loadMoreModule.loadMoreComplete()
            page += 1
        } else {
            subjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun showMoreTagGroups(tagGroups: java.util.ArrayList<TagGroupBean>) {
        headerAdapter.setList(tagGroups)
    }

    /**
     * Stops both the refresh and load-more indicators; page is not changed, so retrying load-more
     * asks for the same page again.
     */
    override fun onError(code: Int) {
        srl?.finishRefresh()
        subjectAdapter.loadMoreModule.loadMoreFail()
    }
}
