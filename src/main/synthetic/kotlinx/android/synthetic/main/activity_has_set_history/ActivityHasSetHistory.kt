// Views of layout/activity_has_set_history.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_has_set_history

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.vpHasSet: androidx.viewpager2.widget.ViewPager2
    get() = findViewById(R.id.vpHasSet)

val android.app.Activity.tbHasSet: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tbHasSet)
