// Views of layout/layout_settings_activity.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_settings_activity

import com.dalritro.pipi.wallpaper.R

/**
 * Activity getters search the activity's window on each read, so they find views only after this
 * layout is set as content. tvTitle has the same Activity receiver and the same id in other layout
 * packages, so the lookup is the same whichever package is imported.
 */
val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.tvSettingQuit: android.widget.TextView
    get() = findViewById(R.id.tvSettingQuit)

val android.app.Activity.rlSettingAbout: android.widget.RelativeLayout
    get() = findViewById(R.id.rlSettingAbout)

val android.app.Activity.rlSettingClean: android.widget.RelativeLayout
    get() = findViewById(R.id.rlSettingClean)

val android.app.Activity.rlSettingPolicy: android.widget.RelativeLayout
    get() = findViewById(R.id.rlSettingPolicy)

/**
 * Nothing is cached, so isChecked read through this getter always reflects the live CheckBox.
 */
val android.app.Activity.cbSettingSpecial: android.widget.CheckBox
    get() = findViewById(R.id.cbSettingSpecial)

val android.app.Activity.tvCleanAbleSize: android.widget.TextView
    get() = findViewById(R.id.tvCleanAbleSize)
