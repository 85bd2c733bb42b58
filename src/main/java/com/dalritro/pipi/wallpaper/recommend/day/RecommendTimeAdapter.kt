/*
 * Lists one item per recommendation day. Each item shows its date, a tag description, and a nested
 * list of that day's wallpapers built from a fresh RecommendDetailedAdapter on every bind. Tapping
 * a nested wallpaper records an analytics event. It then opens the preview with the whole day's
 * list and the tapped position, and submits a reaction for that wallpaper's id.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule as AnimationModuleProvider
import unnamed.AnalyticsTracker
import unnamed.DetailPresenter
import unnamed.PreviewArgs
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager

/**
 * Implementing the load-more interface is what gives this adapter the loadMoreModule that the
 * activity uses for paging.
 */
class RecommendTimeAdapter: BaseQuickAdapter<DayRecommendDetailsBean, BaseViewHolder>(R.layout.item_day_recommend_day_list), AnimationModuleProvider {

    override fun convert(holder: BaseViewHolder, bean: DayRecommendDetailsBean) {

        holder.itemView.findViewById<TextView>(R.id.recommended_date).text = bean.dayStr

        holder.itemView.findViewById<TextView>(R.id.recommended_describe).text = bean.tagDes
        // A new layout manager and adapter are created on each bind, so a recycled row never keeps
        // the previous day's wallpapers.
        val manager = ConvertLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.recommended_detailed_list).layoutManager = manager
        val detailedAdapter = RecommendDetailedAdapter()
        holder.itemView.findViewById<RecyclerView>(R.id.recommended_detailed_list).adapter = detailedAdapter
        detailedAdapter.setList(bean.wallpaperList)
        detailedAdapter.setOnItemClickListener { adapter, _, position ->
            AnalyticsTracker.trackEvent(StringDecoder.decodeBase64(""), AnalyticsTracker.buildEventJson(
                name = StringDecoder.decodeBase64(""),
                eventCategory = StringDecoder.decodeBase64(""),
                eventAction = StringDecoder.decodeBase64(""),
                eventLabel = StringDecoder.decodeBase64(""),
            ))

            // The adapter's data is cast to ArrayList to build PreviewArgs, and position indexes
            // the same list to get the id for the reaction.
            val dataList = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.start(context, PreviewArgs(dataList, position))
            WallpaperCacheManager.submitReaction(4, dataList[position].id)

        }
    }

}
