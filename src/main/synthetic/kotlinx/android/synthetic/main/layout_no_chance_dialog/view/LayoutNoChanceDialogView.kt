// Views of layout/layout_no_chance_dialog.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_no_chance_dialog.view

import com.dalritro.pipi.wallpaper.R

/**
 * These getters take any View as receiver and search that view and its descendants on every read.
 * Call them on the dialog's inflated root; on another view they search a different tree.
 */
val android.view.View.tvNoChanceHint: android.widget.TextView
    get() = findViewById(R.id.tvNoChanceHint)

val android.view.View.tvNoChanceGet: android.widget.TextView
    get() = findViewById(R.id.tvNoChanceGet)

val android.view.View.llLookForThreeChance: android.widget.LinearLayout
    get() = findViewById(R.id.llLookForThreeChance)

val android.view.View.llVip: android.widget.LinearLayout
    get() = findViewById(R.id.llVip)

val android.view.View.imgClose: android.widget.ImageView
    get() = findViewById(R.id.imgClose)
