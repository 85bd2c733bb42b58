package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** One full-size image of a wallpaper. */
@Keep
class BigImageBean : java.io.Serializable {
    var img_url: String? = null
}
