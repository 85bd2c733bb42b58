/*
 * A base activity keeps a static list of live activities, runs a fixed setup sequence in onCreate,
 * reapplies the status bar colour and icon mode on every onStart, tracks resumed state, and caches
 * view lookups by id. Subclasses supply the layout id and override the empty hooks. onCreate calls
 * setContentView first, then initData, initView, initEvent, bindBackListener and onViewsReady, so
 * every hook can already find views.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.dalritro.pipi.wallpaper.R

/**
 * 基础Activity
 *
 * 功能：
 * - 管理Activity生命周期
 * - 管理Activity栈
 * - 设置状态栏颜色
 * - 监听返回按钮
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The stack is shared by all instances and is ordered by creation, so its last element is the
     * newest activity that has not been destroyed, which is not necessarily the one in the
     * foreground.
     */
    companion object {
        // Activity栈，用于管理所有打开的Activity
        private var activityStack = ArrayList<Activity>()

        /**
         * 获取Activity栈
         */
        fun getActivities() = activityStack

        /**
         * 设置Activity栈
         */
        fun setActivities(stack: ArrayList<Activity>) {
            // Replaces the list reference outright; getActivities returns the live list, so
            // callers that mutate it change the stack itself.
            activityStack = stack
        }

        /**
         * 获取栈顶Activity
         */
        fun getTopActivity(): Activity? = if (activityStack.size > 0) {
            // Returns null when the stack is empty.
            activityStack[activityStack.size - 1]
        } else null
    }

    /**
     * 是否在前台
     */
    @get:JvmName("isActivityResumed")
    var isResumed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 添加到栈中
        if (shouldAddToStack()) {
            // shouldAddToStack is final and returns true, so every subclass instance is added.
            activityStack.add(this)
        }

        // 设置布局
        setContentView(getLayoutId())

        // 初始化
        initData()
        // Runs after initData, so views can be filled from data that is already loaded.
        initView()
        initEvent()

        // 绑定返回按钮点击事件
        bindBackListener()
        
        // View初始化完成后的回调
        onViewsReady()
    }

    /**
     * The status bar is reapplied on every start, so the values from the overridable getters take
     * effect again whenever the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()

        // 设置状态栏
        setStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // The getter is renamed to isActivityResumed so that it does not clash with the
        // framework's own isResumed method; the value is true only between onResume and onPause.
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Removal happens on destroy; if the activity is not in the stack, the remove does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 从栈中移除
        activityStack.remove(this)
    }

    /**
     * 获取布局ID
     *
     * @return 布局资源ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化View
     */
    open fun initView() {}

    /**
     * 绑定事件
     */
    open fun initEvent() {}

    /**
     * View初始化完成后的回调
     *
     * 首尾行为：
     * - 在initData、initView和绑定返回按钮之后调用
     * - 默认实现为空，子类可以重写
     */
    open fun onViewsReady() {
        // 默认空实现，子类可以重写
    }

    /**
     * 判断是否需要将Activity添加到栈中
     *
     * @return 是否需要添加到栈中
     */
    fun shouldAddToStack(): Boolean {
        // Not open, so subclasses cannot opt out.
        return true
    }

    /**
     * 设置状态栏
     */
    private fun setStatusBar() {
        // Both values come from open getters, which default to a transparent colour and dark
        // icons.
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    /**
     * 获取状态栏颜色
     *
     * @return 状态栏颜色
     */
    open fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * 状态栏图标是否为深色
     *
     * @return 是否为深色
     */
    open fun isStatusBarLightMode(): Boolean {
        // 默认深色图标
        return true
    }

    /**
     * 绑定返回按钮点击事件
     * 
     * 首尾行为：
     * - 查找标题栏返回布局llBackTitle
     * - 存在时设置点击事件，点击时关闭Activity
     */
    open fun bindBackListener() {
        // The safe cast yields null when the layout has no llBackTitle, and then no listener is
        // set.
        val layoutBackTitle = findCachedView(R.id.llBackTitle) as LinearLayout?
        layoutBackTitle?.setOnClickListener {
            finish()
        }
    }

    /**
     * Caches only views that were found; a miss is retried on the next call.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * 查找并缓存指定ID的View
     *
     * @param id View的资源ID
     * @return 缓存的View，如果未找到则返回null
     */
    open fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }

    /**
     * 清除View缓存
     *
     * 首尾行为：
     * - 清除所有已缓存的View引用
     */
    open fun clearViewCache() {
        // Needed after setContentView is called again, or cached views would point at the old
        // hierarchy.
        viewCache.clear()
    }

}
