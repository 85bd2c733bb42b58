/*
 * MediaPlayer that also holds the current wallpaper bean and index, starting at -1.
 */
package unnamed

import android.media.MediaPlayer
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class WallpaperMediaPlayer : MediaPlayer() {

    var currentBean: WallPaperBean? = null
    var currentIndex = -1

}
