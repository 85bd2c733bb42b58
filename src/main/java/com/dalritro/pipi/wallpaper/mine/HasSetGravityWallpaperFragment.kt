/*
 * Shows a paged two-column grid of gravity wallpapers that the presenter loads and the user can
 * open for preview. initData builds the adapter and registers for EventBus events, and initView
 * attaches the adapter to the grid. setListeners wires pull-to-refresh, item clicks and load-more,
 * and refresh and load-more both end in loadData. The presenter answers through onGravitiesLoaded
 * or onRequestFailed, and the shared page counter decides whether a result replaces the grid or is
 * appended to it. Wallpaper action events update like and collect counts on a matching item in
 * place.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.adapter.GravityWallpaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_has_set_wallpaper.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryPageListener
import unnamed.GravityCallback
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperPresenter

class HasSetGravityWallpaperFragment : BaseFragment(), GravityCallback {
    /**
     * Created in initData, so initView and setListeners need initData to have run first.
     */
    lateinit var adapter: GravityWallpaperListAdapter
    private val presenter by lazy { WallPaperPresenter(this) }
    var list = ArrayList<WallPaperBean>()

    /**
     * Next page to request. It starts at 1, refresh resets it to 1, and it only advances after a
     * full page arrives.
     */
    var page = 1
    private var pageSize = 10

    override fun getLayoutId() = R.layout.fragment_has_set_wallpaper


    private fun getSourceKey(): String {
        return StringDecoder.decode("")
    }

    private fun getEmptyText(): String {
        return StringDecoder.decode("")
    }

    /**
     * Requesting page 1 makes onGravitiesLoaded replace the grid rather than append to it.
     */
    private fun resetAndLoad() {
        page = 1
        loadData()
    }

    override fun initData() {
        super.initData()
        adapter = GravityWallpaperListAdapter()
        adapter.loadMoreModule.loadMoreView = CategoryPageListener(requireContext(), getSourceKey())
        // Load-more starts once the user scrolls to within one page's worth of items of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // Paired with the unregister in onDestroy. Without this call, onMessageEvent would never
        // receive events.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        srlWallPaperList.setRefreshHeader(ClassicsHeader(requireContext()))
        rcvWallpaperListFrag.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBean: WallPaperActionEvent) {
        // Stays -1 when no shown item has the event's wallpaper id.
        var changeIndex = -1
        // The loop breaks after the first matching item, so only that item changes. At most one
        // flag is applied, checked in the order collect, like, cancel collect, cancel like.
        for ((index, item) in adapter.data.filterIsInstance<WallPaperBean>().withIndex()) {
            if (item.id == eventBean.wallpaperId) {
                changeIndex = index
                if (eventBean.isCollect) {
                    item.collectNum += 1
                    item.collectStatus = true
                } else if (eventBean.isLike) {
                    item.likeNum += 1
                    item.likeStatus = true
                } else if (eventBean.isCancelCollect) {
                    item.collectNum -= 1
                    item.collectStatus = false
                } else if (eventBean.isCancelLike) {
                    item.likeNum -= 1
                    item.likeStatus = false
                }
                Tag.logTertiary(StringDecoder.decode("") + item)
                break
            }
        }
        adapter.notifyItemChanged(changeIndex)
    }

    override fun loadData() {
        super.loadData()
        presenter.loadGravityBeans(page, pageSize)
    }

    override fun onGravitiesLoaded(list: ArrayList<GravityBean>) {
        // On page 1 the result replaces every item, and an empty result shows the empty-list
        // layout. The empty view is skipped when the fragment has no context.
        if (page == 1) {
            finishRefresh()
            adapter.setList(list)
            if (list.size == 0) {
                if (context != null) {
                    val emptyView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    tvEmptyForWallpaperList.text = getEmptyText()
                    adapter.setEmptyView(emptyView)
                }
            }
        } else {
            adapter.addData(list)
        }
        // A full page means more may follow. With pageSize 10, ten items move page to 2, while
        // seven items end load-more and leave page unchanged.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Stops both the refresh and load-more indicators and ignores any error from doing so. A
     * failed first page shows the same empty-list layout as an empty result.
     */
    override fun onRequestFailed(code: Int) {
        try {
            finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        } catch (e: Exception) {
        }
        if (page == 1) {
            if (context != null) {
                val emptyView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyForWallpaperList.text = getEmptyText()
                adapter.setEmptyView(emptyView)
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        srlWallPaperList.setOnRefreshListener { resetAndLoad() }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GravityBean
            val intent = Intent(context?.applicationContext!!, GravityPreviewActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), item)
            context?.startActivity(intent)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        
    }

    /**
     * Exceptions from stopping the refresh header are swallowed, so callers need not check the
     * header's state first.
     */
    fun finishRefresh() {
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }

    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
}
