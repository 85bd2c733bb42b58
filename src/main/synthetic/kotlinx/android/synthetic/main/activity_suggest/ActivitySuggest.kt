// Views of layout/activity_suggest.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_suggest

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.tvSuggestSubmit: android.widget.TextView
    get() = findViewById(R.id.tvSuggestSubmit)

val android.app.Activity.edtSuggestInput: android.widget.EditText
    get() = findViewById(R.id.edtSuggestInput)

val android.app.Activity.tvSuggestNum: android.widget.TextView
    get() = findViewById(R.id.tvSuggestNum)
