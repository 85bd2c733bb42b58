/*
 * Shows the widget gallery, a list of nine widget entries and a tutorial entry. Each entry's click
 * listener, set in setListeners, passes its style number 1 to 9 to openDetail. openDetail picks a
 * title for that number, logs an analytics event with it and starts WidgetDetailActivity with the
 * number and title as extras. The tutorial entry opens WidgetCourseAct directly, with no extras or
 * tracking.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class WidgetFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_widget
    }

    override fun setListeners() {
        super.setListeners()
        // The entry number must match the type that WidgetDetailActivity maps to a preview image
        // and AppWidget provider. For example, ll5 becomes type 5 and pins AppWidget5.
        requireView().findViewById<LinearLayout>(R.id.ll1)
            .setOnClickListener {
                openDetail(1)
            }
        requireView().findViewById<LinearLayout>(R.id.ll2)
            .setOnClickListener {
                openDetail(2)
            }
        requireView().findViewById<LinearLayout>(R.id.ll3)
            .setOnClickListener {
                openDetail(3)
            }
        requireView().findViewById<LinearLayout>(R.id.ll4)
            .setOnClickListener {
                openDetail(4)
            }
        requireView().findViewById<LinearLayout>(R.id.ll5)
            .setOnClickListener {
                openDetail(5)
            }
        requireView().findViewById<LinearLayout>(R.id.ll6)
            .setOnClickListener {
                openDetail(6)
            }

        requireView().findViewById<LinearLayout>(R.id.ll7)
            .setOnClickListener {
                openDetail(7)
            }

        requireView().findViewById<LinearLayout>(R.id.ll8)
            .setOnClickListener {
                openDetail(8)
            }

        requireView().findViewById<LinearLayout>(R.id.ll9)
            .setOnClickListener {
                openDetail(9)
            }

        requireView().findViewById<LinearLayout>(R.id.llCourse)
            .setOnClickListener {
                // Uses the same tutorial screen that the detail activity opens on devices where
                // direct pinning is not used.
                val intent = Intent(requireContext(), WidgetCourseAct::class.java)
                startActivity(intent)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The title chosen here is stored in an intent extra, shown as the detail header and used as
     * the analytics classify value on both screens.
     */
    private fun openDetail(type: Int) {
        val intent = Intent(requireContext(), WidgetDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), type)
        val widgetTitle: String = when (type) {
            // Types 1 and 2 share one title, as do 3 and 4. These are paired layouts of the same
            // style.
            1, 2 -> {
                StringDecoder.decode("")
            }
            3, 4 -> {
                StringDecoder.decode("")
            }
            5 -> {
                StringDecoder.decode("")
            }
            6 -> {
                StringDecoder.decode("")
            }
            7 -> {
                StringDecoder.decode("")
            }
            8 -> {
                StringDecoder.decode("")
            }
            9 -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
        intent.putExtra(StringDecoder.decode(""), widgetTitle)
        // The event is logged before the activity starts, so a tap is counted even if the launch
        // fails.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pageElement = StringDecoder.decode(""),
                classify = widgetTitle
            )
        )
        startActivity(intent)
    }
}
