/*
 * Shows a horizontal strip of wallpapers for one category, fetched through WallPaperPresenter,
 * which calls back onDataLoaded or onRequestFailed. categoryId must be set, through withCategoryId
 * or directly, before loadData runs. The same id filters incoming PopularDisabledEvent messages
 * and is forwarded to HasSetHistoryActivity on an item tap. The fragment stays an EventBus
 * subscriber from initData until onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_item_4_mine_has_set.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PopularDisabledEvent
import unnamed.StringDecoder
import unnamed.WallPaperListView2
import unnamed.WallPaperPresenter

class Item4MineHasSetFragment : BaseFragment(), WallPaperListView2 {

    private val minePresenter by lazy { WallPaperPresenter(this) }
    val adapter by lazy { HasSetListAdapter() }
    /**
     * Defaults to 0. Requests, event filtering and clicks all read the value held at call time, so
     * a later change affects only later loads and taps.
     */
    var categoryId = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_item_4_mine_has_set
    }

    override fun initData() {
        super.initData()
        // Pairs with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so initData must run only once per instance.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        context?.let {
            // The layout manager and adapter are attached only when a context exists; without one
            // the list stays unbound.
            rcvList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            rcvList.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread so loadData can touch the adapter. Events for other categories
     * are ignored: with categoryId 5, an event carrying 3 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myEvent: PopularDisabledEvent) {
        if (myEvent.categoryId == categoryId) {
            loadData()
        }
    }


    override fun loadData() {
        super.loadData()
        // Passes the fixed arguments 1 and 3 together with the current categoryId.
        minePresenter.loadWallPapers(1, 3, categoryId)
    }

    override fun initListener() {
        super.initListener()
        // Every item opens the same history screen, and the intent carries only categoryId, not
        // the tapped item.
        adapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(requireContext(), HasSetHistoryActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), categoryId)
            startActivity(intent)
        }
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        // An empty result leaves the adapter's current data untouched and only installs the empty
        // view.
        if (list.size == 0) {
            showEmptyView()
        } else {
            adapter.setList(list)
        }
    }

    override fun onRequestFailed(code: Int) {
        showEmptyView()
    }

    /**
     * 显示空布局
     */
    private fun showEmptyView() {
        // Inflated with a null parent, so the root's layout params are not applied during
        // inflation.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_mine_set_wallpaper_history, null)
        adapter.setEmptyView(emptyView)
    }

    /**
     * Returns this so it can be chained, e.g. Item4MineHasSetFragment().withCategoryId(7).
     */
    fun withCategoryId(id: Int): Item4MineHasSetFragment {
        this.categoryId = id
        return this
    }
}
