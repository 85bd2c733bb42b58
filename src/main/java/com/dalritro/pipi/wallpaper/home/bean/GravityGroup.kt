package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** One layer image of a gravity (3D) wallpaper. */
@Keep
class GravityGroup : java.io.Serializable {
    var img_url: String? = null

    /** The layer's place, 0 the back. */
    var depth: Int = 0
}
