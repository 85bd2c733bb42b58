package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep

/** The ad switch from the server: adOpenState 0 hides the open (splash) ad, 1 shows it. */
@Keep
class AdBean {
    var adOpenState: Int? = null
}
