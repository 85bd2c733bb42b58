/*
 * Binds each SearchGuessItem to a row of item_search_guess_list: the tag text always, a randomly
 * chosen background when lightStatus is 1, and the hot icon only when type is 1. The random pick
 * runs on every bind, so a highlighted item can change colour when it scrolls back into view.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import unnamed.StringDecoder

class SearchGuessListAdapter : BaseQuickAdapter<SearchGuessItem, BaseViewHolder>(R.layout.item_search_guess_list) {

    // 随机选择一组文字颜色和背景
    private fun applyRandomHighlight(group: ViewGroup, view: TextView) {
        // Math.random() is in [0, 1), so scaling by 3 and truncating gives 0, 1 or 2; for example
        // 0.7 becomes 2.1 and then 2.
        when ((Math.random() * 3).toInt()) {
            0 -> {
                // Every branch sets the same app_text colour; only the rounded background drawable
                // differs.
                view.setTextColor(context.getColor(R.color.app_text))
                group.setBackgroundResource(R.drawable.bg_f0f7ff_c15)
            }

            1 -> {
                view.setTextColor(context.getColor(R.color.app_text))
                group.setBackgroundResource(R.drawable.bg_fdf7d1_c15)
            }

            2 -> {
                view.setTextColor(context.getColor(R.color.app_text))
                group.setBackgroundResource(R.drawable.bg_f9f0ff_c15)
            }

            else -> {
                view.setTextColor(context.getColor(R.color.app_text))
                group.setBackgroundResource(R.drawable.bg_fafafa_c15)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchGuessItem) {
        holder.itemView.findViewById<TextView>(R.id.tvTagName).text = item.guessName

        if (item.lightStatus == 1) {
            val clRoot: ConstraintLayout = holder.itemView.findViewById(R.id.clRoot)
            val tvTagName: TextView = holder.itemView.findViewById(R.id.tvTagName)

            applyRandomHighlight(clRoot, tvTagName)
        }

        // Set in both cases so a recycled row does not keep the icon from the item it showed
        // before.
        holder.itemView.findViewById<ImageView>(R.id.imgHot).visibility =
            if (item.type == 1) View.VISIBLE else View.GONE
    }
}
