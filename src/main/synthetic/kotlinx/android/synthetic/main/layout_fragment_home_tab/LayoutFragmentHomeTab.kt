// Views of layout/layout_fragment_home_tab.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_fragment_home_tab

import com.dalritro.pipi.wallpaper.R

/**
 * Each getter calls requireView(), which throws IllegalStateException while the fragment has no
 * view. It then runs findViewById on every read, with nothing cached, so a read before
 * onCreateView or after onDestroyView fails instead of handing back an old view.
 */
val androidx.fragment.app.Fragment.srlHomeTab: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = requireView().findViewById(R.id.srlHomeTab)

val androidx.fragment.app.Fragment.listHomeTab: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.listHomeTab)

val androidx.fragment.app.Fragment.rcvNewPeopleVipSetNum: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rcvNewPeopleVipSetNum)

val androidx.fragment.app.Fragment.imgHomeListTop: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgHomeListTop)

/**
 * R.id.imgClose is one id that several layouts use. The lookup returns the first view with that id
 * that the depth-first search meets in this fragment's whole view tree, which may belong to an
 * included layout.
 */
val androidx.fragment.app.Fragment.imgClose: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgClose)

val androidx.fragment.app.Fragment.imgHomeTransparent: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgHomeTransparent)

val androidx.fragment.app.Fragment.imgHomeCharge: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgHomeCharge)

val androidx.fragment.app.Fragment.imgHomeSubject: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgHomeSubject)

val androidx.fragment.app.Fragment.imgHomeBell: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgHomeBell)

val androidx.fragment.app.Fragment.clTimer: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.clTimer)

val androidx.fragment.app.Fragment.clFastEntrance: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.clFastEntrance)

val androidx.fragment.app.Fragment.clNewPeopleVipRoot: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.clNewPeopleVipRoot)

/**
 * Both timer getters are typed as the app's TimerTextView; a view of a different class under
 * either id fails with ClassCastException when read.
 */
val androidx.fragment.app.Fragment.ttvTimer: com.dalritro.pipi.wallpaper.act.widget.TimerTextView
    get() = requireView().findViewById(R.id.ttvTimer)

val androidx.fragment.app.Fragment.ttvTimer2: com.dalritro.pipi.wallpaper.act.widget.TimerTextView
    get() = requireView().findViewById(R.id.ttvTimer2)

val androidx.fragment.app.Fragment.tvCount: android.widget.TextView
    get() = requireView().findViewById(R.id.tvCount)

val androidx.fragment.app.Fragment.tvVipHint: android.widget.TextView
    get() = requireView().findViewById(R.id.tvVipHint)

/**
 * An AppBarLayout under its own id; the lookup goes through requireView() like the rest, so it
 * must be read while the view exists.
 */
val androidx.fragment.app.Fragment.ablHomeTab: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById(R.id.ablHomeTab)
