// Views of layout/fragment_item_4_mine_has_set.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.fragment_item_4_mine_has_set

import com.dalritro.pipi.wallpaper.R

val androidx.fragment.app.Fragment.rcvList: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rcvList)
