package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** The author of a wallpaper. */
@Keep
class AuthorBean : java.io.Serializable {
    var headUrl: String? = null
}
