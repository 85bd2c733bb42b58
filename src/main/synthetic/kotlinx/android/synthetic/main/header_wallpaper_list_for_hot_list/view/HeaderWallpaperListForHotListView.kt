// Views of layout/header_wallpaper_list_for_hot_list.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.header_wallpaper_list_for_hot_list.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.rcvListHot: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rcvListHot)
