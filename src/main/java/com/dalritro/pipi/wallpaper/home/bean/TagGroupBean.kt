package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** A topic (tag) with some of its wallpapers. */
@Keep
class TagGroupBean {
    var id = 0
    var name: String? = null
    var list: ArrayList<WallPaperBean>? = null
}
