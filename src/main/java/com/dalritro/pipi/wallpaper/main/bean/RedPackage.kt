package com.dalritro.pipi.wallpaper.main.bean

import androidx.annotation.Keep

/** A red package offered on the main screen. */
@Keep
class RedPackage {
    var amount: String? = null
    var redPackageDes: String? = null
}
