/*
 * Top-level search guess response: placeholder, tips and guide strings, plus a hot-word list that
 * is null until set.
 */
package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/**
 * Class: [SearchGuessParentBean]
 * 猜你想搜接口父层实体
 */
@Keep
class SearchGuessParentBean {
    var inputPlaceholder: String = ""
    var tips: String = ""
    var guideNum: String = ""
    var configHotWords: ArrayList<SearchGuessItem>? = null
}
