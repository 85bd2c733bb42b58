/*
 * Lets a module react to an Android lifecycle by overriding only the callbacks it needs, since
 * every callback defaults to doing nothing. observeLifecycle adds an anonymous observer to the
 * owner's Lifecycle. Each annotated method on that observer forwards the matching event to the
 * receiver, so callbacks run in the order the owner dispatches its lifecycle events.
 */
package com.dalritro.pipi.wallpaper.detail.interfaces

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

interface BaseLifecycleReceiver {
    /**
     * On create event
     *
     */
     fun onCreate() {}

    /**
     * On start event
     *
     */
     fun onStart() {}

    /**
     * On resume event
     *
     */
     fun onResume() {}

    /**
     * On pause event
     *
     */
     fun onPause() {}

    /**
     * On stop event
     *
     */
     fun onStop() {}

    /**
     * On destroy event
     *
     */
     fun onDestroy() {}

    /**
     * 将当前生命周期模块添加到 **owner** 的生命周期集合中
     */
    fun observeLifecycle(owner: LifecycleOwner) {
        // Keeps a reference to the receiver, because inside the anonymous object `this` would
        // refer to the observer, not to this interface instance.
        val receiver = this
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateEvent() {
                receiver.onCreate()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStartEvent() = receiver.onStart()


            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResumeEvent() = receiver.onResume()

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPauseEvent() = receiver.onPause()


            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStopEvent() = receiver.onStop()


            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyEvent() = receiver.onDestroy()
        })
    }
}
