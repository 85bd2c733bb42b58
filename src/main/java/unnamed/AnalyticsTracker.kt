package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object AnalyticsTracker {
    fun buildEventJson(
        category: String = "",
        action: String = "",
        label: String? = "",
        page: String = "",
        source: String = "",
        content: String = "",
        value: Int = -1,
        ext1: String = "",
        ext2: String = "",
        ext3: String = "",
        elementName: String = "",
        name: String = "",
        eventCategory: String = "",
        eventLabel: String = "",
        eventAction: String = "",
        eventName: String = "",
        pageName: String = "",
        target: String = "",
        state: String = ""
    ) = JSONObject().apply {
        if (category.isNotEmpty()) put(StringDecoder.decode(""), category)
        if (action.isNotEmpty()) put(StringDecoder.decode(""), action)
        if (!label.isNullOrEmpty()) put(StringDecoder.decode(""), label)
        if (page.isNotEmpty()) put(StringDecoder.decode(""), page)
        if (source.isNotEmpty()) put(StringDecoder.decode(""), source)
        if (content.isNotEmpty()) put(StringDecoder.decode(""), content)
        if (value != -1) put(StringDecoder.decode(""), value)
        if (ext1.isNotEmpty()) put(StringDecoder.decode(""), ext1)
        if (ext2.isNotEmpty()) put(StringDecoder.decode(""), ext2)
        if (ext3.isNotEmpty()) put(StringDecoder.decode(""), ext3)
        listOf(
            "elementName" to elementName, "name" to name, "eventCategory" to eventCategory, "eventLabel" to eventLabel,
            "eventAction" to eventAction, "eventName" to eventName, "pageName" to pageName, "target" to target, "state" to state
        ).forEach { (key, value) -> if (value.isNotEmpty()) put(key, value) }
    }

    /** The properties of a page event: where (category, page, element), what (action, label, names). */
    fun buildParams(
        category: String,
        page: String,
        element: String = "",
        action: String = "",
        label: String = "",
        actionName: String = "",
        contentName: String = "",
        actionType: String = "",
        contentId: String = "",
        event: String = ""
    ) = JSONObject().apply {
        listOf(
            "category" to category, "page" to page, "element" to element, "action" to action, "label" to label,
            "actionName" to actionName, "contentName" to contentName, "actionType" to actionType,
            "contentId" to contentId, "event" to event
        ).forEach { (key, value) -> if (value.isNotEmpty()) put(key, value) }
    }

    fun track(eventName: String, json: JSONObject) = trackEvent(eventName, json)

    fun trackEvent(name: String, json: JSONObject) {
        Tag.logWithTag(StringDecoder.decode("") + name + StringDecoder.decode("") + json, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(name, json)
    }
}
