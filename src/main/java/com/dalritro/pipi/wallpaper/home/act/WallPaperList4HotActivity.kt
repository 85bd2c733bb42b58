/*
 * Shows the hot wallpaper topic screen: a vertical list of tag groups, each holding wallpapers,
 * under a header of wrapping tag chips. Once views are ready a loading dialog appears and
 * HomePresenter is asked for data. Its answers arrive through the HotListView callbacks, which
 * fill the list and header adapters, and either the list callback or postError hides the loader.
 * While registered on EventBus, between initData and onDestroy, the activity patches collect and
 * like counts in the loaded groups.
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
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotListHeaderAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter as HotTagAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.WallPaperActionEvent as CollectLikeEvent
import unnamed.HotListView
import unnamed.LoadingDialogManager
import unnamed.AnalyticsTracker as StatTracker

class WallPaperList4HotActivity: BaseActivity(),HotListView {

    /**
     * Created in initData; the safe calls in onViewsReady do nothing while it is still null.
     */
    var presenter:HomePresenter?=null

    var adapter : HotTagAdapter = HotTagAdapter()
    private var headerAdapter = HotListHeaderAdapter()

    /**
     * ROW with WRAP and FLEX_START lays the chips left to right from the start edge and begins a
     * new line when one is full.
     */
    private fun initHeadView() {
        val headView = LayoutInflater.from(this).inflate(R.layout.header_wallpaper_list_for_hot_list, null)
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        headView.findViewById<RecyclerView>(R.id.rcvListHot).layoutManager = flexboxLayoutManager
        headView.findViewById<RecyclerView>(R.id.rcvListHot).adapter = headerAdapter
        adapter.addHeaderView(headView)
    }

    override fun execHotListData(data: ArrayList<TagGroupBean>) {
        LoadingDialogManager.hide(this)
        // Each group with a non-null list gets a WallPaperBean(4) appended at its end, so a group
        // of 6 wallpapers is bound with 7 entries; groups whose list is null are passed on
        // untouched.
        for (item in data) {
            var list = item.list?:continue
            list?.add(WallPaperBean(4))
        }
        adapter.setNewInstance(data)
    }

    /**
     * Replaces the header chips wholesale and leaves the loading dialog as it is.
     */
    override fun execHotTag(data: ArrayList<TagGroupBean>) {
        headerAdapter.setNewInstance(data)
    }

    override fun initData() {
        super.initData()

        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0","热门壁纸专题",event = "曝光"))

        EventBus.getDefault().register(this)
        presenter = HomePresenter()
        presenter?.attachView(this)
    }

    override fun initEvent() {
        super.initEvent()
        // The lambda's adapter is the header adapter, so position indexes the chip tag groups; the
        // tapped group's id and name travel as extras.
        headerAdapter.setOnItemClickListener { adapter, view, position ->
            val tagGroup = adapter.data[position] as TagGroupBean

            StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0","热门壁纸专题","标签","点击","${tagGroup.name}"))

            val intent = Intent(this,WallPaperListByTagActivity::class.java)
            intent.putExtra("target_list_tag_id",tagGroup.id)
            intent.putExtra("target_list_tag_name",tagGroup.name)
            this.startActivity(intent)
        }

        findViewById<RecyclerView>(R.id.rcvList4Tag).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs every time scrolling comes to rest, so each finished scroll or fling
                // records one slide event.
                if ( newState == RecyclerView.SCROLL_STATE_IDLE ){
                    StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0","热门壁纸专题",event = "滑动"))
                }
            }
        })

    }

    override fun initView() {
        super.initView()
        initHeadView()
        // A blank View becomes a second header after the tag header.
        adapter.addHeaderView(View(this@WallPaperList4HotActivity))
        findViewById<RecyclerView>(R.id.rcvList4Tag).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rcvList4Tag).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: CollectLikeEvent) {
        // Each group is searched; break ends the search only within the current group, so a
        // wallpaper present in two groups is updated in both.
        var all = adapter.data
        for (item in all){
            var list = item.list?:continue
            for (index in 0 until list.size){
                var itemIn = list[index]
                if(itemIn.id == message.wallpaperId) {
                    // Only the first true flag applies, checked as collect, like, cancel collect,
                    // cancel like: collectNum 7 with isCollect becomes 8, even if isLike is also
                    // set.
                    if(message.isCollect){
                        itemIn.collectNum += 1
                        itemIn.collectStatus = true
                    }else if(message.isLike){
                        itemIn.likeNum += 1
                        itemIn.likeStatus = true
                    }else if(message.isCancelCollect){
                        itemIn.collectNum -= 1
                        itemIn.collectStatus = false
                    }else if(message.isCancelLike){
                        itemIn.likeNum -= 1
                        itemIn.likeStatus = false
                    }
                    break
                }
            }
        }
        // Rebinds the whole list, since the changed positions are not tracked.
        adapter.notifyDataSetChanged()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        LoadingDialogManager.show(activity = this)
        presenter?.loadTagGroups(0, 1)
        presenter?.loadTagGroupsByType()
    }

    override fun postError() {
        LoadingDialogManager.hide(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_wall_paper_list4_hot

    override fun isStatusBarLightMode(): Boolean = false
}
