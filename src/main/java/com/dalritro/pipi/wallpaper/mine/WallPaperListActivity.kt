/*
 * Shows two wallpaper lists for one key, read from the launching intent, as pages of a ViewPager2
 * with a tab strip above them. initData builds two list fragments that share the key and differ
 * only in page type (0 and 1), and wraps them in the pager adapter. initView titles the screen
 * from the key, binds the adapter and uses TabLayoutMediator to give each tab a custom view. The
 * listener added in bindBackListener then restyles tabs as the selection moves. initView reads
 * tabKey and pagerAdapter, so initData must have run before it.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.StringDecoder

class WallPaperListActivity : BaseActivity() {

    /**
     * Indexed by tab position in the mediator callback, so it needs one entry per page; there are
     * two, one for each fragment added in initData.
     */
    private val tabTitles: Array<String> = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""))

    lateinit var tabMediator: TabLayoutMediator

    /**
     * Maps the intent key to the screen heading; a key that matches no branch gets the else text.
     */
    private fun localizeTitle(source: String): String {
        return when (source) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    /**
     * Stays empty when the intent has no such extra, because a null extra falls back to an empty
     * string.
     */
    var tabKey = ""

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getLayoutId(): Int {
         return R.layout.activity_wall_paper_list_mine
    }

    override fun initData() {
        super.initData()
        tabKey = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // The same keyword goes to both pages; the page type is what each fragment passes to its
        // adapter and its load request.
        fragments.add(WallpaperList4MineFragment().withKeyword(tabKey).withPageType(0))
        fragments.add(WallpaperList4MineFragment().withKeyword(tabKey).withPageType(1))
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.titleLine).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tvTitle).text = localizeTitle(tabKey)
        findViewById<ViewPager2>(R.id.vpMine).adapter = pagerAdapter
        // With two pages, a limit of 2 keeps both fragments attached, so switching tabs does not
        // rebuild the other list.
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        val ctx = this
        // The callback runs for each position when attach() fills the tabs, building that tab's
        // custom view from tabTitles and the tab layout.
        tabMediator = TabLayoutMediator(findViewById<TabLayout>(R.id.tbMine), findViewById<ViewPager2>(R.id.vpMine)) { tab, position ->
            val tabView = LayoutInflater.from(ctx).inflate(R.layout.layout_mine_tab_item, null)

            tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            tabView.tag = position

            // The first tab gets its selected look here because the selection listener only
            // restyles tabs when the selection changes later.
            if (position == 0) {
                tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val textColorSelected = ctx.getColor(R.color.tab_selected)
                tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(textColorSelected)
                tabView.findViewById<TextView>(R.id.tvTabItem)?.let {
                    it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
            } else {
                val textColor = ctx.getColor(R.color.tab_normal)
                tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(textColor)
            }

            tab.customView = tabView
        }
        tabMediator.attach()
    }

    /**
     * Besides the base behaviour, this registers the tab selection listener that keeps the
     * indicator, colour and weight of each tab in step.
     */
    override fun bindBackListener() {
        super.bindBackListener()
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a custom view is left alone.
                val tabView = tab.customView ?: return
                tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val selectTextColor = this@WallPaperListActivity.getColor(R.color.tab_selected)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(selectTextColor)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView ?: return
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout does
                // not shift when it is deselected.
                tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                val selectTextColor = this@WallPaperListActivity.getColor(R.color.tab_normal)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(selectTextColor)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

}
