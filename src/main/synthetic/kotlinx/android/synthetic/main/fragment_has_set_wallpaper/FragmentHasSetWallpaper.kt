// Views of layout/fragment_has_set_wallpaper.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.fragment_has_set_wallpaper

import com.dalritro.pipi.wallpaper.R

val androidx.fragment.app.Fragment.srlWallPaperList: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = requireView().findViewById(R.id.srlWallPaperList)

val androidx.fragment.app.Fragment.rcvWallpaperListFrag: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rcvWallpaperListFrag)
