/*
 * Shows one popular wallpaper in a horizontal, page-snapping list and lets the user apply it as a
 * live wallpaper. initView sets up the list and shows a loading dialog. initData logs an analytics
 * event, stores a false preference flag, attaches this view to the presenter and binds the
 * adapter. onViewsReady asks the presenter to load; its result arrives in onPopularLoaded or
 * onLoadEmpty, which hide the dialog and fill the list or show an empty view. onSetWallpaper
 * applies the cached file or downloads it first, and onDestroy releases the adapter's player.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import kotlinx.android.synthetic.main.activity_popular_recommend.*
import unnamed.LoadingDialogManager
import unnamed.AnalyticsTracker
import unnamed.PopularView
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallpaperCacheManager

/**
 *    desc   : 人气壁纸
 */
class PopularRecommendActivity : BaseActivity(), PopularView {

    /**
     * These values live in the companion, so every instance of the activity shares them;
     * setPopularEnabled writes only autoPlay.
     */
    companion object {
        var autoPlay: Boolean = false
        var muted: Boolean = false
        /**
         * 2 * 60 * 1000 = 120000 milliseconds.
         */
        var timeoutMillis: Long = 2 * 60 * 1000//默认2分钟

        /** Switches the popular recommendation (its autoplay) on or off. */
        fun setPopularEnabled(enabled: Boolean) {
            autoPlay = enabled
        }
    }

    /**
     * The adapter owns the video player, so onDestroy below must release it through the adapter.
     */
    private val adapter: PopularRecommendAdapter = PopularRecommendAdapter()
    private var presenter: HomePresenter = HomePresenter()

    override fun initData() {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                label = StringDecoder.decode("")
            )
        )
        SPUtils.getInstance().put(StringDecoder.decode(""), false)
        presenter.attachView(this)
        popularRecyclerView.adapter = adapter
    }

    override fun onPopularLoaded(data: PopularRecommendBean) {
        LoadingDialogManager.hide(this)
        // Only the first wallpaper is shown: a list of five still yields a single page. A null or
        // empty list falls through to the empty view instead.
        if (data.wallpaperList != null && data.wallpaperList!!.size > 0) {
            val temp = ArrayList<WallPaperBean>()
            temp.add(data.wallpaperList!![0])
            adapter.setList(temp)
        } else {
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                .text =
                getEmptyText()
            adapter.setEmptyView(emptyView)
        }
    }

    private fun getEmptyText(): String {
        return StringDecoder.decode("")
    }

    /**
     * Builds the same empty view as the empty branch of onPopularLoaded; the code argument is not
     * used.
     */
    override fun onLoadEmpty(code: Int) {
        LoadingDialogManager.hide(this)
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            .text =
            getEmptyText()
        adapter.setEmptyView(emptyView)
    }

    override fun onViewsReady() {
        presenter.loadPopular()
    }

    override fun initView() {
        super.initView()

        popularRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // This dialog stays up until onPopularLoaded or onLoadEmpty hides it.
        LoadingDialogManager.show(activity = this)
        // With the snap helper, each fling settles on exactly one item, so the horizontal list
        // behaves like a pager.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(popularRecyclerView)
        popularRecommendClose.setOnClickListener {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            finish()
        }
        popularRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Appends the numeric scroll state to the logged text.
                Tag.logWithTag(StringDecoder.decode("") + newState)
            }
        })

    }

    override fun getLayoutId(): Int = R.layout.activity_popular_recommend


    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown and stops and frees the player that convert created.
        adapter.onDestroy()
    }

    /**
     * Works on list[0], which is the only item onPopularLoaded ever puts into the adapter; an
     * empty adapter only shows a toast.
     */
    fun onSetWallpaper(view: View) {
        val list = adapter.data
        if (list.size > 0) {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            val wallPaperBean = list[0]
            // A cached file lets the wallpaper be applied at once; otherwise the progress view is
            // shown and the download path applies it later.
            if (File(WallpaperCacheManager.wallpaperCachePath(application, wallPaperBean)).exists()) {
                WallpaperCacheManager.setAsLiveWallpaper(wallPaperBean, this, 1)
            } else {
                detailProgress.visibility = View.VISIBLE
                downloadWallpaper(wallPaperBean)
            }
        } else {
            Toast.makeText(
                applicationContext, StringDecoder.decode(""), Toast.LENGTH_SHORT
            ).show()
        }

    }



    private fun downloadWallpaper(wallPaperBean: WallPaperBean) {
        DownloadHelper.download(
            applicationContext,
            wallPaperBean,
            object : DownloadHelper.DownloadListener {
                // After a download, the wallpaper is applied only if the cache path now holds a
                // regular file; otherwise the progress view is hidden and nothing else happens.
                override fun onSuccess(wallPaperBean: WallPaperBean) {
                    detailProgress.visibility = View.GONE
                    if (File(WallpaperCacheManager.wallpaperCachePath(application, wallPaperBean)).isFile) {
                        WallpaperCacheManager.setAsLiveWallpaper(wallPaperBean, this@PopularRecommendActivity, 1)
                    }


                }

                // Download progress is not shown; the progress view stays visible but does not
                // change.
                override fun onProgress(downloadProgress: Int, total: Int) {
                }

                override fun onFailure() {
                    // The failure branch switches to the UI thread before it touches the progress
                    // view and shows the toast.
                    runOnUiThread {
                        detailProgress.visibility = View.GONE
                        Toast.makeText(
                            this@PopularRecommendActivity.applicationContext, StringDecoder.decode(""), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }
}
