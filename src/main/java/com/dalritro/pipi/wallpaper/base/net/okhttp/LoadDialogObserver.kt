/*
 * A network observer dismisses its loading dialog when a request reports success or error, holding
 * its context only weakly so the observer does not keep that context alive.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import android.app.Dialog
import android.content.Context
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference

/**
 * A [NetworkObserver] which controls [Dialog] hiding based on [NetworkState].
 */
class LoadDialogObserver internal constructor(context: Context) : NetworkObserver<NetworkState> {

    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var dialog: Dialog? = null

    override fun onChanged(state: NetworkState) {
        // Once the context has been collected, every state change is ignored.
        contextRef.get() ?: return
        when (state) {
            NetworkState.LOADING -> {

            }
            NetworkState.SUCCESS -> dialog?.dismiss()
            NetworkState.ERROR -> dialog?.dismiss()
        }
    }
}
