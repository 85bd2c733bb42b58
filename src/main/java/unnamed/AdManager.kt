/*
 * Keeps a single current ad loader, builds it with a scene request and a listener, and then starts
 * loading. Every listener event is logged with the current loader's name. A successful load is
 * also posted as a sticky EventBus event, so subscribers that register after the load still
 * receive it.
 */
package unnamed

import android.app.Activity
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus

object AdManager {

    /**
     * This is replaced on every loadAd call. The listener callbacks read this field when they
     * fire, not when they were created, so a later call's loader name can appear in logs for an
     * earlier request.
     */
    var currentAd: AdLoader2? = null

    fun loadAd(mContext: Activity) {
        currentAd = AdLoader2(u2c06.ஊ(""))
        currentAd?.name = u2c06.ஊ("")
        currentAd?.let {
            // The worker is attached inside this block, which runs before load() below, so the
            // loader already has its worker when loading starts.
            it.adWorker = (
                AdWorker(
                    mContext,
                    SceneAdRequest(currentAd?.sceneId),
                    null,
                    object : SimpleAdListener() {
                        override fun onAdLoaded() {
                            Tag.log("${currentAd?.name}" + u2c06.ஊ(""))
                            // postSticky keeps the latest AdLoadedEvent inside EventBus, so a
                            // screen that subscribes later gets it as soon as it registers.
                            EventBus.getDefault()
                                .postSticky(AdLoadedEvent(u2c06.ஊ(""), 0))
                        }

                        override fun onAdFailed(errorMsg: String?) {
                            Tag.log("${currentAd?.name}" + u2c06.ஊ("") + errorMsg)
                        }

                        override fun onAdShowFailed() {
                            Tag.log("${currentAd?.name}" + u2c06.ஊ(""))
                        }

                        override fun onAdClosed() {
                            Tag.log("${currentAd?.name}" + u2c06.ஊ(""))
                        }

                        override fun onVideoFinish() {
                            Tag.log("${currentAd?.name}" + u2c06.ஊ(""))
                        }

                        override fun onAdShowed() {
                            Tag.log("${currentAd?.name}" + u2c06.ஊ(""))
                        }
                    }
                )
            )
        }
        currentAd?.load()
    }
}
