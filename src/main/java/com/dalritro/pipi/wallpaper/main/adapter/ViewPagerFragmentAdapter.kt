/*
 * Backs a ViewPager2 with a list of fragment instances that the caller supplies. Position n
 * returns the nth stored fragment, and the page count is the list size. The adapter can be bound
 * to a host fragment's child manager or to an activity's support manager.
 */
package com.dalritro.pipi.wallpaper.main.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 原生Adapter - ViewPager2
 */
class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = mutableListOf<Fragment>()

    constructor(fragment: Fragment) : this(
        fragmentManager = fragment.childFragmentManager,
        lifecycle = fragment.lifecycle

    )

    constructor(activity: FragmentActivity) : this(
        fragmentManager = activity.supportFragmentManager,
        lifecycle = activity.lifecycle
    )

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * 添加fragment
     */
    fun addFragment(fragment: Fragment): ViewPagerFragmentAdapter {
        // Appends without notifying the adapter, unlike setFragments, so it suits building the
        // list before the adapter is attached.
        fragments.add(fragment)
        return this
    }

    /**
     * 替换为多个fragment
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>): ViewPagerFragmentAdapter {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
        return this
    }
}
