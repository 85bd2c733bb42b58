// Views of layout/activity_widget_course.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.activity_widget_course

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.mWebView: android.webkit.WebView
    get() = findViewById(R.id.mWebView)
