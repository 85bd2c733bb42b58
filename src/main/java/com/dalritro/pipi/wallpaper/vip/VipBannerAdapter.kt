/*
 * Turns a list of banner user entries into banner pages, each showing a user name and an avatar
 * that Glide loads into the holder's image view.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.youth.banner.adapter.BannerAdapter
import com.dalritro.pipi.wallpaper.R

import com.bumptech.glide.Glide as ImageLoader

class VipBannerAdapter(var mContext: Context, var mData: ArrayList<OpenVipBannerItemBean>?) :
    BannerAdapter<OpenVipBannerItemBean, VipBannerHolder>(mData) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipBannerHolder {
        return VipBannerHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_open_vip_banner, parent, false)
        )
    }

    override fun onBindView(
        holder: VipBannerHolder?,
        bean: OpenVipBannerItemBean?,
        position: Int,
        size: Int
    ) {
        // A null holder or bean leaves the name blank or unset, and the app icon is shown as
        // placeholder while the avatar loads.
        holder?.authorName?.text = bean?.userName
        holder?.authorPhoto?.let {
            ImageLoader.with(mContext)
                .load(bean?.userHeadUrl)
                .placeholder(R.mipmap.icon)
                .into(it)
        }
    }

    /**
     * Appends to the list given at construction; if that list is null the items are dropped, and
     * no change is notified, so callers must attach or refresh the banner afterwards.
     */
    fun addData(list: ArrayList<OpenVipBannerItemBean>) {
        mData?.addAll(list)
    }
}
