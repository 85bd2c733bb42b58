/*
 * Wraps the list of main tabs. tabList is null until it is set, and toString then prints "null".
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep
import java.util.ArrayList
import unnamed.StringDecoder

@Keep
class MainTabBean {
    var tabList: ArrayList<MainTab>? = null
    override fun toString(): String {
        return StringDecoder.decode("") + tabList +
                ")"
    }
}
