package unnamed

import androidx.appcompat.app.AppCompatActivity

/** The view of the detail screen, driven by its presenter through the screen's lifecycle. */
interface DetailPageLifecycle {
    fun onStart()
    fun onStop()
    fun onResume()
    fun onDestroy()

    /** Builds the view in [activity]. */
    fun attachActivity(activity: AppCompatActivity)

    /** Where the view reads what to show. */
    fun setArgs(args: DetailArgsSource)
}
