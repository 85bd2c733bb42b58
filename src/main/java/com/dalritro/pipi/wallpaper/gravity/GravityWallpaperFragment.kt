/*
 * Shows a paged, three-column grid of gravity wallpapers with a three-image header, and opens a
 * preview screen for a tapped item. initData attaches the presenter to this fragment as its
 * GravityView and wires the grid; loadData then asks the presenter for the current page. Results
 * come back through onDataLoaded or onLoadFailed. The shared page counter moves forward only after
 * a non-empty page arrives, so a failed request retries the same page. More loads are started by
 * the load-more module near the list end or by tapping the no-network view.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper.*
import unnamed.AnalyticsTracker
import unnamed.CategoryPageListener
import unnamed.GravityView
import com.bumptech.glide.Glide as ImageLoader
import unnamed.StringDecoder

class GravityWallpaperFragment : BaseFragment(), GravityView {
    private val adapter = GravityAdapter()
    /**
     * One-based page to request next; advanced only in onDataLoaded.
     */
    private var page: Int = 1
    /**
     * Must be attached in initData before any loadData call, so that results reach this fragment.
     */
    private val presenter = HomePresenter()
    private var headerView: GravityHeadView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_gravity_wallpaper
    }

    private fun pageTag(): String = StringDecoder.decode("")

    private fun pageName(): String = StringDecoder.decode("")

    override fun initData() {
        presenter.attachView(this)
        activity?.let {
            ImageLoader.with(it)
                .load(R.mipmap.ic_vip_card)
                .centerCrop()
                .into(imgHomeVip)
            // The header holds the application context rather than the activity.
            headerView = GravityHeadView(it.applicationContext)
            headerView?.attach(flDetailVideoAd, this)
            // The header is added before the adapter is set on the list, so it sits above every
            // grid item.
            adapter.addHeaderView(headerView!!)
        }
        recyclerView4D.layoutManager = GridLayoutManager(context, 3)
        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode("")))
                    val layoutManagerGrid = recyclerView4D.layoutManager
                    val layoutManager = layoutManagerGrid as GridLayoutManager
                    val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalCount = layoutManager.itemCount

                    // Runs only when the last item is fully visible and the load-more module has
                    // already reached End.
                    if (lastPosition == totalCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                    }
                }
            }
        })
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(context?.applicationContext!!, pageName())
        // Makes the load-more module start loading while the user is still a few items from the
        // end.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        recyclerView4D.adapter = adapter
        // Tapping the no-network view retries the same page, because page was not advanced on
        // failure.
        clNoNetRoot.setOnClickListener {
            loadData()
        }
    }

    override fun initView() {
        adapter.setOnItemClickListener { adapter, _, position ->
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            val bean = adapter.data[position] as GravityBean
            val intent = Intent(context?.applicationContext!!, GravityPreviewActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), bean)
            context?.startActivity(intent)
        }
        imgHomeVip.setOnClickListener {
            startActivity(Intent(requireContext(), GrantVipAct::class.java))
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        }
    }

    override fun onDataLoaded(data: ArrayList<GravityBean>) {
        // Presenter callbacks can arrive after the view is gone, when the synthetic view
        // references would be null.
        if (view == null) return
        if (page == 1 && data.size >= 3) {
            // The first three items of the first page fill the header.
            headerView?.setGravityHeaderImage1(data[0])
            headerView?.setGravityHeaderImage2(data[1])
            headerView?.setGravityHeaderImage3(data[2])
            // Removal goes from the highest index down, so earlier indices do not shift. With 10
            // items, 0 to 2 fill the header and 7 go to the grid.
            data.removeAt(2)
            data.removeAt(1)
            data.removeAt(0)
            // setNewData replaces the list for the first page, and addData appends later pages.
            adapter.setNewData(data)
        } else {
            adapter.addData(data)
        }
        // Checked after the header items are removed, so a first page of exactly 3 items ends
        // paging.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot.visibility = View.GONE
    }

    override fun loadData() {
        presenter.loadGravities(page)
    }

    override fun onLoadFailed(code: Int) {
        if (view == null) return
        // A first-page failure shows the no-network view, while a later page marks only the
        // load-more row as failed.
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
