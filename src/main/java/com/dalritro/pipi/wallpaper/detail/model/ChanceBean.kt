/*
 * Holds a remaining count and a total count, both starting at 1, plus a vip value starting at 0,
 * and joins them into text in toString.
 */
package com.dalritro.pipi.wallpaper.detail.model

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class ChanceBean {
    // 剩余次数
    var residueNum = 1
    // 总次数
    var sum = 1
    var vip = 0

    override fun toString(): String {
        return StringDecoder.decode("") + residueNum + StringDecoder.decode("") + sum + StringDecoder.decode("") + vip + ")"
    }

}
