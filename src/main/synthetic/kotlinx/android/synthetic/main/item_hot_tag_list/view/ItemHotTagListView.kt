// Views of layout/item_hot_tag_list.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.item_hot_tag_list.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvTagTitle: android.widget.TextView
    get() = findViewById(R.id.tvTagTitle)

val android.view.View.rcvTagList: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rcvTagList)

val android.view.View.llMore: android.widget.LinearLayout
    get() = findViewById(R.id.llMore)
