// Views of layout/layout_check_permission_dialog.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_check_permission_dialog.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvHintInfo: android.widget.TextView
    get() = findViewById(R.id.tvHintInfo)

val android.view.View.imgClose: android.widget.ImageView
    get() = findViewById(R.id.imgClose)

val android.view.View.tvNoOpened: android.widget.TextView
    get() = findViewById(R.id.tvNoOpened)

val android.view.View.tvOpened: android.widget.TextView
    get() = findViewById(R.id.tvOpened)
