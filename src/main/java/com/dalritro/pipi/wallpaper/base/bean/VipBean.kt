package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/** One VIP membership of the user: its type and until when it runs. */
@Keep
class VipBean {
    var vipType = 0
    var vipDate: String? = null
}
