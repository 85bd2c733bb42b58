package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object AnalyticsTracker {
    fun buildEventJson(
        category: String = "",
        action: String = "",
        label: String = "",
        page: String = "",
        source: String = "",
        content: String = "",
        value: Int = -1,
        ext1: String = "",
        ext2: String = "",
        ext3: String = ""
    ) = JSONObject().apply {
        if (category.isNotEmpty()) put(StringDecoder.decode(""), category)
        if (action.isNotEmpty()) put(StringDecoder.decode(""), action)
        if (label.isNotEmpty()) put(StringDecoder.decode(""), label)
        if (page.isNotEmpty()) put(StringDecoder.decode(""), page)
        if (source.isNotEmpty()) put(StringDecoder.decode(""), source)
        if (content.isNotEmpty()) put(StringDecoder.decode(""), content)
        if (value != -1) put(StringDecoder.decode(""), value)
        if (ext1.isNotEmpty()) put(StringDecoder.decode(""), ext1)
        if (ext2.isNotEmpty()) put(StringDecoder.decode(""), ext2)
        if (ext3.isNotEmpty()) put(StringDecoder.decode(""), ext3)
    }

    fun trackEvent(eventName: String, json: JSONObject) {
        Tag.logWithTag(StringDecoder.decode("") + eventName + StringDecoder.decode("") + json, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(eventName, json)
    }
}
