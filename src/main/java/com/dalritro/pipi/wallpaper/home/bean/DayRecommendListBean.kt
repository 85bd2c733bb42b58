package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** The daily recommendations, one entry a day. */
@Keep
class DayRecommendListBean {
    var list: ArrayList<DayRecommendDetailsBean>? = null
}

/** The recommendation of one day. */
@Keep
class DayRecommendDetailsBean {
    var dayStr: String = ""
    var tagDes: String = ""
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
