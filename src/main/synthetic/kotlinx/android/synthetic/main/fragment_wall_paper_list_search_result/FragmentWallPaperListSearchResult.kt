// Views of layout/fragment_wall_paper_list_search_result.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.fragment_wall_paper_list_search_result

import com.dalritro.pipi.wallpaper.R

val androidx.fragment.app.Fragment.rcvWallpaperListFrag: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rcvWallpaperListFrag)
