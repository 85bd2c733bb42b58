// Views of layout/layout_check_permission_dialog.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_check_permission_dialog

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.tvHintInfo: android.widget.TextView
    get() = findViewById(R.id.tvHintInfo)
