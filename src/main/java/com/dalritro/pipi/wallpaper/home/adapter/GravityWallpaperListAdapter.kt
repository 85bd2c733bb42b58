/*
 * Binds each GravityBean row by loading its preview image into the row's ImageView through Glide,
 * imported as ImageLoader. The adapter also implements AnimationModuleProvider, the alias under
 * which LoadMoreModule is imported.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.chad.library.adapter.base.module.LoadMoreModule as AnimationModuleProvider
import com.bumptech.glide.Glide as ImageLoader

class GravityWallpaperListAdapter : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_wallpaper_list),
    AnimationModuleProvider {
    override fun convert(holder: BaseViewHolder, bean: GravityBean) {
        val iv = holder.itemView.findViewById<ImageView>(R.id.gravityPreviewImage)
        // Glide loads the image asynchronously, tied to the adapter's context.
        ImageLoader.with(context)
            .load(bean.previewImage)
            .into(iv)
    }
}
