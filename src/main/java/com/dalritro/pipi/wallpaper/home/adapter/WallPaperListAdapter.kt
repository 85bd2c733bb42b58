/*
 * Binds wallpaper items to a multi-type list. The init block maps each item type to a row layout,
 * and convert fills a row's views by the item's type. Cover images load through cover, and texts
 * are set through a null-safe setText. Types 0, 1 and 2 share one layout and one binding; 5 and 6
 * share the card layout but take their titles from different fields.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * The wallpaper grid of the app's lists, by item type: 0-2 a wallpaper (1 and 2 mark the ad positions of the home
 * list), 3 a full-row slot, 5 the day's recommendation card, 6 a topic card. [noAlpha] turns the fade-in off;
 * [tabType] is the kind of list (0 the dynamic home tab), whose wallpapers show the video mark.
 */
class WallPaperListAdapter(
    private val activity: Activity,
    data: ArrayList<WallPaperBean>,
    noAlpha: Boolean = false,
    private val tabType: Int = 0,
    enableLoadMore: Boolean = true
) : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(data), LoadMoreModule {

    init {
        addItemType(0, R.layout.item_wallpaper_list)
        addItemType(1, R.layout.item_wallpaper_list)
        addItemType(2, R.layout.item_wallpaper_list)
        addItemType(3, R.layout.item_wallpaper_list_row)
        addItemType(5, R.layout.item_wallpaper_list_card)
        addItemType(6, R.layout.item_wallpaper_list_card)
        if (!noAlpha) setAnimationWithDefault(AnimationType.AlphaIn)
        loadMoreModule.isEnableLoadMore = enableLoadMore
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Type 3 matches no branch, so its row keeps what its layout shows; any unlisted type is
        // passed over the same way.
        when (item.itemType) {
            0, 1, 2 -> {
                cover(item, holder.getView(R.id.imgWallpaperCover))
                holder.setText(R.id.tvWallpaperName, item.wallpaperName)
                holder.setText(R.id.tvWallpaperLike, item.likeNumStr)
                // The VIP mark shows only when vipFeatures equals 1; any other value hides it.
                holder.getView<View>(R.id.imgWallpaperVip).visibility = if (item.vipFeatures == 1) View.VISIBLE else View.GONE
                // Needs both tabType 0 and a non-empty videoUrl, so in other lists the mark stays
                // hidden even for video wallpapers.
                holder.getView<View>(R.id.imgWallpaperVideo).visibility =
                    if (tabType == 0 && !item.videoUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            5 -> {
                cover(item, holder.getView(R.id.imgWallpaperCardCover))
                // A missing day or week becomes an empty string. Example: day "12" with no week
                // gives "12 ", and with neither the title is a single space.
                holder.setText(R.id.tvWallpaperCardTitle, "${item.tagDayStr ?: ""} ${item.week ?: ""}")
                holder.setText(R.id.tvWallpaperCardDes, item.tagDes)
            }
            6 -> {
                cover(item, holder.getView(R.id.imgWallpaperCardCover))
                holder.setText(R.id.tvWallpaperCardTitle, item.tagName)
                holder.setText(R.id.tvWallpaperCardDes, item.tagDes)
            }
        }
    }

    private fun cover(item: WallPaperBean, view: ImageView) {
        // reSizeImg is used when not empty, else wallpaperImg; the placeholder shows while the
        // image loads.
        val url = item.reSizeImg.ifEmpty { item.wallpaperImg }
        Glide.with(activity).load(url).placeholder(R.drawable.bg_e6e6e6_c16).into(view)
    }

    private fun BaseViewHolder.setText(id: Int, text: String?) {
        // Null becomes an empty string, so a recycled row never keeps the previous item's text.
        getView<TextView>(id).text = text ?: ""
    }
}
