package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/** One tab of the main screen, by its code (1 dynamic, 2 gravity, 3 static, 4 mine). */
@Keep
class MainTab {
    var code = 0
}
