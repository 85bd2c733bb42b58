/*
 * Holds age and sex descriptions plus age options, which start as an empty list.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class UserInfoBean {
    var ageDesc: String? = null
    var ageDescList: ArrayList<String> = ArrayList()
    var sexDesc: String? = null
}
