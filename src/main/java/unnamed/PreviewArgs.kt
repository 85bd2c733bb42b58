package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** What the detail screen pages through: the wallpapers of the list it was opened from and the one tapped. */
class PreviewArgs(val wallpapers: List<WallPaperBean>, val position: Int)
