// Views of layout/dialog_pay_successful.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.dialog_pay_successful.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvFinish: android.widget.TextView
    get() = findViewById(R.id.tvFinish)

val android.view.View.imgClose: android.widget.ImageView
    get() = findViewById(R.id.imgClose)
