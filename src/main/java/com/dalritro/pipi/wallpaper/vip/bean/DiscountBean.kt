/*
 * Plain holder for a VIP discount's name and amount text.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * Vip 优惠描述
 */
@Keep
class DiscountBean {

    /**
     * 优惠名字
     */
    var name: String? = ""
    var amount: String = ""
}
