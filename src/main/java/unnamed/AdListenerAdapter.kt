package unnamed

import android.view.ViewGroup
import com.telmeno.core.adcore.core.bean.ErrorInfo

/**
 * 描述 广告监听适配器
 * 抽象出广告各种回调，使用时选择性实现即可
 */
abstract class AdListenerAdapter {

    /** 广告请求 */
    open fun onAdRequest() {}

    /** 广告准备完成 */
    open fun onAdReady() {}

    /** 广告曝光 */
    open fun onAdImpression() {}

    /** 广告消息 */
    open fun onAdMessage(msg: String) {}

    /** 广告跳过 */
    open fun onAdSkipped() {}

    /** 广告关闭 */
    open fun onAdClosed() {}

    /** 广告点击 */
    open fun onAdClicked() {}

    /** 广告错误 */
    open fun onAdError(error: ErrorInfo) {}

    /** 广告加载成功 */
    open fun onAdLoaded() {}

    /** 广告展示 */
    open fun onAdShow() {}

    /** 广告展示到指定容器 */
    open fun showInto(container: ViewGroup? = null) {}

}
