/*
 * Hosts three history pages in a ViewPager2 with custom tabs: two HasSetWallpaperFragment
 * instances with source types 0 and 1, and one HasSetGravityWallpaperFragment. initData reads the
 * starting page from the intent. initView builds the pages and tabs and then jumps to that page.
 * bindBackListener restyles the tabs as the selection changes, using a text color and an underline
 * view inside each custom tab layout.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.activity_has_set_history.*
import unnamed.StringDecoder

class HasSetHistoryActivity : BaseActivity() {
    /**
     * Starting page read from the intent, defaulting to 0 when the extra is absent.
     */
    var index = 0
    var pagerAdapter:ViewPagerFragmentAdapter? =null
    /**
     * Tab labels by page position. The tab builder only fills in tabs whose position falls within
     * this list.
     */
    var titles = listOf(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
    private var fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_has_set_history
    }

    override fun initData() {
        super.initData()
        index = intent.getIntExtra(StringDecoder.decode(""), 0)
    }

    override fun initView() {
        super.initView()
        tvTitle.text =StringDecoder.decode("")
        fragments.add(HasSetWallpaperFragment().withSourceType(0))
        fragments.add(HasSetWallpaperFragment().withSourceType(1))
        fragments.add(HasSetGravityWallpaperFragment())
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        vpHasSet.adapter =pagerAdapter
        // Keeps all three pages alive, so switching tabs does not rebuild them or drop their
        // loaded lists.
        vpHasSet.offscreenPageLimit = 3
        TabLayoutMediator(tbHasSet,vpHasSet){tab,position->
            if (position < titles!!.size){
                val tabView =LayoutInflater.from(this).inflate(R.layout.tab_has_set,null)
                tabView.findViewById<TextView>(R.id.tvTabItem).text =titles[position]
                tabView.tag = position
                // The first tab starts out selected, so it gets the selected styling here directly
                // rather than through the selection listener.
                if (position ==0){
                    tabView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(this.getColor(R.color.tab_selected))
                    tabView.findViewById<View>(R.id.vLine)?.visibility =View.VISIBLE
                }
                tab.customView = tabView
            }
        }.attach()
        // Posted so the jump happens after the pager and mediator are set up. Passing false
        // switches pages without a scroll animation.
        vpHasSet.post{
            vpHasSet.setCurrentItem(index,false)
        }
    }
    
    override fun onViewsReady() {
        super.onViewsReady()
    }

    override fun bindBackListener() {
        super.bindBackListener()
        // Selected tabs get the selected color and a visible underline, and unselected tabs get
        // the normal color with the underline removed. Tabs without a custom view are left
        // unchanged.
        tbHasSet.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView != null){
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(this@HasSetHistoryActivity.getColor(R.color.tab_selected))
                    tab.customView?.findViewById<View>(R.id.vLine)?.visibility =View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView !=null){
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(this@HasSetHistoryActivity.getColor(R.color.tab_normal))
                    tab.customView?.findViewById<View>(R.id.vLine)?.visibility =View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
}
