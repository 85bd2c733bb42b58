package com.dalritro.pipi.wallpaper.base

import java.util.TimerTask

/** One second of the VIP offer's countdown: hands the time left (minutes, seconds) to the callback; blank at the end. */
class CountdownTask : TimerTask() {
    override fun run() {
        val left = PayManager.getRemainingSeconds() - 1
        PayManager.setRemainingSeconds(left.coerceAtLeast(0))
        if (left < 0) {
            cancel()
            PayManager.getCallback()?.call("", "")
        } else {
            PayManager.getCallback()?.call(PayManager.formatMinutes(left), PayManager.formatSeconds(left))
        }
    }
}
