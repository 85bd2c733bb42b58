// Views of layout/layout_dialog_first_set_wallpaper_hint.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_dialog_first_set_wallpaper_hint.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.imgFirstSetWallPaperClose: android.widget.ImageView
    get() = findViewById(R.id.imgFirstSetWallPaperClose)

val android.view.View.tvFirstSetWallPaperSure: android.widget.TextView
    get() = findViewById(R.id.tvFirstSetWallPaperSure)
