/*
 * Each network state is mapped onto the host's view state: loading becomes LOADING, success
 * becomes NORMAL, and error becomes ERROR, while the host is referenced only weakly.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import unnamed.ViewStateHost
import java.lang.ref.WeakReference

/**
 * A [NetworkObserver] which updates the [ViewState] of a [ViewStateHost] based on [NetworkState].
 */
class ViewStateObserver constructor(host: ViewStateHost) : NetworkObserver<NetworkState> {

    private val viewRef: WeakReference<ViewStateHost> = WeakReference(host)

    override fun onChanged(state: NetworkState) {
        // If the host has been garbage-collected, updates are dropped instead of keeping the host
        // alive.
        val host = viewRef.get() ?: return
        when (state) {
            NetworkState.LOADING -> host.setViewState(ViewState.LOADING)
            NetworkState.SUCCESS -> host.setViewState(ViewState.NORMAL)
            NetworkState.ERROR -> host.setViewState(ViewState.ERROR)
            else -> {
            }
        }
    }
}
