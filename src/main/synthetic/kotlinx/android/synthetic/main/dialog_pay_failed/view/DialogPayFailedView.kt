// Views of layout/dialog_pay_failed.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.dialog_pay_failed.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvRetain: android.widget.TextView
    get() = findViewById(R.id.tvRetain)

val android.view.View.imgClose: android.widget.ImageView
    get() = findViewById(R.id.imgClose)
