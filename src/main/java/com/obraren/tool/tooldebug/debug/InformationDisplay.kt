package com.obraren.tool.tooldebug.debug

import android.app.Activity
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac
import unnamed.AppInfoHelper
import unnamed.DeviceIdHelper
import unnamed.OaidHelper
import unnamed.PackageHelper
import unnamed.StringDecoder
import unnamed.SystemInfo
import unnamed.VersionHelper

object InformationDisplay {
    private fun getDebugModelItemCopy(defaultValue: String, showTitle: String): DebugModelItem<*> {
        val item: DebugModelItem<*> = DebugModelItemCopyFac().create(object : DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
            override fun defaultValue(): String = defaultValue

            override fun showTitle(): String = showTitle
        })
        return item
    }

    fun buildModel(context: Activity): DebugModel {
        return DebugModel.newDebugModel(context, StringDecoder.decode(""))
            .appendItem(getDebugModelItemCopy(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(SystemInfo.getInfo(), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(VersionHelper.getVersionCode(context, context.packageName).toString(), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(
                AppInfoHelper.getAppKey(context),
                StringDecoder.decode(if (PackageHelper.getChannel(context) == AppInfoHelper.getAppKey(context)) "" else "")))
            .appendItem(getDebugModelItemCopy(OaidHelper.getInstance().oaid ?: StringDecoder.decode(""), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy("", StringDecoder.decode("")))
    }
}
