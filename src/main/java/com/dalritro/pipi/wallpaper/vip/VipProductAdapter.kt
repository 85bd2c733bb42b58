/*
 * Binds VIP products into rows the user can select, choosing one of two layouts for each item from
 * its type field. The host sets selectedPosition and refreshes the list; each bind compares that
 * value with the holder's layoutPosition to draw the selected or unselected look. Type-1 rows also
 * show a struck-through price, formed by adding the discount amount back onto the shown amount.
 */
package com.dalritro.pipi.wallpaper.vip

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.StringDecoder

class VipProductAdapter @JvmOverloads constructor(type: Int = 0) :
    BaseMultiItemQuickAdapter<VipProductBean, BaseViewHolder>(null) {
    /**
     * Index of the row drawn as selected; it starts at 0, so the first row is highlighted until
     * the host changes it and rebinds.
     */
    var selectedPosition = 0
    var type = 0

    /**
     * Registers item types 0 and 1 with their layouts; the constructor argument is only copied
     * into the type field.
     */
    init {
        this.type = type
        addItemType(0, R.layout.item_vip_list)
        addItemType(1, R.layout.item_vip_product_list_type1)
    }

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        // Dispatches on each item's own type; an item with any other value is bound with nothing
        // set.
        when (item.type) {
            0 -> {
                bindProductType0(holder, item)
            }
            1 -> {
                bindProductType1(holder, item)
            }
        }
    }

    /**
     * 绑定VIP产品类型0项
     * @param holder BaseViewHolder 实例，用于管理视图
     * @param item VipProductBean 实例，包含产品信息
     */
    private fun bindProductType0(holder: BaseViewHolder, item: VipProductBean) {
        val view = holder.itemView
        val position = holder.layoutPosition
        holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime).text = item.showGoodsName.toString()
        holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).text = item.showAmount.toString()
        // The highlight follows the adapter position, so rows must be rebound after
        // selectedPosition changes.
        if (selectedPosition == position) {
            view.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.mipmap.bg_vip_product)
        } else {
            view.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_vip_product_type0_unselect)
        }
    }

    /**
     * 绑定VIP产品类型1
     *
     * @param holder BaseViewHolder 实例，用于管理视图
     * @param item VipProductBean 实例，包含产品信息
     */
    private fun bindProductType1(holder: BaseViewHolder, item: VipProductBean) {
// 设置产品名称
        holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime).setText(item.showGoodsName.toString())
// 设置产品价格
        holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).setText(item.showAmount.toString())
// 设置每日费用文本
        val tvVipListItemDayDoc = holder.itemView.findViewById<TextView>(R.id.tvDoc)
        tvVipListItemDayDoc.text = item.showDayAmountStr.toString()
// 设置实际价格，标记为删除线
        val tvRealPrice = holder.itemView.findViewById<TextView>(R.id.tvRealPrice)
        // Assigning flags replaces the paint's previous flags with the strike-through flag alone.
        tvRealPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
// 计算并设置折扣后的实际价格
        try {
            // The shown price and the discount each count as 0 when null: showAmount 68 with
            // discount amount 30 gives realPrice 98.0, shown after a decoded prefix. If a value
            // cannot be converted, the exception is caught and tvRealPrice keeps its previous
            // text.
            val showAmount = if (item.showAmount == null) 0f else item.showAmount!!
                .toFloat()
            val discountPrice = if (item.discountAmount == null || item.discountAmount!!
                    .amount == null
            ) 0f else item.discountAmount!!.amount!!.toFloat()
            val realPrice = showAmount + discountPrice
            val stringBuilder =
                StringBuilder(StringDecoder.decode("") + realPrice)
            tvRealPrice.text = stringBuilder.toString()
        } catch (e: Exception) {
// 异常处理逻辑（此处为空）
        }
// 根据产品选择状态设置背景和文本可见性
        val itemView = holder.itemView
        val position = holder.layoutPosition
        // Only the selected row shows tvDoc with its per-day text and tvVipProductHint; other rows
        // hide both and use the unselected background.
        if (selectedPosition == position) {
// 选中状态设置
            holder.itemView.findViewById<TextView>(R.id.tvDoc).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.tvVipProductHint).setVisibility(View.VISIBLE)
            itemView.findViewById<View>(R.id.vRoot)
                .setBackgroundResource(R.mipmap.ic_item_vip_year_sel)
        } else {
// 未选中状态设置
            holder.itemView.findViewById<TextView>(R.id.tvDoc).setVisibility(View.GONE)
            holder.itemView.findViewById<TextView>(R.id.tvVipProductHint).setVisibility(View.GONE)
            itemView.findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.ic_item_vip_year_no)
        }
    }
}
