// Views of layout/layout_vip_tab_item.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_vip_tab_item.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.imgTabItem: android.widget.ImageView
    get() = findViewById(R.id.imgTabItem)

val android.view.View.tvTabItem: android.widget.TextView
    get() = findViewById(R.id.tvTabItem)
