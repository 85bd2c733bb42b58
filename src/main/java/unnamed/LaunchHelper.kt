package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback

/**
 * Drives the launch of a splash screen that is a [LaunchCallback]: first the privacy agreement of the middleware
 * (shown when not yet agreed; refusing it closes the screen), then [LaunchCallback.onLaunchSetup] and a timeout;
 * [finish] ends the setup with [LaunchCallback.onLaunchStateChanged], else the timeout calls
 * [LaunchCallback.onLaunchTimeout]. Only one of the two happens.
 */
class LaunchHelper(private val activity: Activity) {

    private val callback = activity as LaunchCallback
    private val handler = Handler(Looper.getMainLooper())
    private var done = false

    private val timeout = Runnable {
        if (!done) {
            done = true
            callback.onLaunchTimeout()
        }
    }

    init {
        SceneAdSdk.checkPrivacyAgreement(activity, object : IPrivacyAgreementCallback {
            override fun doAfterAgreed() {
                handler.postDelayed(timeout, TIMEOUT_MS)
                callback.onLaunchSetup()
            }

            override fun callbackAction(action: Int) {
                if (action == ACTION_REFUSED) {
                    handler.removeCallbacks(timeout)
                    activity.finish()
                }
            }
        })
    }

    /** The setup of the launch is done. */
    fun finish() {
        if (done) return
        done = true
        handler.removeCallbacks(timeout)
        callback.onLaunchStateChanged(STATE_READY)
    }

    private companion object {
        const val TIMEOUT_MS = 10_000L
        const val STATE_READY = 1
        /** IPrivacyAgreementCallback.callbackAction: 0 shown, 1 agreed, 2 refused. */
        const val ACTION_REFUSED = 2
    }
}
