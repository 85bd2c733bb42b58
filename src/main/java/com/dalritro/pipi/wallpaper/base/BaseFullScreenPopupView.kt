package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.PopupManager

/**
 * 基础全屏弹窗视图
 *
 * 功能：
 * - 在弹窗生命周期中向PopupManager注册和注销
 * - 提供View查找缓存
 *
 * 使用示例：
 * class MyFullScreenPopupView(context: Context) : BaseFullScreenPopupView(context) {
 *     override fun getImplLayoutId(): Int {
 *         return R.layout.my_fullscreen_popup_view
 *     }
 * }
 */
open class BaseFullScreenPopupView(mContext: Context) : FullScreenPopupView(mContext) {

    /**
     * 注册弹窗
     *
     * 首尾行为：
     * - 调用父类实现
     * - 将当前弹窗注册到PopupManager中
     */
    override fun beforeShow() {
        super.beforeShow()
        PopupManager.register(this)
    }

    /**
     * 注销弹窗
     *
     * 首尾行为：
     * - 调用父类实现
     * - 将当前弹窗从PopupManager中注销
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        PopupManager.unregister(this)
    }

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
        viewCache.clear()
    }
}
