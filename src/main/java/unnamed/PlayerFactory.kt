/*
 * Creates the preview video players: each create call returns a new wrapper around a
 * WallpaperMediaPlayer. The wrapper only records the path, surface and volume until start, which
 * resets the player, applies them, turns on looping and prepares asynchronously, starting playback
 * from the prepared listener. So setDataSource and setSurface take effect only on the next start.
 */
package unnamed

import android.content.Context
import android.view.Surface

/** Makes the video players of the previews. */
object PlayerFactory {

    /** A looping player of a local file ([type] 2: the system media player). */
    fun create(type: Int, context: Context): VideoPlayer = MediaVideoPlayer()

    private class MediaVideoPlayer : VideoPlayer {
        private val player = WallpaperMediaPlayer()
        private var path: String? = null
        // Kept so that start can set the volume again after it resets the player.
        private var volume = 1f to 1f
        private var surface: Surface? = null
        private var sizeListener: VideoPlayer.SizeChangeListener? = null

        init {
            // Registered once here, but it reads sizeListener when each event arrives, so a
            // listener set later still hears the sizes.
            player.setOnVideoSizeChangedListener { _, width, height -> sizeListener?.onSizeChanged(width, height) }
        }

        override fun setDataSource(path: String?) {
            this.path = path
        }

        override fun setVolume(left: Float, right: Float) {
            volume = left to right
            player.setVolume(left, right)
        }

        override fun setSizeChangeListener(listener: VideoPlayer.SizeChangeListener) {
            sizeListener = listener
        }

        override fun reset() = player.reset()

        override fun setSurface(surface: Surface) {
            this.surface = surface
        }

        /** Plays the file from its start; nothing plays without a file. */
        override fun start() {
            // Without a path it returns before touching the player, so nothing is reset or
            // prepared.
            val source = path ?: return
            // Reset first, so a player that already had a source takes the file anew.
            player.reset()
            player.setDataSource(source)
            player.setSurface(surface)
            player.isLooping = true
            player.setVolume(volume.first, volume.second)
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        }

        override fun pause() = player.pause()

        override fun resume() = player.start()

        override fun release() = player.release()

        override fun isPlaying(): Boolean = player.isPlaying
    }
}
