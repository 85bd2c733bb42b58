/*
 * Holds a topic tag's text, its follower count as text, the follow state, a background image and
 * its wallpapers.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class TopicWallPaperBean {

    var id = 0
    var tagName : String = ""
    var tagDes:String = ""
    var concernCount : String = ""
    var alreadyConcern : Boolean = false
    var bgImgUrl : String = ""
    var wallpaperList : ArrayList<WallPaperBean>? = null

}
