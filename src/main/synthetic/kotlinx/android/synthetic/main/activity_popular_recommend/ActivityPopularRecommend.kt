// Views of layout/activity_popular_recommend.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_popular_recommend

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.popularRecyclerView: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.popularRecyclerView)

val android.app.Activity.popularRecommendClose: android.widget.ImageView
    get() = findViewById(R.id.popularRecommendClose)

val android.app.Activity.detailProgress: android.widget.ProgressBar
    get() = findViewById(R.id.detailProgress)
