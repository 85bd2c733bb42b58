/*
 * Builds a debug page with two ad-test entries: an edit field that loads and shows an ad for
 * whatever position ID is typed in, and a button that does the same for a fixed position ID. Each
 * use creates a fresh AdWorker, attaches a SimpleAdListener and then calls load(). Only the
 * listener's onAdLoaded callback calls show(), so an ad appears only after loading reports
 * success. All visible text comes from StringDecoder.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.telmeno.core.base.utils.toast.ToastUtils
import unnamed.StringDecoder

object CreateJumpAd {
    private fun ad365(activity: Activity): DebugModelItem<*> {
        return DebugModelItemButtonFac().create(object : DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            override fun onClick(context: Context) {
                // Each click builds a new worker, so repeated presses start independent loads. No
                // failure callback is overridden here, so this listener does nothing when a load
                // fails.
                val worker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")))
                worker.setAdListener(object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        worker.show(activity)
                    }
                })
                // The listener is attached before load() so that a result reported by the load
                // still reaches it.
                worker.load()
            }
        })
    }

    private fun jumpRewardAd(activity: Activity): DebugModelItem<*> {
        return DebugModelItemEditFac.createJumpTest(object : DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            override fun onChangeValue(context: Context, positionID: String): Boolean {
                // Empty input gets a toast and returns false before any worker is created.
                if (TextUtils.isEmpty(positionID)) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    return false
                }
                val worker = AdWorker(activity, SceneAdRequest(positionID))
                ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                worker.setAdListener(object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        worker.show(activity)
                    }

                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                        // The msg passed to onAdFailed is shown as-is in a short toast.
                        ToastUtils.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                })
                worker.load()
                // True is returned as soon as loading has started, before the ad result is known.
                return true
            }

            override fun defaultValue(): String {
                return StringDecoder.decode("")
            }
        })
    }

    /**
     * The order of the appendItem calls sets the order of the entries: the edit field comes before
     * the fixed-ID button.
     */
    fun buildModel(context: Activity): DebugModel {
        return DebugModel.newDebugModel(context, StringDecoder.decode(""))
            .appendItem(jumpRewardAd(context))
            .appendItem(ad365(context))
    }
}
