/*
 * Models one wallpaper or video item with its media URLs, counts, like and collect state, author
 * and tag text. The constructor's type becomes itemType, which a multi-type list adapter reads to
 * pick a row layout. The exec properties expose the id, the author and the gated vipFeatures
 * through ExecInfoBean. Counts are stored both as Int and as ready-made display strings.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.util.ArrayList
import unnamed.ExecInfoBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import unnamed.StringDecoder
import unnamed.UserManager

@Keep
class WallPaperBean(type :Int = 0) : MultiItemEntity, ExecInfoBean {

    /**
     * itemType reads this field on each call, so changing it later changes the reported row type.
     */
    var type = type
    var belongPage = 0
    var videoUrl: String? = ""
    var downloadUrl: String? = ""
    var collectNum = 0
    var collectNumStr: String = ""
    var designer: String = ""
    var wallpaperType: Int = 0
    var likeNum = 0
    var likeNumStr: String = ""
    var tags: String? = ""
    var downloadNum = 0
    var wallpaperImg: String = ""
    var likeStatus = false
    var id = 0
    var wallpaperName: String = ""
    var categoryId = 0
    var collectStatus = false
    /**
     * Starts as an empty list, not null.
     */
    var imageGroup: ArrayList<BigImageBean>? = ArrayList()
    var videoSize: String = "" //视频大小
    var vipFeatures : Int = 0
        get() = if (UserManager.isFeatureEnabled(325)) field else 0
    var author: AuthorBean? = null

    var imgUrls: ArrayList<String>? = ArrayList() // 当前图片，所有张图
    var reSizeImg: String = ""

    var wallpaperExposure: String? = ""
    var wallpaperIntentionPercent: String? = ""

    /**
     * Decimal text of id, so 42 gives "42".
     */
    override val execId: String
        get() = id.toString()
    /**
     * Passes the author through, where GravityBean returns null.
     */
    override val execAuthorPhoto: AuthorBean?
        get() = author
    /**
     * Uses the gated getter, so it is also 0 when the check is false.
     */
    override val execVipFeatures: Int
        get() = vipFeatures

    override val itemType: Int
        get() = type

    // 标签说明
    var tagDes: String? = ""

    // 标签
    var tagName: String? = ""

    // 标签时间
    var tagDayStr: String? = ""

    // 作品描述
    var rowDoc: String? = ""

    // 周
    var week: String? = ""

    /**
     * Puts a decoded label before each field and closes with ')'. Null fields print as "null", and
     * author and imageGroup use their own toString. vipFeatures prints its gated value rather than
     * the stored one.
     */
    override fun toString(): String =
        StringDecoder.decode("") + type +
                StringDecoder.decode("") + belongPage +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + downloadUrl +
                StringDecoder.decode("") + collectNum +
                StringDecoder.decode("") + collectNumStr +
                StringDecoder.decode("") + designer +
                StringDecoder.decode("") + wallpaperType +
                StringDecoder.decode("") + likeNum +
                StringDecoder.decode("") + likeNumStr +
                StringDecoder.decode("") + tags +
                StringDecoder.decode("") + downloadNum +
                StringDecoder.decode("") + wallpaperImg +
                StringDecoder.decode("") + likeStatus +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + categoryId +
                StringDecoder.decode("") + collectStatus +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + videoSize +
                StringDecoder.decode("") + reSizeImg +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + author +
                StringDecoder.decode("") + wallpaperExposure +
                StringDecoder.decode("") + wallpaperIntentionPercent +
                StringDecoder.decode("") + imgUrls +
                StringDecoder.decode("") + tagDes +
                StringDecoder.decode("") + tagName +
                StringDecoder.decode("") + tagDayStr +
                StringDecoder.decode("") + rowDoc +
                StringDecoder.decode("") + week +
                StringDecoder.decode("") + itemType +
                ')'
}
