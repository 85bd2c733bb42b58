// Views of layout/layout_dialog_download_success_hint.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_dialog_download_success_hint.view

import com.dalritro.pipi.wallpaper.R

val android.view.View.tvDownloadHintInfo: android.widget.TextView
    get() = findViewById(R.id.tvDownloadHintInfo)

val android.view.View.tvDownloadSure: android.widget.TextView
    get() = findViewById(R.id.tvDownloadSure)

val android.view.View.imgDownloadClose: android.widget.ImageView
    get() = findViewById(R.id.imgDownloadClose)

val android.view.View.flDownloadAd: android.widget.FrameLayout
    get() = findViewById(R.id.flDownloadAd)
