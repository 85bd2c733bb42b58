package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.GenderDialogContract

/** The server's answer to an order report: logged, nothing waits for it. */
class OrderReportCallback : GenderDialogContract.JsonCallback {
    override fun onSuccess(json: JSONObject?) {
        Tag.logWithTag("order reported: $json")
    }

    override fun onFailure(json: JSONObject?) {
        Tag.logWithTag("order report failed: $json")
    }
}
