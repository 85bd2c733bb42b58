/*
 * Gives each screen fragment one lifecycle frame. onCreateView inflates the subclass's layout into
 * rootView, onViewCreated runs the init hooks, and onStart starts the one-time lazy load. Because
 * loaded is reset whenever a view is created, a rebuilt view loads again on its next start.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 基础Fragment
 *
 * 功能：
 * - 加载布局 getLayoutId()
 * - 视图创建后依次调用 initData、initView、initAdapter、initTabs、initListener、initListeners、setListeners
 * - 第一次显示(onStart)时调用 lazyLoad()，默认依次走到 refreshData() 和 loadData()；
 *   ViewPager2 在 setCurrentItem(i, false) 后可能停在 SETTLING，不再把页面推到 onResume
 */
abstract class BaseFragment : Fragment() {

    /**
     * Null before onCreateView and again after onDestroyView, so subclasses must not read it
     * outside the view's lifetime.
     */
    var rootView: View? = null

    private var loaded = false

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared here, not only at construction, so a view recreated from the back stack gets
        // lazyLoad again.
        loaded = false
        initData()
        initView()
        initAdapter()
        initTabs()
        initListener()
        initListeners()
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground; the flag limits lazyLoad to the first
        // start after each view creation.
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // release runs before rootView is cleared, so an override can still reach the views.
        release()
        rootView = null
    }

    /** Lets go of what the view needed. */
    open fun release() {}

    open fun initData() {}

    open fun initView() {}

    open fun initAdapter() {}

    open fun initTabs() {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun setListeners() {}

    /** 第一次可见时加载 */
    open fun lazyLoad() = refreshData()

    /** 重新加载数据 */
    open fun refreshData() = loadData()

    /** 加载数据 */
    open fun loadData() {}
}
