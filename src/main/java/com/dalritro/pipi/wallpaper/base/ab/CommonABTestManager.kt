package com.dalritro.pipi.wallpaper.base.ab

import org.json.JSONObject
import unnamed.EventSender
import unnamed.GenderDialogContract
import unnamed.StringDecoder

/**
 * The A/B test values of the server (type code -> value), asked for with the user info. Each value that comes in
 * is handed to the listener; the feature switches of [unnamed.UserManager] read them.
 */
object CommonABTestManager {

    /** The named request of the server that answers the A/B values. */
    private const val METHOD = "abTest"

    private val values = HashMap<Int, Any>()

    private var listener: ((type: Int, data: Any) -> Unit)? = null

    fun setAbTestListener(listener: (type: Int, data: Any) -> Unit) {
        this.listener = listener
    }

    fun getAbTestValue(type: Int): Any? = values[type]

    fun fetch() {
        EventSender().sendNamedData(JSONObject(), METHOD, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val data = json?.optJSONObject(StringDecoder.decode("")) ?: return
                data.keys().forEach { key ->
                    val type = key.toIntOrNull() ?: return@forEach
                    val value = data.get(key)
                    values[type] = value
                    listener?.invoke(type, value)
                }
            }
        })
    }
}
