// Views of layout/fragment_gravity_wallpaper.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.fragment_gravity_wallpaper

import com.dalritro.pipi.wallpaper.R

/**
 * Each getter calls requireView(), which throws IllegalStateException while the fragment has no
 * view, before onCreateView or after onDestroyView. It then searches the tree afresh on every
 * read.
 */
val androidx.fragment.app.Fragment.imgHomeVip: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgHomeVip)

val androidx.fragment.app.Fragment.flDetailVideoAd: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.flDetailVideoAd)

val androidx.fragment.app.Fragment.recyclerView4D: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.recyclerView4D)

val androidx.fragment.app.Fragment.clNoNetRoot: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.clNoNetRoot)
