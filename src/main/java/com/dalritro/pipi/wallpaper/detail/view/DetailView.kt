/*
 * Drives a vertically paging wallpaper detail screen. Once an activity is attached, it builds a
 * snapping RecyclerView over a DetailAdapter filled from the presenter's wallpaper list. On each
 * idle scroll it records the fully visible page, sends analytics and reactions, and now and then
 * loads a banner ad into that page's ad container. EventBus handlers update like and collect
 * counters, handle wallpaper-set refreshes, re-report the position and sometimes load an ad into
 * flCloseSetCallDialogAd. setArgs is expected before attachActivity; otherwise initViews sees null
 * args and falls back to an empty list, type 0 and empty tag names.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLifecycleManager
import unnamed.AdLoader2
import unnamed.AdTriggerEvent
import unnamed.AnalyticsTracker
import unnamed.DetailAdController
import unnamed.DetailArgsSource
import unnamed.DetailPageLifecycle
import unnamed.DetailPresenter
import unnamed.PageRefreshEvent
import unnamed.PositionedWallPaper
import unnamed.PreviewWallpaperEvent
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallPaperActionEvent
import unnamed.WallpaperCacheManager

/**
 * The host forwards its lifecycle calls through DetailPageLifecycle, and the fields below are the
 * page state shared by the scroll listeners, the EventBus handlers and those lifecycle calls.
 */
class DetailView : DetailPageLifecycle {
    /**
     * Set only in attachActivity, so any lifecycle call that reaches it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity : AppCompatActivity
    private var args : DetailPresenter? = null
    /**
     * Created in initViews, which runs before EventBus registration, so the subscriber methods
     * that read it never run before it exists.
     */
    lateinit var adapter : DetailAdapter
    /**
     * Set by onStop and cleared by onStart, so showAd runs only when the page comes back from a
     * stop and not on its first start.
     */
    var stopped = false
    /**
     * Starts at the preview list position, then follows the first fully visible item after each
     * idle scroll that finds one. PreviewWallpaperEvent reports this value again.
     */
    var currentPosition : Int = 0
    /**
     * Taken from args.position rather than the preview list position, and used only as a
     * 0-or-other switch between two scene and tab strings.
     */
    var type: Int = 0
    /**
     * Counts idle scrolls since the last slide-ad load and is compared against
     * wallpaperDetailSlideInterval.
     */
    var slideCount = 0

    override fun onResume() {
    }

    private fun initViews() {
        // A fresh list is handed to the adapter, so a null data list yields an empty page instead
        // of a null.
        val wallpapers : ArrayList<WallPaperBean> = ArrayList()
        var previewArgs = args?.wallpapers
        var datas = previewArgs?.wallpapers
        type = args?.position ?: 0
        Tag.log(StringDecoder.decode("") + datas)

        var position : Int? = previewArgs?.position
        datas?.let {
            wallpapers.addAll(it)
        }

        adapter =
            DetailAdapter(
                activity,
                type,
                args?.tagName ?: "",
                args?.wallpaperId
            )
        // The adapter is registered with WallpaperCacheManager and linked back to this view before
        // any data is set.
        WallpaperCacheManager.setDetailAdapter(adapter)
        adapter.setDetailView(this)
        val mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).adapter = adapter
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager = mLinearLayoutManager
        // PagerSnapHelper makes every fling settle on one full page, which is why
        // findFirstCompletelyVisibleItemPosition names the current wallpaper once scrolling goes
        // idle.
        PagerSnapHelper().attachToRecyclerView(activity.findViewById<RecyclerView>(R.id.detailRecyclerView))
        adapter.setList(wallpapers)
        currentPosition = position ?: 0
        // The first listener only forwards scroll state changes to the adapter; all page-level
        // work happens in the second listener.
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).addOnScrollListener(
            object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    adapter.onScrollStateChanged(recyclerView, newState)
                }
            }
        )
        activity.findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener { onCloseClicked(this, it) }

        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).addOnScrollListener(
            object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Work runs only when the list settles, so it happens once per page reached
                    // and not on every drag frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        AnalyticsTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsTracker.buildEventJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                action_type = StringDecoder.decode(""),
                                tab_name = args?.tagName ?: ""
                            )
                        )
                        this@DetailView.postReportCurrent()
                        val mLinearLayout = activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                        val firstCompletelyVisibleItemPosition = mLinearLayout.findFirstCompletelyVisibleItemPosition()
                        // The position is -1 while no item is fully visible; currentPosition then
                        // keeps its last value and nothing is reported.
                        if (firstCompletelyVisibleItemPosition != -1) {
                            currentPosition = firstCompletelyVisibleItemPosition
                            Tag.log(StringDecoder.decode("") + firstCompletelyVisibleItemPosition)
                            DetailAdController.reportPosition(activity, firstCompletelyVisibleItemPosition)
                        }
                        // With feature 278 disabled no ad loads, but slideCount still climbs.
                        if (UserManager.isFeatureEnabled(278)) {
                            // A missing interval becomes Int.MAX_VALUE, so no ad ever loads. With
                            // interval 3, the counter goes 0→1→2→3 over three settles, and the
                            // fourth settle sees 3 >= 3, resets it to 0 and loads an ad.
                            if (slideCount >= (AdConfigManager.adConfig?.wallpaperDetailSlideInterval
                                    ?: Int.MAX_VALUE)
                            ) {
                                slideCount = 0
                                val loader =
                                    AdLoader2(StringDecoder.decode(if (type == 0) "" else ""))
                                loader.name = StringDecoder.decode("")
                                loader.adWorker = AdWorker(
                                    activity,
                                    SceneAdRequest(loader.sceneId),
                                    null,
                                    object : SimpleAdListener() {
                                        // Loading is asynchronous, so the visible page is read
                                        // again here. The ad goes into whatever page is showing
                                        // when it arrives, and only if itemMap holds a view holder
                                        // for that position.
                                        override fun onAdLoaded() {
                                            DetailAdController.onAdReady()
                                            Tag.log(loader.name + StringDecoder.decode(""))
                                            val firstCompletelyVisibleItemPosition =
                                                activity.findViewById<RecyclerView>(
                                                    R.id.detailRecyclerView
                                                ).layoutManager as LinearLayoutManager
                                            val firstCompletelyVisibleItem =
                                                firstCompletelyVisibleItemPosition.findFirstCompletelyVisibleItemPosition()
                                            if (firstCompletelyVisibleItem >= 0 && WallpaperCacheManager.itemMap.containsKey(firstCompletelyVisibleItem)) {
                                                val item = WallpaperCacheManager.itemMap[firstCompletelyVisibleItem]
                                                val adContainer =
                                                    item?.holder?.itemView?.findViewById<FrameLayout>(
                                                        R.id.flDetailAd
                                                    )
                                                // The container is made visible before it is handed
                                                // over as the banner container, so the shown ad has
                                                // room to render.
                                                adContainer?.visibility = View.VISIBLE
                                                val adWorkerParams = AdWorkerParams()
                                                adWorkerParams.setBannerContainer(adContainer)
                                                loader.show(
                                                    activity,
                                                    adWorkerParams
                                                )
                                            }
                                        }

                                        // Load failure, close and show failure all go through
                                        // DetailAdController.hideAd, and successful shows need no
                                        // extra handling.
                                        override fun onAdFailed(msg: String) {
                                            Tag.log(loader.name + StringDecoder.decode(""))
                                            DetailAdController.hideAd()
                                        }

                                        override fun onAdClosed() {
                                            DetailAdController.hideAd()
                                        }

                                        override fun onAdShowFailed() {
                                            DetailAdController.hideAd()
                                        }

                                        override fun onAdShowed() {
                                        }

                                        override fun onVideoFinish() {
                                        }
                                    }
                                )
                                // load only starts the request; the listener above decides where,
                                // and whether, the ad is shown.
                                loader.load()
                            } else {
                                ++slideCount
                            }
                        } else {
                            ++slideCount
                        }
                        // Any exception here, such as a data item that is not a WallPaperBean, is
                        // swallowed so the later end-of-list check still runs. The range check
                        // also filters out -1.
                        try {
                            if (firstCompletelyVisibleItemPosition in 0 until adapter.data.size) {
                                val wallPaperBean = adapter.data[firstCompletelyVisibleItemPosition] as WallPaperBean
                                WallpaperCacheManager.submitReaction(
                                    4,
                                    wallPaperBean.id
                                )
                            }
                        } catch (e: Exception) {
                        }

                        // With 10 items the toast appears when index 9 is fully visible. With an
                        // empty list both sides are -1, so it appears then too.
                        var lastVisibleItem = mLinearLayout.findLastCompletelyVisibleItemPosition()
                        if (lastVisibleItem == mLinearLayout.itemCount - 1) {
                            ToastUtils.showShort(StringDecoder.decode(""))
                        }
                    }
                }
            }
        )
        // Jumps straight to the starting page without animation, then reports it so ad state
        // matches the opening position.
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).scrollToPosition(currentPosition)
        DetailAdController.reportPosition(activity, currentPosition)
    }

    /**
     * Scans itemMap for the first entry whose wallpaper id matches the event and changes only that
     * one. The flags are checked in the order collect, like, cancel collect, cancel like, so at
     * most one change applies per event. If no entry matches, position stays -1 and is still
     * passed to refreshDownloadProgress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        var position = -1
        for ((key, value) in WallpaperCacheManager.itemMap) {
            // Entries with no holder data are skipped rather than ending the search.
            val wallpaperBean = value?.item ?: continue
            if (wallpaperBean.id == event.wallpaperId) {
                position = key
                if (event.isCollect) {
                    wallpaperBean.collectNum = wallpaperBean.collectNum + 1
                    wallpaperBean.collectStatus = true
                    ToastUtils.showShort(StringDecoder.decode(""))
                } else if (event.isLike) {
                    wallpaperBean.likeNum = wallpaperBean.likeNum + 1
                    wallpaperBean.likeStatus = true
                    ToastUtils.showShort(StringDecoder.decode(""))
                } else if (event.isCancelCollect) {
                    wallpaperBean.collectNum = wallpaperBean.collectNum - 1
                    wallpaperBean.collectStatus = false
                    ToastUtils.showShort(StringDecoder.decode(""))
                } else if (event.isCancelLike) {
                    wallpaperBean.likeNum = wallpaperBean.likeNum - 1
                    wallpaperBean.likeStatus = false
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
                break
            }
        }
        adapter.refreshDownloadProgress(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pageRefreshEvent: PageRefreshEvent) {
        // A refresh resolves the page that is fully visible now. If that page is found, it is
        // passed with type to WallpaperCacheManager.onWallpaperSet; if the lookup fails or throws,
        // nothing is set.
        if (pageRefreshEvent.isNeedRefresh) {
            var wallPaperBean : WallPaperBean? = null
            try {
                val mLinearLayoutManager =
                    adapter.recyclerView.layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItemPosition =
                    mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisibleItemPosition >= 0 && firstCompletelyVisibleItemPosition < adapter.data.size) {
                    wallPaperBean = adapter.data[firstCompletelyVisibleItemPosition] as WallPaperBean
                }
            } catch (_: Exception) {
            }
            Tag.log(StringDecoder.decode("") + wallPaperBean?.toString())
            if (null != wallPaperBean) {
                WallpaperCacheManager.onWallpaperSet(activity,
                    type, wallPaperBean
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(positionedWallPaper: PositionedWallPaper) {
        // The event's position is reported only if its wallpaper id matches the page that is fully
        // visible now, so events about pages the user has left are ignored.
        try {
            val wallPaperBean = positionedWallPaper.wallPaper
            val position = positionedWallPaper.position
            val mLinearLayoutManager =
                adapter.recyclerView.layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition =
                mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPosition >= 0 && firstCompletelyVisibleItemPosition < adapter.data.size) {
                val wallPaperBean2 = adapter.data[firstCompletelyVisibleItemPosition] as WallPaperBean

                if (wallPaperBean.id == wallPaperBean2.id) {
                    Tag.log(StringDecoder.decode("") + wallPaperBean.designer)
                    DetailAdController.reportPosition(activity, position)
                }
            }
        } catch (_: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(previewWallpaper: PreviewWallpaperEvent) {
        // Only the instance whose activity is the top BaseActivity reacts, so detail screens lower
        // in the back stack do not report.
        if (activity is BaseActivity){
            if (activity == BaseActivity.getTopActivity()) {
                DetailAdController.reportPosition(activity, currentPosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(adTriggerEvent: AdTriggerEvent) {
        // Math.random() * 100 truncates to 0..99, and the ad loads when that value is below the
        // probability. With the default 30, values 0..29 trigger, so 30 of 100 outcomes do. A
        // probability of 0 never triggers, and 100 or more always does.
        val probability = AdConfigManager.adConfig?.closedInsetScreensProbability ?: 30
        val random = (Math.random() * 100).toInt()
        Tag.log(StringDecoder.decode("") + random + StringDecoder.decode("") + probability)
        if (random < probability) {
            AdConfigManager.loadAd(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                activity.findViewById<FrameLayout>(R.id.flCloseSetCallDialogAd)
            )
        }
    }

    /**
     * Tracks the exit before delegating to the activity's normal back handling.
     */
    private fun navigateBack() {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        activity.onBackPressed()
    }

    /**
     * Analytics are sent only when the current page has an itemMap entry, but navigateBack runs
     * whatever the result.
     */
    private fun onCloseClicked(
        view: DetailView,
        view1: View
    ) {
        // The view's own activity is read through the DetailView passed in; the click handler
        // passes this view itself.
        val mLinearLayoutManager = view.activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
        val firstCompletelyVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition >= 0 && WallpaperCacheManager.itemMap.containsKey(firstCompletelyVisibleItemPosition)) {
            val positionData = WallpaperCacheManager.itemMap[firstCompletelyVisibleItemPosition]
            val wallPaperBean = positionData?.item
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    content_id = wallPaperBean?.id.toString()
                )
            )
        }
        view.navigateBack()
    }

    /**
     * Each start reports the current page. The ad is shown again only after a stop, and only when
     * AdLifecycleManager has no pending ad.
     */
    override fun onStart() {
        postReportCurrent()
        if (stopped) {
            stopped = false
            if (!AdLifecycleManager.pendingAd) {
                DetailAdController.showAd();
            }
        }
    }

    /**
     * Pausing and preloading on stop lets onStart show an ad straight away when the page returns.
     */
    override fun onStop() {
        stopped = true;
        DetailAdController.setPaused(true);
        DetailAdController.preload();
    }

    /**
     * Unregisters from EventBus first, so no handler runs against caches and ad state that are
     * being cleared.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        WallpaperCacheManager.clearCaches();
        DetailAdController.release();
    }

    /**
     * Uses the current likeStatus to choose between reportUsage and submitReaction, both with code
     * 1. The bean is not changed here; this class changes its like counters only in the
     * WallPaperActionEvent handler.
     */
    fun toggleLike(wallPaperBean: WallPaperBean) {
        if (wallPaperBean.likeStatus) {
            WallpaperCacheManager.reportUsage(1, wallPaperBean.id)
        } else {
            WallpaperCacheManager.submitReaction(
                1,
                wallPaperBean.id
            )
        }
    }

    /**
     * Follows the same pattern as toggleLike, but uses collectStatus and code 0.
     */
    fun toggleCollect(wallPaperBean: WallPaperBean) {
        if (wallPaperBean.collectStatus) {
            WallpaperCacheManager.reportUsage(0, wallPaperBean.id)
        } else {
            WallpaperCacheManager.submitReaction(
                0,
                wallPaperBean.id
            )
        }
    }

    /**
     * Runs from onStart and after every idle scroll. The safe call skips reporting when the list
     * view cannot be found.
     */
    private fun postReportCurrent() {
        // Deferred so the first fully visible item is read after layout
        activity.findViewById<ViewGroup>(R.id.detailRecyclerView)?.post {
            reportCurrentItem(this@DetailView)
        }
    }

    /**
     * Uses the same bounds check as the scroll listener, and swallows any failure such as a bad
     * cast, so analytics can never crash the page. A missing bean sends the string "null" as
     * content_id.
     */
    private fun reportCurrentItem(view: DetailView) {
        try {
            val layoutManager = view.activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPosition in 0 until view.adapter.data.size) {
                val wallPaperBean = view.adapter.data[firstCompletelyVisibleItemPosition] as WallPaperBean?
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        content_id = wallPaperBean?.id.toString(),
                        user_type = UserManager.userType,
                        tab_type = StringDecoder.decode(if (view.type == 0) "" else "")
                    )
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The order matters here: the activity must be set before initViews uses it, and EventBus
     * registration comes last so no handler runs before the adapter and list are built.
     */
    override fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        initViews()
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action_type = StringDecoder.decode(""),
                tag_name = args?.category?.name ?: "",
                content_id = StringDecoder.decode(if (type == 0) "" else ""),
                tab_name = args?.tagName ?: ""
            )
        )
        EventBus.getDefault().register(this)
    }

    /**
     * The cast fails with ClassCastException for any DetailArgsSource that is not a
     * DetailPresenter.
     */
    override fun setArgs(args: DetailArgsSource) {
        this.args = args as DetailPresenter
    }

}
