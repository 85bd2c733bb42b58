/*
 * Builds a read-only debug page of copyable device and app facts: Android ID, system info, version
 * code, channel, OAID and one more entry. getDebugModelItemCopy wraps each value in a copy item,
 * and the value and title of each item are fixed when the page is built.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac
import com.telmeno.core.adcore.core.SceneAdSdk
import unnamed.ChannelReader
import com.telmeno.core.base.utils.device.Machine
import unnamed.PackageHelper
import unnamed.StringDecoder
import unnamed.SystemInfo
import unnamed.VersionHelper

object InformationDisplay {
    /**
     * The anonymous ISettingCopy returns only the two captured strings, so the values are not
     * refreshed after buildModel runs.
     */
    private fun getDebugModelItemCopy(defaultValue: String, showTitle: String): DebugModelItem<*> {
        val item: DebugModelItem<*> = DebugModelItemCopyFac().create(object : DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
            override fun defaultValue(): String = defaultValue

            override fun showTitle(): String = showTitle
        })
        return item
    }

    fun buildModel(context: Activity): DebugModel {
        return DebugModel.newDebugModel(context, StringDecoder.decode(""))
            .appendItem(getDebugModelItemCopy(Machine.getAndroidId(context), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(SystemInfo.getInfo(), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(VersionHelper.getVersionCode(context, context.packageName).toString(), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(
                ChannelReader.read(context),
                StringDecoder.decode(if (PackageHelper.getChannel(context) == ChannelReader.read(context)) "" else "")))
            .appendItem(getDebugModelItemCopy(SceneAdSdk.getMdidInfo().oaid ?: StringDecoder.decode(""), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy("", StringDecoder.decode("")))
    }
}
