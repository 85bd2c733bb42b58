/*
 * Keeps at most one popup per class name in a synchronized, insertion-ordered map. Registering a
 * popup dismisses any earlier one of the same class before replacing it.
 */
package unnamed

import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Collections

/**
 * 描述 全局悬浮窗管理类
 */
object PopupManager {

    private val views = Collections.synchronizedMap(LinkedHashMap<String, BasePopupView>())

    fun register(view: BasePopupView) {
        // Instances of one class share this key, so only the latest is tracked.
        val tag = view.javaClass.simpleName
        Tag.logWithTag(StringDecoder.decode("") + tag)
        if (views.containsKey(tag)) {
            views[tag]?.dismiss()
        }
        views[tag] = view
    }

    fun unregister(view: BasePopupView) {
        val tag = view.javaClass.simpleName
        // Removal goes by class name, so it also drops a different instance of the same class.
        if (views.containsKey(tag)) {
            Tag.logWithTag(StringDecoder.decode("") + tag)
            views.remove(tag)
        }
    }

    fun hasShown(): Boolean = views.values.any { it.isShow }

    fun dismissAll() {
        views.keys.forEach {
            val v = views[it]
            if (v != null && v.isShow) {
                v.dismiss()
            }
        }
    }
}
