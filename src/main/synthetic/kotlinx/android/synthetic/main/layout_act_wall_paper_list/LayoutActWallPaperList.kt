// Views of layout/layout_act_wall_paper_list.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.layout_act_wall_paper_list

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.srlWallPaperList: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = findViewById(R.id.srlWallPaperList)

val android.app.Activity.listWallPaperListAct: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.listWallPaperListAct)
