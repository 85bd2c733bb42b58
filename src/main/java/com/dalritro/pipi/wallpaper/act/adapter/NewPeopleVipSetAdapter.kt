/*
 * Draws each row of a numbered step list from the row's position and the adapter's currentStep.
 * Rows before currentStep show a completed icon with no number and an accent-coloured connector
 * line. Later rows show their 1-based number with the normal colour.
 */
package com.dalritro.pipi.wallpaper.act.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class NewPeopleVipSetAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_layout_new_people_vip_set_list) {

    /**
     * Count of completed steps, where 0 leaves every row uncompleted. Rows already on screen show
     * a new value only once they are bound again.
     */
    var currentStep = 0


    fun bindStepView(holder: BaseViewHolder, item: Int) {
        val pos = holder.layoutPosition
        val tvProgress = holder.itemView.findViewById<TextView>(R.id.tvProgress)
        val vLine = holder.itemView.findViewById<View>(R.id.vLine)

        // The first row has no step before it, so its connector line is hidden.
        if (pos == 0) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE

        }

        // With currentStep 2, rows 0 and 1 are marked completed and row 2 shows "3" as
        // uncompleted.
        if (pos + 1 > currentStep) {
            tvProgress.setBackgroundResource(R.mipmap.new_status_circle_uncompleted)
            tvProgress.text = (pos + 1).toString()
            vLine.setBackgroundColor(context.getColor(R.color.tab_normal))
        } else {
            tvProgress.setBackgroundResource(R.mipmap.new_status_circle_completed)
            tvProgress.text = ""
            vLine.setBackgroundColor(context.getColor(R.color.app_accent))
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Each item must be a Number, or the cast throws ClassCastException.
        bindStepView(holder, (item as Number).toInt())
    }
}
