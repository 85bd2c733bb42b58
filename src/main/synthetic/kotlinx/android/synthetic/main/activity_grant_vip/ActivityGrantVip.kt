// Views of layout/activity_grant_vip.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_grant_vip

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.imgClose: android.widget.ImageView
    get() = findViewById(R.id.imgClose)

val android.app.Activity.tabVip: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tabVip)

val android.app.Activity.vpVip: androidx.viewpager2.widget.ViewPager2
    get() = findViewById(R.id.vpVip)
