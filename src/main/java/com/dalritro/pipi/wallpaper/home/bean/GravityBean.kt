/*
 * Describes one wallpaper entry with its size, depth, counts, preview image and image groups. The
 * constructor's type seeds the mutable type field, and itemType reads it back for multi-type list
 * adapters. The exec properties expose the id as text, no author photo, and the gated vipFeatures.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList
import unnamed.ExecInfoBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import unnamed.UserManager

@Keep
class GravityBean(type:Int = 0) : Serializable, MultiItemEntity, ExecInfoBean {
    var id: Int = 0
    var size: Long = 0
    var depth: Int = 0

    var wallpaperName: String? = null
    var downloadCount: Int = 0
    var likeCount: Int = 0
    var previewImage: String? = null
    var imageGroup: ArrayList<GravityGroup>? = null
    var type: Int = type
    var vipFeatures: Int = 0
        get() = if (UserManager.isFeatureEnabled(325)) {
            field
        } else {
            0
        }

    override val itemType: Int
        get() = type

    override val execAuthorPhoto: AuthorBean?
        get() = null

    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = vipFeatures

}
