/*
 * Builds a debug page through DebugModel with a single button that starts AdCheckListActivity from
 * the Activity handed to buildModel.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac
import com.obraren.tool.tooldebug.debug.activity.AdCheckListActivity
import unnamed.StringDecoder

object CreateAdCheckPage {
    private fun jumpToUrl(activity: Activity): DebugModelItem<*> {
        return DebugModelItemButtonFac().create(object : DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            override fun onClick(context: Context) {
                // The Intent is built and started from the captured Activity, not from the click's
                // context parameter.
                activity.startActivity(Intent(activity, AdCheckListActivity::class.java))
            }
        })
    }

    /**
     * The page title and the button label both come from StringDecoder.
     */
    fun buildModel(context: Activity): DebugModel {
        return DebugModel.newDebugModel(context, StringDecoder.decode("")).appendItem(jumpToUrl(context))
    }
}
