/*
 * Binds each GravityBean to an item_gravity_list row. The preview image is loaded from
 * previewImage. The tag image shows the VIP icon when vipFeatures is 1 and the 3D background
 * otherwise. The load-more module interface is mixed in under an alias, so the adapter supports
 * paged loading.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.chad.library.adapter.base.module.LoadMoreModule as AnimationModuleProvider
import com.bumptech.glide.Glide as ImageLoader

class GravityAdapter : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_list),
    AnimationModuleProvider{

    override fun convert(holder: BaseViewHolder, bean: GravityBean) {
        ImageLoader.with(context).load(bean.previewImage).into(holder.itemView.findViewById<ImageView>(R.id.gravityPreviewImage))
        ImageLoader.with(context)
                .load(if (bean.vipFeatures == 1) {
                    R.mipmap.ic_vip_for_home_list
                }
                else {
                    R.mipmap.bg_3d
                })
                .into(holder.itemView.findViewById<ImageView>(R.id.imgTag))
    }
}
