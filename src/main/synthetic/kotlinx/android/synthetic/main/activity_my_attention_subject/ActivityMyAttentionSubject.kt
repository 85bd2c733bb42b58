// Views of layout/activity_my_attention_subject.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_my_attention_subject

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.srl: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = findViewById(R.id.srl)

val android.app.Activity.rcvList: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rcvList)
