package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.Keep

/** The buyers the VIP screen's banner shows. */
@Keep
class OpenVipBannerItemBeanGroup {
    var lamps: ArrayList<OpenVipBannerItemBean>? = null
}
