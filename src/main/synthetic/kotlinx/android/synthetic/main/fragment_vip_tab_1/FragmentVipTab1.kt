// Views of layout/fragment_vip_tab_1.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.fragment_vip_tab_1

import com.dalritro.pipi.wallpaper.R

/**
 * A ConstraintLayout Group: visibility set on it is applied to every view it references, so one
 * call shows or hides that whole set of views together.
 */
val androidx.fragment.app.Fragment.gpVipOpen: androidx.constraintlayout.widget.Group
    get() = requireView().findViewById(R.id.gpVipOpen)

/**
 * This getter and every other one here calls requireView() and then findViewById on each read. So
 * it throws IllegalStateException outside the fragment's view lifetime and repeats the tree search
 * each time; keep the result in a local where it is used often.
 */
val androidx.fragment.app.Fragment.tvLimitTime: android.widget.TextView
    get() = requireView().findViewById(R.id.tvLimitTime)

val androidx.fragment.app.Fragment.tvHour: android.widget.TextView
    get() = requireView().findViewById(R.id.tvHour)

val androidx.fragment.app.Fragment.tvSecond: android.widget.TextView
    get() = requireView().findViewById(R.id.tvSecond)

val androidx.fragment.app.Fragment.tvVipGrant: android.widget.TextView
    get() = requireView().findViewById(R.id.tvVipGrant)

val androidx.fragment.app.Fragment.tvVipAgreement: android.widget.TextView
    get() = requireView().findViewById(R.id.tvVipAgreement)

val androidx.fragment.app.Fragment.tvPrice: android.widget.TextView
    get() = requireView().findViewById(R.id.tvPrice)

val androidx.fragment.app.Fragment.tvDiscountDes: android.widget.TextView
    get() = requireView().findViewById(R.id.tvDiscountDes)

val androidx.fragment.app.Fragment.tvDiscountNum: android.widget.TextView
    get() = requireView().findViewById(R.id.tvDiscountNum)

/**
 * This getter and the next two are typed only as View, so the layout may put any view class under
 * these ids without a cast failure on read.
 */
val androidx.fragment.app.Fragment.vHeader: android.view.View
    get() = requireView().findViewById(R.id.vHeader)

val androidx.fragment.app.Fragment.vTitleView: android.view.View
    get() = requireView().findViewById(R.id.vTitleView)

val androidx.fragment.app.Fragment.vLine: android.view.View
    get() = requireView().findViewById(R.id.vLine)

val androidx.fragment.app.Fragment.listVip: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.listVip)

/**
 * Typed as LinearLayout; a view of another class under this id fails with ClassCastException when
 * read.
 */
val androidx.fragment.app.Fragment.llTimer: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llTimer)

val androidx.fragment.app.Fragment.slView: android.widget.ScrollView
    get() = requireView().findViewById(R.id.slView)

val androidx.fragment.app.Fragment.clDiscountRoot: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById(R.id.clDiscountRoot)
