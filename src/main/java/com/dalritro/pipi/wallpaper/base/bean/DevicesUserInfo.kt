/*
 * Holds per-device user fields and a nested WallpaperVipDto, which default to zero, empty, null or
 * true until assigned.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class DevicesUserInfo {
    var prdId = 0
    var userLevel = 0
    var useNum = 0
    var id = 0 //用户ID
    var deviceId = ""
    var vip = 0
    var sex = 0 // 性别
    var wallpaperVipDto: WallpaperVipDto? = null
    var curVipName: String? = ""
    var vipDoc: String = ""
    var firstDay: Boolean = true
    var vipFeatures = 0

    /**
     * Only the first six fields are printed; sex, wallpaperVipDto, curVipName, vipDoc, firstDay
     * and vipFeatures are left out.
     */
    override fun toString(): String {
        return "" +
                StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + userLevel +
                StringDecoder.decode("") + useNum +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + deviceId +
                StringDecoder.decode("") + vip +
                ")"
    }
}
