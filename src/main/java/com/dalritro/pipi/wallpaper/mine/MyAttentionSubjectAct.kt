/*
 * Lists tag groups in a vertical pull-to-refresh list that loads more pages as it scrolls. The
 * groups come from WallPaperPresenter.loadTagGroups, which calls back onDataLoaded or
 * onLoadFailed. pageNum is the shared paging cursor: a refresh resets it to 1, and each full page
 * advances it. Every loaded group gets an extra WallPaperBean(4) appended to its inner list before
 * display.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_my_attention_subject.*
import unnamed.CategoryPageListener
import unnamed.StringDecoder
import unnamed.TagGroupView
import unnamed.WallPaperPresenter

class MyAttentionSubjectAct : BaseActivity(), TagGroupView {

    private val presenter by lazy { WallPaperPresenter(this) }
    /**
     * The next page to request. It starts at 1 and grows by one after each response holding at
     * least pageSize groups.
     */
    var pageNum = 1
    /**
     * Also the threshold onDataLoaded uses to decide whether another page may exist.
     */
    var pageSize = 4
    private val hotSubjectAdapter by lazy { HotSubjectAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_attention_subject
    }

    override fun initData() {
        super.initData()
        tvTitle.text = StringDecoder.decode("")
    }

    override fun initView() {
        super.initView()
        srl.setRefreshHeader(ClassicsHeader(this))
        rcvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcvList.adapter = hotSubjectAdapter
        hotSubjectAdapter.loadMoreModule.loadMoreView = CategoryPageListener(this, StringDecoder.decode(""))
    }

    override fun bindBackListener() {
        super.bindBackListener()
        // A pull always restarts from page 1 through resetAndLoad, while load-more calls
        // onViewsReady with the current pageNum.
        srl.setOnRefreshListener {
            resetAndLoad()
        }
        hotSubjectAdapter.loadMoreModule
            .setOnLoadMoreListener {
                onViewsReady()
            }
    }


    /**
     * 重置分页页码并加载数据
     */
    private fun resetAndLoad() {
        pageNum = 1
        onViewsReady()
    }

    /**
     * 加载数据
     */
    override fun onViewsReady() {
        super.onViewsReady()
        // Sends pageNum as it stands. The page number advances only in onDataLoaded, so a second
        // call before a response asks for the same page again.
        presenter.loadTagGroups(pageNum, pageSize)
    }

    override fun onDataLoaded(list: ArrayList<TagGroupBean>?) {
        // Groups whose inner list is null get nothing appended.
        list?.forEach {
            it.list?.add(WallPaperBean(4))
        }
        // Page 1 replaces the whole adapter content and ends the refresh animation; later pages
        // are appended.
        if (pageNum == 1) {
            finishRefreshing()
            hotSubjectAdapter.setList(list)
            // A null list fails this size check, so null clears the adapter without installing the
            // empty view.
            if (list?.size == 0) {
                val emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    StringDecoder.decode("")
                hotSubjectAdapter.setEmptyView(emptyView)
            }
        } else {
            list?.let {
                hotSubjectAdapter.addData(it)
            }
        }
        // With pageSize 4, a page of 4 marks load-more complete and moves pageNum from 1 to 2. A
        // page of 3, or a null list, ends load-more.
        if ((list?.size ?: 0) >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            pageNum++
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        srl?.finishRefresh()
        // Only a first-page failure clears the list. In every case load-more is marked failed and
        // pageNum is unchanged, so a retry asks for the same page.
        if (pageNum == 1) {
            hotSubjectAdapter.setList(null)
        }
        hotSubjectAdapter.loadMoreModule.loadMoreFail()
    }

    private fun finishRefreshing() {
        srl?.finishRefresh()
    }

}
