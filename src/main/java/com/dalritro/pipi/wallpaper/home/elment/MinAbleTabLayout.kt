/*
 * Extends TabLayout so that each constructor, once the superclass has finished, uses reflection to
 * store 10 into a private TabLayout field. The field's name comes from StringDecoder.decode. If
 * the field cannot be found or set, the exception is printed and the layout keeps TabLayout's own
 * value.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout
import unnamed.StringDecoder

class MinAbleTabLayout : TabLayout {
  constructor(context: Context) : super(context) {
    overrideTabField()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    overrideTabField()
  }

  constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
    context,
    attrs, defStyleAttr
  ) {
    overrideTabField()
  }


  // Writes a fixed value into a private TabLayout field via reflection
  private fun overrideTabField() {
    // Runs from each constructor after super, so the write happens after TabLayout's own
    // constructor has initialized its fields.
    try {
      val classTabLayout = TabLayout::class.java
      val declaredField =
        classTabLayout.getDeclaredField(
          StringDecoder.decode("")
        )
      declaredField.setAccessible(true)

      // The value is set as a boxed Int. If the field has an incompatible type, the set call
      // throws and the exception is caught below.
      declaredField[this] = 10
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private val viewCache: MutableMap<Int, View> = LinkedHashMap()

  /**
   * Caches findViewById results by id. Only hits are stored, and clearViewCache empties the cache.
   */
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
