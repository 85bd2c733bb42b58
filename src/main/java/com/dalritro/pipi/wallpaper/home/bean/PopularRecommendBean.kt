/*
 * Carries the popular recommendation's wallpapers; the list stays null until set.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** The popular recommendation. */
@Keep
class PopularRecommendBean {
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
