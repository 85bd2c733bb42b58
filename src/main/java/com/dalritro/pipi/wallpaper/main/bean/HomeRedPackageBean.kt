package com.dalritro.pipi.wallpaper.main.bean

import androidx.annotation.Keep

/** The red envelope the server offers: [nonReceive] while it has not been taken. */
@Keep
class HomeRedPackageBean {
    var nonReceive: Boolean? = null
    var redEnvelope: RedPackage? = null
}
