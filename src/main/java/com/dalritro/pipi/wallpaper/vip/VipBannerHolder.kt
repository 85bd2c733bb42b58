/*
 * Holds the name and avatar views of one banner page, looking both up once when the holder is
 * created so each later bind reuses them.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R

class VipBannerHolder(@NonNull var rootView: View) : RecyclerView.ViewHolder(rootView) {

    var authorName: TextView = rootView.findViewById(R.id.tvAuthorName)

    var authorPhoto: ImageView = rootView.findViewById(com.welveren.xigua.wallpaper.R.id.imgAuthorPhoto)

}
