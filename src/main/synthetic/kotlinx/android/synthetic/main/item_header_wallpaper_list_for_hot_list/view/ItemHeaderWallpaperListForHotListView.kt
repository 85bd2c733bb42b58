// Views of layout/item_header_wallpaper_list_for_hot_list.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.item_header_wallpaper_list_for_hot_list.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvTag: android.widget.TextView
    get() = findViewById(R.id.tvTag)
