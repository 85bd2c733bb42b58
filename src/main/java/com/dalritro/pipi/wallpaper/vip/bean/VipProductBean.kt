/*
 * Holds one VIP product as shown in a list: display name, price, daily price text, title, an
 * optional discount and the real discounted products behind it.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

/**
 * Vip 商品信息
 */
@Keep
class VipProductBean(var type: Int = 0) : ItemTypeProvider {

    /**
     * 商品名称
     */
    var showGoodsName: String? = ""

    /**
     * 需要展示的商品价格
     */
    var showAmount: String? = ""

    /**
     * 商品id
     */
    var showGoodsId: String = ""

    /**
     * 日均价格
     */
    var showDayAmount: String? = ""

    /**
     * 日均价格描述
     */
    var showDayAmountStr: String? = ""

    /**
     * 标题
     */
    var showDoc: String? = ""

    /**
     * 优惠信息
     */
    var discountAmount: DiscountBean? = null

    /**
     * 优惠真实商品列表
     */
    var discountList: ArrayList<VipRealBean>? = null

    /**
     * Reports the constructor's type as the list item type, so a multi-type adapter can pick the
     * row from it; the type defaults to 0.
     */
    override val itemType: Int get() = type

}
