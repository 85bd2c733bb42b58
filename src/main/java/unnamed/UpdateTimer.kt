package unnamed

import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import java.util.Timer
import java.util.TimerTask

/** The widgets' clock: while started, refreshes every widget at the start of each minute. */
class UpdateTimer {

    private var timer: Timer? = null

    fun start() {
        stop()
        val now = System.currentTimeMillis()
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() = MyAppWidgetHelper.updateAppWidgetByTimer()
            }, MINUTE - now % MINUTE, MINUTE)
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    private companion object {
        const val MINUTE = 60_000L
    }
}
