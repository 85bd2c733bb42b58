// Views of layout/item_hot_tag_item_list.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.item_hot_tag_item_list.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvName: android.widget.TextView
    get() = findViewById(R.id.tvName)

val android.view.View.imgCover: android.widget.ImageView
    get() = findViewById(R.id.imgCover)
