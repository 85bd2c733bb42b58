// Views of layout/activity_wall_paper_list4_hot.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_wall_paper_list4_hot

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.srl: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = findViewById(R.id.srl)

val android.app.Activity.rcvList4Tag: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rcvList4Tag)
