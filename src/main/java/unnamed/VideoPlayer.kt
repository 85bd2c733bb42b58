package unnamed

import android.view.Surface

/** Plays one video file onto a surface. */
interface VideoPlayer {

    /** Told the size of the video once it is known. */
    interface SizeChangeListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    fun setDataSource(path: String?)
    fun setVolume(left: Float, right: Float)
    fun setSizeChangeListener(listener: SizeChangeListener)
    fun reset()
    fun setSurface(surface: Surface)
    fun start()
    fun pause()
    fun resume()
    fun release()
    fun isPlaying(): Boolean
}
