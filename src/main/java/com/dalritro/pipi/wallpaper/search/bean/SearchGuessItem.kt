package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/** One guessed search word (type 1: the transparent wallpaper entry). */
@Keep
class SearchGuessItem {
    var guessName: String? = null
    var type = 0
    var lightStatus = 0
}
