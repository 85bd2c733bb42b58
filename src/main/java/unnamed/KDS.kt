package unnamed

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.dalritro.pipi.wallpaper.detail.interfaces.BaseLifecycleReceiver

/** A presenter that follows its screen's lifecycle, reads the screen's intent and drives one view. */
interface KDS : BaseLifecycleReceiver {

    /** From then on the presenter gets the lifecycle events of [owner]. */
    fun onLifecycleAttached(owner: LifecycleOwner) = observeLifecycle(owner)

    /** The intent the screen was started with. */
    fun onIntentReceived(intent: Intent)

    /** A new intent for a screen already open. */
    fun onNewIntent(intent: Intent)

    fun attachView(view: DetailPageLifecycle)
}
