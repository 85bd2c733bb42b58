/*
 * Lists the home page's hot groups, one row per TagGroupBean with its title, a horizontal strip of
 * its wallpapers and a 'more' link. Each bind builds a fresh HotItemListAdapter for the strip.
 * Tapping a type 0 card logs an event and opens DetailPresenter with the group's previewable
 * wallpapers. Tapping the type 4 cell logs an event and opens WallPaperListByTagActivity, and the
 * llMore link opens that activity without logging.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.item_hot_tag_list.view.*
import unnamed.AnalyticsTracker
import com.chad.library.adapter.base.module.LoadMoreModule as AnimationModuleProvider
import unnamed.DetailPresenter
import unnamed.PreviewArgs
import unnamed.StringDecoder

/**
 * 首页热门列表主适配器
 *
 * 每个item对应一个分组，其中有多个热门主题
 */
class HotSubjectAdapter :
    BaseQuickAdapter<TagGroupBean, BaseViewHolder>(R.layout.item_hot_tag_list), AnimationModuleProvider {

    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        // 壁纸类型名称
        holder.itemView.tvTagTitle.text = item.name
        // RCV列表
        val hotItemListAdapter: HotItemListAdapter
        val list = item.list
        // A new LinearLayoutManager and inner adapter are made on every bind, so a recycled row
        // does not keep the previous group's strip or click handler.
        holder.itemView.rcvTagList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        )

        hotItemListAdapter = HotItemListAdapter()
        holder.itemView.rcvTagList.adapter = hotItemListAdapter
        hotItemListAdapter.setList(list)
        hotItemListAdapter.setOnItemClickListener { adapter, view, position ->
            val dataList = adapter.data as MutableList<WallPaperBean>
            // The cast relies on the inner adapter holding the WallPaperBean list given to setList
            // above, and position indexes that same list.
            val currentItem = dataList[position]
            if (currentItem.itemType == 0) {
                // 热门列表卡片点击
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                val previewData = buildPreviewData(dataList, position)
                DetailPresenter.start(
                    context,
                    previewData
                )
            } else if (currentItem.itemType == 4) {
                // 热门列表卡片点击
                AnalyticsTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        item.name.toString()
                    )
                )
                startTagActivity(item)
            }

        }

        holder.itemView.llMore.setOnClickListener {
            startTagActivity(item)
        }

    }

    /**
     * 点击'更多' 打开壁纸列表页
     */
    private fun startTagActivity(bean: TagGroupBean?) {
        bean?.let {
            val i = Intent(context, WallPaperListByTagActivity::class.java)
            // The group id and name are passed as extras under decoded keys; a null bean starts
            // nothing.
            i.putExtra(StringDecoder.decode(""), bean.id)
            i.putExtra(StringDecoder.decode(""), bean.name)
            context.startActivity(i)
        }

    }

    /**
     * 构造预览数据
     */
    private fun buildPreviewData(list: List<WallPaperBean>, position: Int): PreviewArgs {
        // Only wallpapers whose type is 0 enter the preview list, and the start index is where the
        // clicked wallpaper's id appears in that filtered list.
        val needJumpData = list[position]
        val needPreviewData = mutableListOf<WallPaperBean>()
        list.forEach {
            if (it.type == 0)
                needPreviewData.add(it)
        }

        // Stays 0 when the id is not found, and with duplicate ids the loop runs to the end, so
        // the last match wins. For example, types [0, 1, 0] with a tap on index 2 give a two-item
        // preview that starts at index 1.
        var initPosition = 0
        needPreviewData.forEachIndexed { index, wallPaperBean ->
            if (wallPaperBean.id == needJumpData.id) {
                initPosition = index
            }
        }

        return PreviewArgs(
            needPreviewData,
            initPosition
        )
    }
}
