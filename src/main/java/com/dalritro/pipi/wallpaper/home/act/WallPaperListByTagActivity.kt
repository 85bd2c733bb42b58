/*
 * Shows a two-column grid of wallpapers for one tag, fetched page by page from HomePresenter,
 * beneath a collapsible header with the tag's name, follower count, description, blurred
 * background and follow buttons. initData reads the tag from the intent and builds the adapter and
 * presenter, and initView then attaches them to the views, so both must run before any list
 * callback fires. onViewsReady requests the current page, and the presenter answers through
 * onTopicLoaded, which passes the list to showWallPapers, or through onError. The page field is
 * shared state: refresh resets it to 1, and showWallPapers advances it only after a full page
 * arrives.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.view.behavior.ContentBehavior
import com.dalritro.pipi.wallpaper.home.act.view.behavior.HeaderBehavior
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

import unnamed.LoadingDialogManager
import unnamed.AnalyticsTracker
import unnamed.BehaviorCallbacks
import jp.wasabeef.glide.transformations.BlurTransformation
import unnamed.CategoryPageListener
import unnamed.DetailPresenter
import com.bumptech.glide.Glide as ImageLoader
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.SuggestView
import unnamed.TopicView
import com.bumptech.glide.request.RequestOptions as TransformOptions
import unnamed.UserManager
import unnamed.WallPaperActionEvent
import unnamed.WallpaperCacheManager

import kotlin.math.abs

/**
 * The presenter attached in initData calls back into this activity through the TopicView and
 * SuggestView interfaces.
 */
class WallPaperListByTagActivity : BaseActivity(), TopicView, SuggestView {

    /**
     * Holds -1 when the intent lacks the extra, and is passed as-is to every presenter call.
     */
    var tagId = 0
    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter
    var tagName: String? = null
    /**
     * Cleared on the first request, so the loading dialog appears only once and never for refresh
     * or load-more.
     */
    var isFirstLoad = true
    /**
     * Backing list handed to the adapter when it is built; later changes go through
     * adapter.setList and addData.
     */
    var wallPaperList: ArrayList<WallPaperBean> = ArrayList()
    /**
     * One-based number of the next page to request; showWallPapers increments it and refreshList
     * resets it.
     */
    var page = 1
    /**
     * A response shorter than this marks the end of the list; the same value is also used as the
     * adapter's preload count.
     */
    var pageSize = 26

    // 上次点击的时间
    var lastClickTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list_for_tag
    }

    private val pageName: String
        get() = StringDecoder.decode("")

    /**
     * Reached from the base class, from the load-more listener and from refreshList, and always
     * requests the page currently held in page.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        if (page == 1 && isFirstLoad) {
            isFirstLoad = false
            LoadingDialogManager.show(activity = this)
        }
        presenter.loadTopicWallPapers(tagId, page, pageSize, 0)
    }

    override fun bindBackListener() {
        super.bindBackListener()
        val activity = this
        // Pull-to-refresh starts over from page 1 through refreshList.
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { refreshlayout ->
            refreshList()
        }
        // A tap logs an event, opens the detail screen with the adapter's whole list and the
        // tapped position, then submits reaction 4 for that wallpaper's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), tagName.toString()
                )
            )
            val list = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.start(activity, PreviewArgs(list, position))
            WallpaperCacheManager.submitReaction(4, list[position].id)
        }
        // Load-more reuses onViewsReady, which works because showWallPapers has already moved page
        // past the last full page.
        adapter.loadMoreModule.setOnLoadMoreListener { onViewsReady() }
        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs each time a scroll comes
                // to rest.
                if (newState == 0) {
                    // Report once scrolling has stopped, and again when the end of the list is reached
                    AnalyticsTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            null, StringDecoder.decode(""), tagName.toString()
                        )
                    )
                    val layoutManager: RecyclerView.LayoutManager =
                        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager
                            ?: throw NullPointerException(StringDecoder.decode(""))
                    // The cast depends on initView installing a GridLayoutManager.
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    // Positions are zero-based, so with an itemCount of 53 the check passes once
                    // position 52 is fully visible.
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1) {
                        // The second event fires only after showWallPapers has called loadMoreEnd,
                        // meaning the list truly has no further pages.
                        if (adapter.loadMoreModule.loadMoreStatus === LoadMoreStatus.End) {
                            AnalyticsTracker.trackEvent(
                                StringDecoder.decode(""),
                                AnalyticsTracker.buildEventJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    tagName.toString()
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The keys come from the companion object, so callers must put the extras under those same
        // names.
        tagId = intent.getIntExtra(EXTRA_TAG_ID, -1)
        tagName = intent.getStringExtra(EXTRA_TAG_NAME)
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""), null,
                StringDecoder.decode(""), tagName.toString()
            )
        )
        // Load-more is enabled here so that the adapter's loadMoreModule exists for the lines
        // below and for bindBackListener.
        adapter = WallPaperListAdapter(this, wallPaperList, false, enableLoadMore = true)
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(this, pageName)
        // Setting the preload count to a full page lets the next request start while up to a page
        // of items still lies below the view.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // Created here, before onViewsReady, so the first page request has a presenter to call.
        presenter = HomePresenter(this)
        presenter.attachView(this)
        // Registration is paired with the unregister call in onDestroy; leaving it out would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = tagName
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(this))
        // Two columns; the scroll listener in bindBackListener casts this manager to
        // GridLayoutManager.
        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).adapter = adapter
        // Runs last because it reads the layout params of the header and content views.
        initBehaviors()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly. Only the first item
     * whose id matches is updated, and only one change applies, in this order: collect, like,
     * cancel collect, cancel like. For example, likeNum 10 with isLike set becomes 11, and
     * likeStatus turns true before that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        val list = adapter.data as ArrayList<WallPaperBean>
        var targetIndex = -1
        for ((index, wallPaperBean) in list.withIndex()) {
            if (wallPaperBean.id == event.wallpaperId) {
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
                targetIndex = index
                Tag.logWithTag(StringDecoder.decode("") + wallPaperBean)
                break
            }
        }
        adapter.notifyItemChanged(targetIndex)
    }

    /**
     * Resetting page first makes showWallPapers replace the list instead of appending to it.
     */
    private fun refreshList() {
        page = 1
        onViewsReady()
    }

    /**
     * Errors are swallowed so that showWallPapers and onError can always call this, whatever state
     * the refresh layout is in.
     */
    private fun finishRefresh() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    private val emptyHint: String
        get() = StringDecoder.decode("")

    /**
     * Routes a general error through onError with type 0.
     */
    override fun showError() = onError(0)

    /**
     * Marks load-more as failed, so the footer leaves its loading state. Only a failure on page 1
     * also hides the dialog and shows the empty view; a failed later page keeps the rows already
     * shown.
     */
    override fun onError(type: Int) {
        try {
            finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        } catch (ignored: Exception) {
        }
        if (page == 1) {
            LoadingDialogManager.hide(this)
            val empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyHint
            adapter.setEmptyView(empty)
        }
    }

    /**
     * Fills the list first, then the header texts and follow buttons. The background is loaded
     * with a blur of radius 25 and sampling 3 on the UI thread, and any loader exception is
     * ignored.
     */
    override fun onTopicLoaded(topicWallPaperBean: TopicWallPaperBean) {
        if (topicWallPaperBean.wallpaperList != null) {
            topicWallPaperBean.wallpaperList?.let { showWallPapers(it) }
        }
        findViewById<TextView>(R.id.tvTitleName).text = topicWallPaperBean.tagName
        findViewById<TextView>(R.id.follow_people).text = topicWallPaperBean.concernCount.toString() + StringDecoder.decode(
            ""
        )
        findViewById<TextView>(R.id.details_info).text = topicWallPaperBean.tagDes
        updateFollowState(topicWallPaperBean.alreadyConcern)
        val bgLoad = topicWallPaperBean.bgImgUrl
        val act = this
        runOnUiThread {
            try {
                ImageLoader.with(act)
                    .load(bgLoad)
                    .apply(TransformOptions.bitmapTransform(BlurTransformation(25, 3)))
                    .into(findViewById<ImageView>(R.id.paper_tag_background))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Flips the follow buttons by comparing the current label of detailed_follow_state with a
     * decoded string, then reusing updateFollowState.
     */
    override fun onConcernChanged() {
        updateFollowState(
            StringDecoder.decode("") != findViewById<TextView>(R.id.detailed_follow_state).text
        )
    }

    /**
     * Keeps the full-header button and the collapsed-bar button in step, giving both the same text
     * and one of two backgrounds chosen by hasConcerned.
     */
    private fun updateFollowState(hasConcerned: Boolean) {
        runOnUiThread {
            if (hasConcerned) {
                findViewById<TextView>(R.id.detailed_follow_state).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.detailed_follow_state).setBackgroundResource(R.drawable.bg_e6e6e6_c16)
                findViewById<TextView>(R.id.simple_follow_state).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.simple_follow_state).setBackgroundResource(R.drawable.bg_e6e6e6_c16)
            } else {
                findViewById<TextView>(R.id.detailed_follow_state).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.detailed_follow_state).setBackgroundResource(R.drawable.bg_fae14d_c16)
                findViewById<TextView>(R.id.simple_follow_state).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.simple_follow_state).setBackgroundResource(R.drawable.bg_fae14d_c16)
            }
        }
    }

    /**
     * Clicks within 2000 ms of the last accepted one only show a toast; a lastClickTime of 0 skips
     * the check. For example, if a click is accepted at 10000, a click at 11500 is rejected and
     * one at 12000 goes through. The value sent to presenter.logout with tagId is 2 when the
     * current label matches a decoded string and 1 otherwise.
     */
    @Throws(JSONException::class)
    fun concernClickEvent(v: View) {
        if (System.currentTimeMillis() - lastClickTime < 2000 && lastClickTime > 0) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        lastClickTime = System.currentTimeMillis()
        val `is` = if (StringDecoder.decode("") == findViewById<TextView>(R.id.detailed_follow_state).text) 2 else 1
        presenter.logout(tagId, `is`)
    }

    /**
     * Page 1 replaces the adapter's data and adds an empty view when no items come back; later
     * pages are appended. A full page, such as 26 items on page 1, completes load-more and moves
     * page to 2, while a short page, such as 10 items, ends load-more and leaves page unchanged.
     */
    fun showWallPapers(newData: ArrayList<WallPaperBean>) {
        if (page == 1) {
            LoadingDialogManager.hide(this)
            finishRefresh()
            adapter.setList(newData)
            if (newData.size == 0) {
                val empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyHint
                adapter.setEmptyView(empty)
            }
        } else {
            adapter.addData(newData)
        }
        if (newData.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Refresh starts disabled and is switched on only while the header is fully expanded, in
     * onExpanded. The lookups throw if either view lacks a behavior, and the casts need the layout
     * to declare HeaderBehavior and ContentBehavior.
     */
    private fun initBehaviors() {
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(false)
        val layoutParams = findViewById<FrameLayout>(R.id.details_head).layoutParams
            ?: throw NullPointerException(StringDecoder.decode(""))
        val rawHeaderBehavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
            ?: throw NullPointerException(StringDecoder.decode(""))
        val headerBehavior = rawHeaderBehavior as HeaderBehavior
        val layoutParamsC = findViewById<LinearLayout>(R.id.behavior_content).layoutParams
            ?: throw NullPointerException(StringDecoder.decode(""))
        val rawContentBehavior = (layoutParamsC as CoordinatorLayout.LayoutParams).behavior
            ?: throw NullPointerException(StringDecoder.decode(""))
        val contentBehavior = rawContentBehavior as ContentBehavior
        // The threshold is negative, 192dp converted to pixels, and is handed to HeaderBehavior as
        // given.
        headerBehavior.setCollapseThreshold(
            -applicationContext.resources.getDimension(R.dimen.pipi_dp_192).toInt()
        )
        headerBehavior.setEnabled(true)
        // Links the content behavior to the header view, with an offset of 80dp in pixels.
        contentBehavior.headerId = R.id.details_head
        contentBehavior.offset = resources.getDimension(R.dimen.pipi_dp_80).toInt()
        headerBehavior.setListener(object : HeaderBehavior.OnHeaderStateListener {
            override fun onExpanded() {
                findViewById<RelativeLayout>(R.id.simple_title).setBackgroundColor(0)
                findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(true)
                findViewById<TextView>(R.id.simple_follow_state).visibility = View.GONE
            }

            override fun onCollapsed() {
                findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.simple_follow_state).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(false)
            }

            // While max is false, the title-bar background is cleared and both the title and the
            // small follow button are hidden, as in onExpanded.
            override fun onScrolled(max: Boolean, pos: Int, range: Int) {
                if (!max) {
                    findViewById<RelativeLayout>(R.id.simple_title).setBackgroundColor(0)
                    findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.simple_follow_state).visibility = View.GONE
                }
            }

        })
        headerBehavior.setCallback(object : BehaviorCallbacks.Listener {
            override fun onDragStart() {}
            override fun onDragEnd() {}
            // A fling with negative velocityY is passed on to the list as a smooth scroll of the
            // same size; for example, -1500 scrolls the list by 1500 pixels.
            override fun onFling(parent: View?, child: View?, velocityX: Float, velocityY: Float) {
                if (velocityY < 0) {
                    findViewById<RecyclerView>(R.id.listWallPaperListAct).smoothScrollBy(
                        0, abs(velocityY).toInt(),
                        AccelerateDecelerateInterpolator()
                    )
                }
            }

            override fun onSettled() {}
        })
    }

    /**
     * Intent extra keys read in initData; whoever starts this activity must use them.
     */
    companion object {
        @JvmField
        val EXTRA_TAG_NAME: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_TAG_ID: String = StringDecoder.decode("")
    }
}
