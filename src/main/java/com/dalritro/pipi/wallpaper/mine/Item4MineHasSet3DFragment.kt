/*
 * Shows a horizontal list of gravity items fetched by the presenter with fixed arguments, and
 * reloads that list whenever a GravityEvent is posted. An empty result or a failed request puts up
 * an empty view. Tapping any item opens HasSetHistoryActivity. The fragment is registered on
 * EventBus in initData and unregistered in onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecryptor

class Item4MineHasSet3DFragment : com.dalritro.pipi.wallpaper.base.BaseFragment(), unnamed.GravityCallback {

    private val presenter: unnamed.WallPaperPresenter by lazy { unnamed.WallPaperPresenter(this) }
    /**
     * Lazy creation lets initView and setListeners share one adapter whatever their order.
     */
    val adapter: HasSet3DListAdapter by lazy { HasSet3DListAdapter() }

    var position: Int = 0

    /**
     * Returns this so it can be chained right after construction.
     */
    fun withPosition(position: Int): Item4MineHasSet3DFragment {
        this.position = position
        return this
    }

    private fun showEmptyView() {
        // Inflated with no parent; the adapter shows it in place of rows.
        val footerView = LayoutInflater.from(context).inflate(R.layout.empty_mine_set_wallpaper_history, null)
        adapter.setEmptyView(footerView)
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        val ctx = context
        // Attaching is skipped when there is no context.
        if (ctx != null) {
            requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: unnamed.GravityEvent) {
        // The event's contents are ignored, and any GravityEvent triggers a full reload.
        loadData()
    }

    override fun loadData() {
        super.loadData()
        // Every call uses the same arguments, so a result replaces the list instead of adding to
        // it.
        presenter.loadGravityBeans(1, 3)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_item_4_mine_has_set
    }

    override fun onGravitiesLoaded(dataList: ArrayList<GravityBean>) {
        // An empty result keeps whatever rows the adapter already has and only sets the empty
        // view.
        if (dataList.size != 0) {
            adapter.setNewData(dataList)
        } else {
            showEmptyView()
        }
    }

    override fun onRequestFailed(code: Int) {
        showEmptyView()
    }

    override fun setListeners() {
        super.setListeners()

        // Every item opens the same screen with the same int extra, 2, whichever item is tapped.
        adapter.setOnItemClickListener { _, _, _ ->
            val intent = Intent(requireContext(), HasSetHistoryActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), 2)

            startActivity(intent)
        }
    }

}
