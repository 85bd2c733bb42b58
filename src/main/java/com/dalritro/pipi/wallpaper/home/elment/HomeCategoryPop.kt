/*
 * Presents the same category grid as an attached XPopup. getImplLayoutId supplies the layout, and
 * onCreate builds the five-column grid over categories with the stored position highlighted. A
 * cell click passes its position to onSelectListener and then dismisses the popup, while the close
 * icon only dismisses. Because setTabs never notifies the adapter, tabs and position should be set
 * before the popup is created.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.OnSelectListener

class
HomeCategoryPop(
  var mContext: Context,
) : AttachPopupView(mContext) {
  var position = 0
  var onSelectListener: OnSelectListener? = null
  private var adapter: Adapter? = null
  private val categories = ArrayList<CategoryBean>()
  override fun getImplLayoutId(): Int {
    return R.layout.layout_home_category_pop_list
  }

  // Runs after the implementation layout has been inflated, so the lookups below can find its
  // views. The !! throws if listHomeCategoryPop is absent.
  override fun onCreate() {
    super.onCreate()
    (getCachedView(
      R.id.listHomeCategoryPop
    )!! as RecyclerView).layoutManager = GridLayoutManager(context, 5)
    adapter = Adapter(categories)
    adapter!!.setSelectedPosition(position)
    (getCachedView(
      R.id.listHomeCategoryPop
    )!! as RecyclerView).adapter = adapter
    adapter?.addChildClickViewIds(com.welveren.xigua.wallpaper.R.id.tvHomeCategoryListItem)
    adapter?.setOnItemChildClickListener { s, v, p ->
      onItemSelected(
        this,
        s,
        v,
        p
      )
    }
    // Looked up directly on rootView rather than through getCachedView. A missing id throws here.
    rootView.findViewById<ImageView>(
      R.id.imgHomeCategoryClose
    )
      .setOnClickListener { hideOnClick(this@HomeCategoryPop, it) }
  }

  private fun onItemSelected(pop: HomeCategoryPop, s: BaseQuickAdapter<*, *>?, v: View?, p: Int) {
    // The listener is called before dismiss starts.
    pop.onSelectListener?.onSelect(p)
    pop.dismiss()
  }

  private fun hideOnClick(pop: HomeCategoryPop, it: View?) {
    pop.dismiss()
  }

  fun setTabs(list: ArrayList<CategoryBean>) {
    categories.clear()
    categories.addAll(list)
  }

  fun withOnSelectListener(listener: OnSelectListener): HomeCategoryPop {
    this.onSelectListener = listener
    return this
  }

  fun withPosition(pos: Int): HomeCategoryPop {
    position = pos
    adapter?.setSelectedPosition(pos)
    adapter?.notifyDataSetChanged()
    return this
  }

  private val viewCache: MutableMap<Int, View> = LinkedHashMap()

  // Caches findViewById results by id. Misses are not stored, so they are searched again on every
  // call.
  fun getCachedView(id: Int): View? {
    var v = viewCache[id]
    if (v == null) {
      v = findViewById(id)
      if (v == null) {
        return null
      } else {
        viewCache[id] = v
      }
    }
    return v
  }

  fun clearViewCache() {
    viewCache.clear()
  }
}
