/*
 * Inflates a category picker into itself and wires it up in a task posted from the constructor.
 * That task builds a five-column grid whose Adapter reads the categories list and starts on the
 * stored position. Tapping a cell passes its position to onSelectListener and hides the view.
 * Tapping the close icon or the layout's own background only hides it. setTabs never notifies the
 * adapter, so tabs set after the posted setup are not redrawn until something else refreshes the
 * grid.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.OnSelectListener

class CategoryPopLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : RelativeLayout(
  context, attrs
) {
  private var adapter: Adapter? = null
  var position = 0
  var onSelectListener: OnSelectListener? = null
  private val categories = ArrayList<CategoryBean>()
  private val viewCache: MutableMap<Int, View> = LinkedHashMap()

  init {
    // Deferred with post, so setup runs on a later main-thread turn. setTabs, withPosition and
    // listener calls made right after construction in the same turn are already applied when the
    // adapter is built.
    post { initView(this) }
  }

  private fun initAdapter() {
    (getCachedView(R.id.listHomeCategoryPop)!! as RecyclerView)
      .layoutManager = GridLayoutManager(context, 5)
    adapter = Adapter(categories)
    adapter!!.setSelectedPosition(position)
    (getCachedView(R.id.listHomeCategoryPop)!! as RecyclerView).adapter =
      adapter
    // Only clicks on the cell TextView are reported, as child clicks, and p is that cell's adapter
    // position.
    adapter?.addChildClickViewIds(com.welveren.xigua.wallpaper.R.id.tvHomeCategoryListItem)
    adapter?.setOnItemChildClickListener { s, v, p ->
      onItemSelected(
        this,
        s,
        v,
        p
      )
    }
    (getCachedView(
      R.id.imgHomeCategoryClose
    )!! as ImageView)
      .setOnClickListener {
        hideOnCloseClick(
          this,
          it
        )
      }
  }

  private fun hideOnCloseClick(pop: CategoryPopLayout, it: View?) {
    pop.visibility = View.GONE
  }

  private fun onItemSelected(pop: CategoryPopLayout, s: BaseQuickAdapter<*, *>?, v: View?, p: Int) {
    pop.onSelectListener?.onSelect(p)
    pop.visibility = View.GONE
  }

  private fun hideOnClick(pop: CategoryPopLayout, it: View?) {
    pop.visibility = View.GONE
  }

  private fun initView(view: CategoryPopLayout) {
    view.inflateLayout()
    view.initAdapter()
    view.initSelfClickListener()
  }

  private fun initSelfClickListener() {
    // Only clicks on the layout's own area, outside children that take clicks, reach this
    // listener, and they close the picker without any selection.
    setOnClickListener { hideOnClick(this@CategoryPopLayout, it) }
  }

  private fun inflateLayout() {
    LayoutInflater.from(context)
      .inflate(
        R.layout.layout_home_category_pop_list,
        this
      )
  }

  fun getCachedView(id: Int): View? {
    // Caches findViewById results by id. Only hits are stored, so a missing id is searched again
    // on every call. If the children are replaced, clearViewCache must be called, or stale views
    // are returned.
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

  fun setTabs(list: ArrayList<CategoryBean>) {
    categories.clear()
    categories.addAll(list)
  }

  fun withOnSelectListener(listener: OnSelectListener): CategoryPopLayout {
    this.onSelectListener = listener
    return this
  }

  fun withPosition(pos: Int): CategoryPopLayout {
    // Before setup runs, this only stores pos for initAdapter to apply. Afterwards it also redraws
    // every cell, so the old highlight is cleared.
    position = pos
    adapter?.setSelectedPosition(pos)
    adapter?.notifyDataSetChanged()
    return this
  }
}
