package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * 商品真实优惠信息
 */
@Keep
class VipRealBean {

    /**
     * 真实商品 id
     */
    var actualGoodsId: String = ""

    /**
     * 真实金额
     */
    var actualAmount: String = ""

    /**
     * 优惠文案
     */
    var discountDoc: String = ""

    /**
     * 优惠 id
     */
    var discountId: Int = 0

    /**
     * 优惠金额
     */
    var discountAmount: String = ""
}
