/*
 * Swaps a tab title between bold and plain as the selection moves; a reselected tab keeps its
 * current face.
 */
package com.dalritro.pipi.wallpaper.vip

import android.graphics.Typeface
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.google.android.material.tabs.TabLayout

/** The title of the selected VIP tab is bold, the others plain. */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = setBold(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = setBold(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        // Tabs with no custom view, or no tvTabItem inside it, are left as they are.
        tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface =
            Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
