/*
 * Shows the wallpapers of one hot group in a row, picking each item's layout by its itemType: 0 is
 * a wallpaper card and 4 is a trailing 'more' cell.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.item_hot_tag_item_list.view.*
import com.bumptech.glide.Glide as ImageLoader

class HotItemListAdapter :
    BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>() {


    init {
        addItemType(0, R.layout.item_hot_tag_item_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Only type 0 cards get a name and cover; the type 4 cell is left as inflated.
        if (holder.itemViewType == 0){
            holder.itemView.apply {
                tvName.text = item.wallpaperName
                ImageLoader.with(this@HotItemListAdapter.context)
                    .load(item.wallpaperImg)
                    .into(imgCover)
            }
        }

    }

}
