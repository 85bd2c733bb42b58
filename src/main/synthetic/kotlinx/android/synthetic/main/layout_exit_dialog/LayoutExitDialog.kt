// Views of layout/layout_exit_dialog.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_exit_dialog

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.tvCancel: android.widget.TextView
    get() = findViewById(R.id.tvCancel)

val android.app.Activity.tvExit: android.widget.TextView
    get() = findViewById(R.id.tvExit)

val android.app.Activity.flAd: android.widget.FrameLayout
    get() = findViewById(R.id.flAd)

val android.app.Activity.imgClose: android.widget.ImageView
    get() = findViewById(R.id.imgClose)
