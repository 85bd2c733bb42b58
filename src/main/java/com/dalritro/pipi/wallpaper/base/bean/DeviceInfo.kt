/*
 * Pairs the user record with a VIP text. toString joins both with decoded separators and prints
 * "null" when userInfo is unset.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class DeviceInfo {
    var userInfo: DevicesUserInfo? = null
    var vipDoc: String = ""

    override fun toString(): String {
        return StringDecoder.decode("") + userInfo +
                StringDecoder.decode("") + vipDoc +
                StringDecoder.decode("")
    }
}
