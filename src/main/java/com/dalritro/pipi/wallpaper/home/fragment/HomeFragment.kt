/*
 * Shows wallpaper categories as tabs tied to a ViewPager2, under a header whose background and
 * analytics parameters depend on headerStyle. The lifecycle runs in order: initData registers with
 * EventBus and builds the presenter and adapter, then initView attaches the adapter and builds the
 * TabLayoutMediator, and initListener and initTabs add click and tab-selection handlers.
 * refreshData asks the presenter for categories, and the presenter answers through showNoNet or
 * showCategories. showCategories fills the shared categories list, creates one page fragment per
 * category and re-attaches the mediator so the tabs are rebuilt. Each tab view stores its position
 * as a tag, which the selection listener reads back to set currentCategory.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.CategoryView
import com.bumptech.glide.Glide as ImageLoader
import unnamed.MessageEvent
import unnamed.OnCategorySelectListener
import unnamed.StringDecoder

class HomeFragment : BaseFragment(), CategoryView {

    /**
     * Created in initView. showCategories detaches and re-attaches it so the tabs are built again
     * from categories, and touching it before initView throws because it is lateinit.
     */
    lateinit var tabMediator: TabLayoutMediator

    /**
     * Updated on every tab selection and passed to the category popup so the popup opens on the
     * current tab.
     */
    var selectedTabIndex = 0

    lateinit var presenter: HomePresenter

    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    /**
     * Filled only by showCategories. The mediator callback and onTabSelected both index into it,
     * which is why each checks the index against its size first.
     */
    private val categories = arrayListOf<CategoryBean>()

    /**
     * The same list instance is handed to the adapter here and again in showCategories, so pages
     * appear only after that call adds to it.
     */
    private val fragments = mutableListOf<Fragment>()

    var headerStyle = 0 // 默认 0  1： 静态

    /**
     * Set to the first loaded category and then to each selected tab's category. Its name becomes
     * the label of the tab-selection tracking events.
     */
    var currentCategory: CategoryBean? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home
    }

    override fun initData() {
        super.initData()
        // EventBus registration needs at least one @Subscribe method, which onMessageEvent
        // provides. The matching unregister is in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        pagerAdapter =
            ViewPagerFragmentAdapter(this).setFragments(fragments)

    }

    override fun initView() {
        super.initView()
        // 设置标题栏背景
        when (headerStyle) {
            // Any headerStyle other than 0 or 1 leaves the header background as the layout defines
            // it.
            0 -> requireView().findViewById<FrameLayout>(R.id.flHomeHeader).setBackgroundResource(R.mipmap.bg_home_header)
            1 -> requireView().findViewById<FrameLayout>(R.id.flHomeHeader).setBackgroundResource(R.mipmap.bg_static_header)
        }
        requireView().findViewById<ViewPager2>(R.id.vpHome).run {
            adapter = pagerAdapter
            // Keeps two pages on each side of the visible one created, so neighbouring category
            // lists are not rebuilt on every swipe.
            offscreenPageLimit = 2
        }

        // 构建或者的TabLayout和ViewPager的适配关系
        tabMediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            val context = this.context ?: return@TabLayoutMediator
            // A position with no matching category leaves the tab without a custom view, and both
            // selection callbacks return early for such tabs.
            if (position >= categories.size) {
                return@TabLayoutMediator
            }
            val tabParent = LayoutInflater.from(context)
                .inflate(R.layout.layout_homt_tab_item, null)
            tabParent.findViewById<TextView>(R.id.tvTabItem).text = categories[position].name
            // The position is stored as the tag so onTabSelected can map the tab back to
            // categories.
            tabParent.tag = position
            tab.customView = tabParent
        }

        // 设置VIP入口图片
        ImageLoader.with(context ?: return).asBitmap()
            .load(R.mipmap.ic_vip_card).into(requireView().findViewById<ImageView>(R.id.imgHomeVip))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        super.initListener()
        // 唤醒悬浮列表
        requireView().findViewById<ImageView>(R.id.imgHomeMore).setOnClickListener {
            // Each tap reports an analytics event, with one parameter chosen by headerStyle,
            // before the popup opens.
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (headerStyle == 0) "" else ""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The popup receives the selected index before it becomes visible.
            requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
                .withPosition(selectedTabIndex).setVisibility(View.VISIBLE)
        }
        // 跳转到会员开通界面
        requireView().findViewById<ImageView>(R.id.imgHomeVip).setOnClickListener {
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (headerStyle == 0) "" else ""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(
                Intent(
                    requireContext(),
                    GrantVipAct::class.java
                )
            )
        }
        // 搜索
        requireView().findViewById<FrameLayout>(R.id.flSearch).setOnClickListener {
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (headerStyle == 0) "" else ""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(
                Intent(
                    requireContext(),
                    SearchActivity::class.java
                )
            )
            // The transition override must follow startActivity for the new screen to use these
            // animations.
            requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
    }

    override fun refreshData() {
        super.refreshData()
        // The presenter gets headerStyle so the right category set loads, and the result comes
        // back through showNoNet or showCategories.
        presenter.loadCategories(headerStyle)
    }

    override fun initTabs() {
        super.initTabs()

        // A choice in the popup is routed through selectTab, so it runs the same onTabSelected
        // path as a direct tap.
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
            ?.onSelectListener = (object : OnCategorySelectListener {
                override fun onSelect(position: Int) {
                    requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectTab(
                        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position)
                    )
                }
            })
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    try {
                        // If the tag is not an Int, the cast throws, the exception is swallowed
                        // and currentCategory keeps its previous value.
                        val index = tab.customView?.tag as Int
                        currentCategory = if (index < categories.size) categories[index] else null
                    } catch (e: Exception) {
                    }
                    // 打点
                    if (MainActivity.currentTabIndex == 0 && headerStyle == 0) {
                        AnalyticsTracker.track(
                            StringDecoder.decode(""),
                            AnalyticsTracker.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                actionType = StringDecoder.decode(""),
                                label = currentCategory?.name ?: ""
                            )
                        )
                    }
                    if (MainActivity.currentTabIndex == 2 && headerStyle == 1) {
                        AnalyticsTracker.track(
                            StringDecoder.decode(""),
                            AnalyticsTracker.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                actionType = StringDecoder.decode(""),
                                label = currentCategory?.name ?: ""
                            )
                        )
                    }
                    // The selected tab shows its indicator image and selected colour, and
                    // onTabUnselected reverses both.
                    tab.customView?.run {
                        findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvTabItem)
                            ?.setTextColor(context.getColor(R.color.tab_selected))
                    }
                    // tab.position is used here rather than the tag, so the index is set even when
                    // the tag cast failed above.
                    selectedTabIndex = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    tab.customView?.run {
                        findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvTabItem)
                            ?.setTextColor(context.getColor(R.color.tab_normal))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })

        // 点击刷新
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).run {
            // Tapping the no-network overlay retries the load, and a successful load hides the
            // overlay in showCategories.
            setOnClickListener {
                refreshData()
            }
        }
    }

    private fun isDefaultHeader(): Boolean {
        return headerStyle == 0
    }

    /**
     * The code argument is ignored, and any failure only reveals the overlay.
     */
    override fun showNoNet(code: Int) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.run {
            visibility = android.view.View.VISIBLE
        }
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.run {
            visibility = android.view.View.GONE
        }
        // 将默认显示的标签位置显示在顶部
        var defaultIndex = 0
        // Finds the first category flagged defaultShow and falls back to 0. For flags [false,
        // true, true], defaultIndex becomes 1.
        for (i in list.indices) {
            if (list.get(i).defaultShow) {
                defaultIndex = i
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        if (list.isNotEmpty()) {
            // This first category stays current until the deferred setCurrentItem below triggers a
            // tab selection.
            currentCategory = list[0]
        }
        // 添加全部类目
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.run {
            setTabs(list)
        }
        // The mediator is detached before the adapter changes and attached after it, so tabs are
        // created for the new page count and categories.
        tabMediator.detach()

        // 赋予数据对应ViewPager的位置
        for (index in list.indices) {
            // Each page fragment gets its category and the header style, so page index i shows
            // list[i].
            fragments.add(
                WallpaperListFragment().withCategory(list[index])
                    .withTabType(headerStyle)
            )
        }
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        tabMediator.attach()

        // 将默认类目显示在顶部
        view?.findViewById<ViewPager2>(R.id.vpHome)?.post {
            view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(defaultIndex, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builder-style setter that returns this for chaining. It must run before initView and
     * refreshData, because both read headerStyle.
     */
    fun withHeaderStyle(headerStyle: Int): HomeFragment {
        this.headerStyle = headerStyle
        return this
    }


    /**
     * Subscribes on the main thread, but the handler body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
    }

}
