/*
 * Binds each TagGroupBean as a tag chip with the group name and one of three backgrounds picked at
 * random on every bind, so a rebound row can change colour.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import kotlinx.android.synthetic.main.item_header_wallpaper_list_for_hot_list.view.*

class HotListHeaderAdapter : BaseQuickAdapter<TagGroupBean, BaseViewHolder>(R.layout.item_header_wallpaper_list_for_hot_list) {
    override fun convert(holder: BaseViewHolder, bean: TagGroupBean) {
        holder.itemView.apply {
            tvTag.text = bean.name
            setRandomTagBackground(tvTag)
        }
    }

    private fun setRandomTagBackground(view: TextView) {
        // Math.random() lies in [0, 1), so scaling by 3 and truncating yields 0, 1 or 2; for
        // example 0.72 becomes 2.16 and then 2, which picks tag3.
        val randomValue = (Math.random() * 3).toInt()
        when (randomValue) {
            0 -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
            1 -> view.setBackgroundResource(R.drawable.bg_hot_tag2_c16)
            2 -> view.setBackgroundResource(R.drawable.bg_hot_tag3_c16)
            else -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
        }
    }
}
