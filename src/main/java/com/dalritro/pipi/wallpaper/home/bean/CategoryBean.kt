/*
 * Holds one category's id, parent id, name, type and default-show flag, and can be serialized.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
class CategoryBean : Serializable {

    var id = 0
    var parentId = 0
    var name: String? = ""
    var wallpaperType: Int = 0
    var defaultShow = false //是否默认显示

    override fun toString(): String {
        // Puts a decoded label before each field and closes with ')'; a null name prints as
        // "null".
        return StringDecoder.decode("") + name +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + parentId +
                StringDecoder.decode("") + wallpaperType +
                StringDecoder.decode("") + defaultShow +
                ')';
    }

}
