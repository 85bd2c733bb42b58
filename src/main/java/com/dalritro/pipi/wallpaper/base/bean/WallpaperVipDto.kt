package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/** The VIP memberships of the user. */
@Keep
class WallpaperVipDto {
    var wallpaperVipList: MutableList<VipBean>? = null
}
