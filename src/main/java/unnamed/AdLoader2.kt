package unnamed

import android.app.Activity
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams

/**
 * One ad position of the app: its id ([sceneId], what the [AdWorker]'s request asks for), a name for the logs,
 * and the middleware's [AdWorker] that loads and shows it.
 */
class AdLoader2(val sceneId: String) {

    var name: String = ""

    var adWorker: AdWorker? = null

    fun load() {
        adWorker?.load()
    }

    fun show(activity: Activity) {
        adWorker?.show(activity)
    }

    fun show(activity: Activity, params: AdWorkerParams) {
        adWorker?.show(activity, params)
    }
}
